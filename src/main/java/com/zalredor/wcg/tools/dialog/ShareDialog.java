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
 * Asks the user to share the deal for red envelopes. It shows how many the share earns, with a
 * share and a cancel button that call the ShareDialogListener.
 */
public class ShareDialog {
	private Context context;
	Dialog dialog;
	private Display display;
	private LinearLayout rootLayout;
	private TextView messageView;
	ShareDialogListener listener;

	/**
	 * Builds the whole dialog at once, so every setter can be called straight away.
	 */
	public ShareDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		((TextView) view.findViewById(R.id.txt_title)).setText("分享领红包");
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		Button negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setText("取消");
		negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
		negativeButton.setOnClickListener(new ShareButtonListener(this, false));
		Button positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setText("立即分享");
		positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
		positiveButton.setOnClickListener(new ShareButtonListener(this, true));
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// Sized to 85% of the display width, the same as the other dialogs.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setShareListener(ShareDialogListener listener) {
		this.listener = listener;
	}

	public void setCouponNum(String num) {
		messageView.setText("分享即可获得" + num + "个红包");
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
