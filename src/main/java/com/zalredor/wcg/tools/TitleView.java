/*
 * Builds a title bar in code as a RelativeLayout with four children: a left image anchored left, a
 * title centred in the parent, and two right views that share one right-hand anchor, at most one
 * of them shown. The right setters switch between the image and the text view and record the shown
 * one in rightButton. hideRightButton and showRightButton act only on rightButton, so they do
 * nothing until one of those setters has run. Both right views get every listener passed to
 * setRightButtonListener.
 */
package com.zalredor.wcg.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalredor.wcg.prefs.DensityUtils;

/**
 * 标题栏: a left image button, a centred title and a right button showing an image or a text.
 * The left button closes the screen unless a listener is set; both buttons stay hidden until
 * they are given an image or text.
 */
public class TitleView extends RelativeLayout {

	private ImageView leftButton;
	private TextView titleText;
	private ImageView rightImage;
	private TextView rightText;
	/** The right view in use: rightImage or rightText, null before either is set. */
	private View rightButton;

	/** Called on a click of the left button. */
	public interface OnLeftButtonListener {
		void leftButtonClick();
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Buttons get 12 dp of horizontal padding and no vertical padding, so their width is the image
	 * or text width plus 24 dp.
	 */
	private void initViews(Context context) {
		int padding = (int) DensityUtils.dpToPx(context, 12);
		setMinimumHeight((int) DensityUtils.dpToPx(context, 48));
		// The super constructor has already applied any background from the layout attributes;
		// white is only a fallback when none was given.
		if (getBackground() == null) {
			setBackgroundColor(Color.WHITE);
		}

		leftButton = new ImageView(context);
		leftButton.setPadding(padding, 0, padding, 0);
		leftButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The close listener set here is replaced by either setLeftButtonListener overload.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new CloseClickListener(this));
		LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(leftButton, leftParams);

		titleText = new TextView(context);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setTextColor(Color.parseColor("#333333"));
		titleText.setSingleLine(true);
		titleText.setGravity(Gravity.CENTER);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centred in the whole bar, not between the buttons, so it stays in the
		// middle whichever buttons are shown.
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleText, titleParams);

		rightImage = new ImageView(context);
		rightImage.setPadding(padding, 0, padding, 0);
		rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		rightImage.setVisibility(View.GONE);
		LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// This rule matches the one on rightText, so both views occupy the same slot; the right
		// setters keep only one of them visible.
		imageParams.addRule(ALIGN_PARENT_RIGHT);
		imageParams.addRule(CENTER_VERTICAL);
		addView(rightImage, imageParams);

		rightText = new TextView(context);
		rightText.setPadding(padding, 0, padding, 0);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		rightText.setGravity(Gravity.CENTER);
		rightText.setVisibility(View.GONE);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		textParams.addRule(ALIGN_PARENT_RIGHT);
		textParams.addRule(CENTER_VERTICAL);
		addView(rightText, textParams);
	}

	/** Unless sized exactly, the bar is its minimum height: its match_parent buttons would fill the screen. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, a wrap_content height arrives as AT_MOST and is replaced by EXACTLY at the
		// pixel minimum set in initViews, so the match_parent children take that height.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setLeftButtonImg(int resId) {
		leftButton.setImageResource(resId);
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces whatever listener the button had before, including the default close listener.
	 */
	public void setLeftButtonListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	/**
	 * The listener is not checked for null here; it is only called on a click.
	 */
	public void setLeftButtonListener(final OnLeftButtonListener listener) {
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.leftButtonClick();
			}
		});
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	/**
	 * This shows the button even when no image has been set, leaving only its padding visible.
	 */
	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hiding rightText first means the image and the text are never visible together.
	 */
	public void setRightButtonImg(int resId) {
		rightImage.setImageResource(resId);
		rightText.setVisibility(View.GONE);
		rightImage.setVisibility(View.VISIBLE);
		rightButton = rightImage;
	}

	public void setRightButtonText(String text, int color) {
		rightText.setText(text);
		rightText.setTextColor(color);
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightButton = rightText;
	}

	/**
	 * Setting the listener on both views keeps it working after a switch between image and text.
	 */
	public void setRightButtonListener(View.OnClickListener listener) {
		rightImage.setOnClickListener(listener);
		rightText.setOnClickListener(listener);
	}

	/**
	 * Before either right setter has run, rightButton is null and this call does nothing.
	 */
	public void hideRightButton() {
		if (rightButton != null) {
			rightButton.setVisibility(View.GONE);
		}
	}

	public void showRightButton() {
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
		}
	}
}
