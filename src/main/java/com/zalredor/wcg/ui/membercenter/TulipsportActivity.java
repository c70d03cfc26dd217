/*
 * Activity that only sets activity_tulipsport as its content view when it is created and has no
 * other logic.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.os.Bundle;

import com.zalredor.wcg.R;

public class TulipsportActivity extends Activity {

	   @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_tulipsport);
	        
	    }
	
}
