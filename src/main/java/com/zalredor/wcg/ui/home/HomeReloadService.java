/*
 * Background service that ignores the contents of each intent it handles. For each one it sends a
 * broadcast with the action com.zalredor.wcg.homereload.
 */
package com.zalredor.wcg.ui.home;

import android.app.IntentService;
import android.content.Intent;

public class HomeReloadService extends IntentService{


	public HomeReloadService() {
		super("HomeReloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Intent homeNotifyIntent =new Intent();
		homeNotifyIntent.setAction("com.zalredor.wcg.homereload");
		sendBroadcast(homeNotifyIntent);
	}

	
	
}
