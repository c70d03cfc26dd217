/*
 * Shows a short message in a dialog whose only control is a close button. builder() inflates the
 * layout, finds the close button and the message view, creates the Dialog and sizes it to 85% of
 * the display width. The setters fill in the message and wrap the caller's close listener together
 * with this instance.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Builder-style dialog with only a title and a close button. Call builder() before any setter or
 * show(). The class has no dismiss(); the close listener dismisses the dialog.
 */
public class MessageDialog {
	private Context context;
	private LinearLayout rootLayout;
	private Display display;
	private ImageButton closeButton;
	private TextView titleView;
	Dialog dialog;

	public MessageDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Each call creates a new Dialog and views; a second call drops the listener set on the
	 * earlier close button.
	 */
	public MessageDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_nolotterydialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		closeButton = (ImageButton) view.findViewById(R.id.dialog_close_btn);
		titleView = (TextView) view.findViewById(R.id.no_lottery_title);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
	
	/**
	 * The layout has no separate positive button, so the caller's listener is attached to the
	 * close button.
	 */
	public MessageDialog setPositiveButton(View.OnClickListener onClickListener) {
		closeButton.setOnClickListener(new NoLotteryCloseListener(this,onClickListener));
		return this;
	}

	/**
	 * The text goes into the single title view, which is the only text the dialog shows.
	 */
	public MessageDialog setMsg(String title) {
		titleView.setText(title);
		return this;
	}

	public MessageDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

}
