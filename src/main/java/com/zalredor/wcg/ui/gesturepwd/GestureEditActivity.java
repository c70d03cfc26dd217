/*
 * Screen for setting a gesture pattern. onCreate sets the layout, registers the activity, then
 * calls initViews and bindListeners in that order, because the listeners are attached to views
 * that initViews assigns. initViews loads the avatar and builds a GestureGridView in edit mode
 * with an EditPatternListener bound to this activity. updateIndicator mirrors a pattern string on
 * the LockIndicator preview. The package-visible fields (tipView, gestureView, resetView,
 * firstInput, firstPattern) can be read and changed by other classes in this package.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.Logger;

public class GestureEditActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView titleView;
	private TextView cancelView;
	private ImageView logoView;
	TextView tipView;
	private FrameLayout gestureContainer;
	GestureGridView gestureView;
	TextView resetView;
	// 密码
	private String pattern = null;
	// 是否初次输入
	boolean firstInput = true;
	// 初次输入的选项，再确认手势密码
	String firstPattern = null;
	private String confirmPattern = null;

	private LockIndicator indicator;

	void updateIndicator(String pattern) {
		indicator.setPath(pattern);
	}

	/**
	 * Each touched node adds one digit, so at least 4 characters means at least 4 nodes. For
	 * example "123" gives false and "1235" gives true; null and "" give false.
	 */
	boolean isValidPattern(String pattern) {
		return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.text_title);
		cancelView = (TextView) findViewById(R.id.text_cancel);
		resetView = (TextView) findViewById(R.id.text_reset);
		resetView.setClickable(false);
		indicator = (LockIndicator) findViewById(R.id.lock_indicator);
		logoView = (ImageView) findViewById(R.id.user_logo);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.userinfo_photo)
				.showImageOnFail(R.drawable.userinfo_photo).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(100))
				.build();
		Logger.error(AppConfig.getInstance().avatarUrl);
		ImageLoader.getInstance().displayImage(
				AppConfig.getInstance().avatarUrl, logoView, options);

		tipView = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		// Passing false selects edit mode, so PatternPathView reports every finished drawing
		// through onPatternInput instead of comparing it. The expected pattern "" is therefore
		// never checked.
		gestureView = new GestureGridView(this, false, "",
				new EditPatternListener(this));
		gestureView.setParentView(gestureContainer);

		// Starts the preview with no cell highlighted.
		updateIndicator("");
	}

	private void bindListeners() {
		cancelView.setOnClickListener(this);
		resetView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			closeActivity(this);
			break;

		// Reset only sets firstInput back to true, clears the preview and restores the tip text;
		// the drawing grid itself is not touched here.
		case R.id.text_reset:
			firstInput = true;
			updateIndicator("");
			tipView.setText(getString(R.string.set_gesture_pattern));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		registerActivity(this);
		initViews();
		bindListeners();
	}
}
