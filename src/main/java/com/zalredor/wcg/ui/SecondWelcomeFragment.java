/*
 * Second page of the welcome guide in WelComeActivity's pager; it holds no state and only inflates
 * fragment_second_welcome.
 */
package com.zalredor.wcg.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;

/**
 * 引导页 显示第二张图
 *
 */
public class SecondWelcomeFragment extends BaseFragement {

    public static SecondWelcomeFragment newInstance () {
        return new SecondWelcomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_second_welcome, container, false);
    }
}
