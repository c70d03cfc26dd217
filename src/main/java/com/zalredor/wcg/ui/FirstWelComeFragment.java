/*
 * First page of the three-page welcome guide that WelComeActivity shows in its pager; it holds no
 * state and only inflates fragment_first_wel_come.
 */
package com.zalredor.wcg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;

/**
 * 首次启动app的页面 显示第一张引导页
 */
public class FirstWelComeFragment extends BaseFragement {

   public  FirstWelComeFragment() {
    }

    public static FirstWelComeFragment newInstance () {
        return new FirstWelComeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first_wel_come, container, false);
    }
}
