/*
 * Builds and shows a custom alert dialog from an inflated layout with a title, a message and up to
 * two buttons. create() must run first, because it inflates the views and makes the Dialog that
 * every setter and show() use. Each setter fills a view and raises a flag, and show() reads those
 * flags to decide which views appear and which button backgrounds they get before showing the
 * dialog. Button clicks go through listener classes that run the caller's callback and dismiss the
 * dialog.
 */
package com.zalredor.wcg.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

public class AlertDialogBuilder {
	private Context context;
	/**
	 * Package-visible so the click listener classes can dismiss it; it is null until create()
	 * runs.
	 */
	Dialog dialog;
	private Display display;

	private LinearLayout contentLayout;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView dividerView;

	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Runs only from show(), after all setters, because it relies on the final flags; any view
	 * without a flag stays hidden as create() left it.
	 */
	private void applyButtonVisibility() {
		// With neither a title nor a message, fallback title text is shown so the dialog is never
		// blank.
		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// With no buttons set, a fallback positive button appears, and its click only dismisses
		// the dialog.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new DismissClickListener(this));
		}
		// The two buttons share the row, so each gets a side-specific background and the divider
		// between them is shown.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_left_selector);
			dividerView.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public AlertDialogBuilder create() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		dividerView = (ImageView) view.findViewById(R.id.img_line);
		dividerView.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// The panel is 85% of the screen width, truncated to whole pixels; for example, a display
		// 1080 pixels wide gives 918.
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty string is replaced by fallback text, and the message and both button labels
		// follow the same pattern.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String positiveText, View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(positiveText)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(positiveText);
		}
		positiveButton.setOnClickListener(new ConfirmClickListener(this, listener));
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String negativeText, View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(negativeText)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(negativeText);
		}
		negativeButton.setOnClickListener(new CancelClickListener(this, listener));
		return this;
	}

	public void show() {
		applyButtonVisibility();
		dialog.show();
	}
}
