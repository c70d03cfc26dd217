/*
 * Shows a prize dialog with a title, an image loaded from a path, award text and two buttons.
 * builder() inflates the layout, finds the views and creates the Dialog, and the chained setters
 * fill them in. The action and close buttons each get a wrapper listener that receives this
 * instance and the caller's listener.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.wcg.R;

/**
 * Builder-style dialog with a title, an image, content text, an action button and a close button.
 * Call builder() before any setter or show(). The class has no dismiss(); its listeners close the
 * dialog.
 */
public class AwardDialog {
	private Context context;
    private LinearLayout rootLayout;
    private TextView titleView;
    private ImageView imageView;
	private TextView contentView;
	private Button button;
	private Display display;
	private ImageButton closeButton;
	Dialog dialog;

	public AwardDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Each call inflates a fresh view and creates a new Dialog; views set up before a second call
	 * are lost.
	 */
	public AwardDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_lotterydialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
		imageView = (ImageView) view.findViewById(R.id.dialog_img_iv);
		contentView = (TextView) view.findViewById(R.id.dialog_content_tv);
		button = (Button) view.findViewById(R.id.dialog_btn);
		closeButton = (ImageButton) view.findViewById(R.id.dialog_close_btn);
		dialog = new Dialog(context,R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The width is 85% of the display width, truncated: a 720 px display gives 612 px.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
	
	public AwardDialog setNegativeButton(View.OnClickListener onClickListener) {
		closeButton.setOnClickListener(new LotteryCloseListener(this,onClickListener));
		return this;
	}

	public AwardDialog setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public AwardDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AwardDialog setPositiveButton(View.OnClickListener onClickListener) {
		// The wrapper receives this instance, so it can reach the package-visible dialog field.
		button.setOnClickListener(new LotteryButtonListener(this,onClickListener));
		return this;
	}
	
	/**
	 * The image is loaded asynchronously through the shared ImageLoader instance, which must be
	 * initialised before this call or it throws.
	 */
	public AwardDialog setImageUrl(String path) {
		ImageLoader.getInstance().displayImage(path, imageView);
		return this;
	}

	public void show() {
		dialog.show();
	}
	
	/**
	 * The text goes into the content view below the image, not into the title view.
	 */
	public AwardDialog setAwardName(String content) {
		contentView.setText(content);
		return this;
	}

}
