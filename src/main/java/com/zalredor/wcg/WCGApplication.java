/*
 * Sets up process-wide state when the app starts: it restores a saved login session, starts
 * Crashlytics crash reporting, creates the app folder on external storage and configures the
 * shared image loader. getInstance returns the running Application once onCreate has stored it,
 * and null before that.
 */
package com.zalredor.wcg;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class WCGApplication extends Application{

	private static WCGApplication instance;

	public static WCGApplication getInstance() {
	    return instance;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public void onCreate() {
	    // Assigned before super.onCreate and restoreSession, so any code reached from them that
	    // calls getInstance already gets this object.
	    instance = this;
		super.onCreate();
		restoreSession();
		
		Fabric.with(this, new Crashlytics());
		
		createStorageDir();
		
		initImageLoader(getApplicationContext());
	}
	
	public static void initImageLoader(Context context) {

		// Loader threads run two steps below normal priority, memory keeps one size per image, and
		// disk files are named by MD5 under a 50 MiB cap. LIFO order loads the newest requests
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)  
				.denyCacheImageMultipleSizesInMemory()  
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())  
				.diskCacheSize(50 * 1024 * 1024) // 50 MiB  //缓存最大容量50M
				.tasksProcessingOrder(QueueProcessingType.LIFO)  
				.writeDebugLogs()
				.build();  
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 文件存储的路径
	 */
	public static String storagePath = null;

	private void createStorageDir() {
		storagePath = Environment.getExternalStorageDirectory().getPath() + "/wcg/";
		File storageDir = new File(storagePath);
		if(!storageDir.exists()) {
			// mkdirs also creates any missing parent folders.
			storageDir.mkdirs();
		}
	}
	
	public void restoreSession() {
		UserInfo userInfo = new UserInfo();
		userInfo.token = PreferenceUtils.getString(getApplicationContext(), "token");
		userInfo.expiredTime = PreferenceUtils.getString(getApplicationContext(), "expiredtime");
		userInfo.username = PreferenceUtils.getString(getApplicationContext(), "username");
		
		long currentTime = System.currentTimeMillis();
		// expiredtime 以秒保存
		if (!TextUtils.isEmpty(userInfo.expiredTime) && Long.parseLong(userInfo.expiredTime) * 1000 > currentTime) {
			UserDbManager.getInstance().setUser(userInfo);
		}
	}
	
}
