/*
 * Shows three guide pages in a ViewPager through WelcomePagerAdapter, with
 * WelcomePageChangeListener given the same page list and WelcomeSkipClickListener on the start
 * button. enterMainIfFirstRun opens MainActivity only when the "type" extra is "0", then closes
 * this screen either way.
 */
package com.zalredor.wcg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页Activity
 *
 */
public class WelComeActivity extends BaseFragmentActivity {
    FirstWelComeFragment firstFragment;
    SecondWelcomeFragment secondFragment;
    ThirdWelcomeFragment thirdFragment;
    private ViewPager viewPager;
    private WelcomePagerAdapter guideAdapter;
    private LinearLayout dotsLayout;

    Button startButton;

    /**
     * Replaced in onCreate by the "type" extra; enterMainIfFirstRun compares it with "0".
     */
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        registerActivity(this);

        type = getIntent().getStringExtra("type");

        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        dotsLayout = (LinearLayout) this.findViewById(R.id.guide_dots);
        startButton = (Button) findViewById(R.id.guide_btn);

        // 初始化页面
        List fragments = new ArrayList<>(3);

        // The pages keep their order, first, second and third at positions 0, 1 and 2, and the
        // same list goes to both the adapter and the page listener.
        firstFragment = FirstWelComeFragment.newInstance();
        secondFragment = SecondWelcomeFragment.newInstance();
        thirdFragment = ThirdWelcomeFragment.newInstance();

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);

        guideAdapter = new WelcomePagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this, fragments));

        startButton.setOnClickListener(new WelcomeSkipClickListener(this));
    }

    final void enterMainIfFirstRun() {
        // Only a type of "0", in any case, starts MainActivity; for any other value the guide just
        // closes.
        if (type.equalsIgnoreCase("0"))
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        closeActivity(this);
    }
}
