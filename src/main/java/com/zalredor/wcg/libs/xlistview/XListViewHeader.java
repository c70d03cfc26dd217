/*
 * Draws the pull-to-refresh header: a container whose height the list drives through
 * setVisiableHeight, holding an arrow, hint text, update time and progress bar. setState moves
 * between normal, ready and refreshing, turning the arrow with two 180 ms rotations and swapping
 * it for the progress bar while refreshing.
 */
package com.zalredor.wcg.libs.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalredor.wcg.R;

public class XListViewHeader extends LinearLayout {

    // 0: normal, 1: ready, 2: refreshing
    private int state = 0;
    private LinearLayout headerContainer;
    private final int rotateDuration = 180;
    private ImageView arrow;
    private TextView hintView;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private ProgressBar progressBar;
    private TextView timeView;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The container starts at height 0, so the header takes no space until the list gives it a
        // height.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_head, null);
        addView(headerContainer, lp);
        setGravity(Gravity.BOTTOM);
        arrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        timeView = (TextView) findViewById(R.id.xlistview_header_update_time_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        // Turns the arrow from 0 to -180 degrees around its centre; fill-after keeps it turned
        // once the animation ends.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        // The reverse turn, used when the state drops from ready back to normal.
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * Returns the laid-out height, which catches up with setVisiableHeight only after the next
     * layout pass.
     */
    public int getVisiableHeight(){
        return headerContainer.getHeight();
    }

    public void setState(int state){
        // Repeating the current state does nothing, so the arrow animation is not restarted.
        if(state == this.state)
            return ;

        if(state == 2){
            arrow.clearAnimation();
            arrow.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        
        switch(state){
        case 0:
            // Coming from ready, the arrow turns back down; coming from refreshing, any leftover
            // animation is cleared.
            if(this.state == 1)
                arrow.startAnimation(rotateDownAnimation);
            if(this.state == 2)
                arrow.clearAnimation();
            hintView.setText(R.string.xlistview_header_hint_normal);
            break;
        case 1:
            if(this.state != 1){
                // Clearing first cancels a running down turn before the up turn starts.
                arrow.clearAnimation();
                arrow.startAnimation(rotateUpAnimation);
                hintView.setText(R.string.xlistview_header_hint_ready);
            }
            break;
        case 2:
            hintView.setText(R.string.xlistview_header_hint_loading);
            break;
        default:
        }
        // Stored last, so the branches above can still compare against the previous state.
        this.state = state;
    }

    public void setUpdateDate(String dateStr) {
        // Puts the last-update label from resources in front of the caller's text.
        timeView.setText(getResources().getString(R.string.xlistview_header_last_time) + dateStr);
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, so -15 collapses the header fully.
        if(height < 0)
            height = 0;
        LayoutParams layoutParams = (LayoutParams) headerContainer.getLayoutParams();
        layoutParams.height = height;
        headerContainer.setLayoutParams(layoutParams);
    }
}
