package com.zalredor.wcg.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Builds a share prompt in steps: the text to share, a share button and a cancel button. Call
 * create() first, because every setter writes into the views that create() inflates.
 */
public class ShareDialogBuilder {
	private Context context;
	Dialog dialog;
	private Display display;
	private LinearLayout rootLayout;
	private TextView contentView;
	private Button shareButton;

	public ShareDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ShareDialogBuilder create() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		((TextView) view.findViewById(R.id.txt_title)).setText("分享");
		contentView = (TextView) view.findViewById(R.id.txt_msg);
		Button cancelButton = (Button) view.findViewById(R.id.btn_neg);
		cancelButton.setText("取消");
		cancelButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
		cancelButton.setOnClickListener(new ShareBuilderClickListener(this, null));
		shareButton = (Button) view.findViewById(R.id.btn_pos);
		shareButton.setText("分享");
		shareButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
		shareButton.setOnClickListener(new ShareBuilderClickListener(this, null));
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// Sized to 85% of the display width, the same as the other dialogs.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * The listener runs first and the dialog is dismissed after it.
	 */
	public ShareDialogBuilder setShareCallback(android.view.View.OnClickListener onClickListener) {
		shareButton.setOnClickListener(new ShareBuilderClickListener(this, onClickListener));
		return this;
	}

	public ShareDialogBuilder setContent(String content) {
		contentView.setText(content);
		return this;
	}

	public ShareDialogBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
