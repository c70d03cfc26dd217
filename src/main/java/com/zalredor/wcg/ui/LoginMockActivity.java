/*
 * Finishes at once with RESULT_OK and hands any "nextUrl" extra back to the caller as "resulturl",
 * so the caller's onActivityResult runs without any user input.
 */
package com.zalredor.wcg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalredor.wcg.Base.BaseFragmentActivity;

/**
 * login mock activity: returns nextUrl as the activity result and closes itself
 *
 */
public class LoginMockActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity(this);
        String nextUrl = getIntent().getStringExtra("nextUrl");
        // When nextUrl is null or empty, the result carries no Intent, so the caller receives null
        // data.
        boolean hasNext = !TextUtils.isEmpty(nextUrl);
        if(hasNext){
                Intent intent = new Intent();
                intent.putExtra("resulturl",nextUrl);
                setResult(RESULT_OK,intent);
        }else {
                setResult(RESULT_OK);
        }
        closeActivity(this);
    }

}
