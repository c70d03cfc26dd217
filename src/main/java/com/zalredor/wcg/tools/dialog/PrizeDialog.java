/*
 * Shows the prize that was won, reusing the lottery dialog layout. builder() fixes the title and
 * the button label and hides the image, so setAwardName is the only content the caller sets.
 * setPositiveButton gives the action button and the close button each their own
 * PrizeButtonListener. On a click, that listener dismisses the dialog and then calls the caller's
 * listener, so either button closes the dialog before the caller's code runs.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Builder-style dialog that names the prize won, with an action button and a close button that
 * both run the positive listener. Call builder() before any setter or show().
 */
public class PrizeDialog {
	private Context context;
	private LinearLayout rootLayout;
	private TextView awardView;
	private Button button;
	private ImageButton closeButton;
	private Display display;
	Dialog dialog;

	/**
	 * The default display is kept so builder() can size the dialog from the screen width.
	 */
	public PrizeDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public PrizeDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_lotterydialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		((TextView) view.findViewById(R.id.dialog_title_tv)).setText("恭喜您获得");
		view.findViewById(R.id.dialog_img_iv).setVisibility(View.GONE);
		awardView = (TextView) view.findViewById(R.id.dialog_content_tv);
		button = (Button) view.findViewById(R.id.dialog_btn);
		// The action button's label is fixed, so callers cannot change it.
		button.setText("继续摇一摇");
		closeButton = (ImageButton) view.findViewById(R.id.dialog_close_btn);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// Sized to 85% of the display width, the same as the other dialogs.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public PrizeDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public PrizeDialog setAwardName(String awardName) {
		awardView.setText(awardName);
		return this;
	}

	/**
	 * The listener must not be null, because PrizeButtonListener calls it without a check right
	 * after the dismiss. The caller can tell the two buttons apart only by the view passed to
	 * onClick.
	 */
	public PrizeDialog setPositiveButton(View.OnClickListener onClickListener) {
		button.setOnClickListener(new PrizeButtonListener(this, onClickListener));
		closeButton.setOnClickListener(new PrizeButtonListener(this, onClickListener));
		return this;
	}

	/**
	 * If setPositiveButton was never called, neither button has a listener, and the dialog closes
	 * only through cancellation, when that is allowed.
	 */
	public void show() {
		dialog.show();
	}
}
