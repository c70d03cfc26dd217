/*
 * Stores title, message, button, content view, background, cancel and dismiss settings in
 * package-private fields. On the first showDialog() it hands itself to MaterialDialogHelper, which
 * builds and shows the AlertDialog from those fields. The helper writes dialog, emptyView,
 * separatorView and buttonParams back into this object. Later showDialog() calls only re-show that
 * same dialog, so settings changed afterwards are not applied. The exceptions are setCustomView
 * and setCanCancel, which forward to the helper.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Only stores settings. The AlertDialog and its views are created on the first showDialog() by
 * MaterialDialogHelper, which reads these package-private fields.
 */
public class CustomDialog {
	AlertDialog dialog;
	LinearLayout.LayoutParams buttonParams;
	Button secondButton;
	Button firstButton;
	private MaterialDialogHelper helper;
	Context context;
	private boolean created = false;
	boolean cancelable;
	TextView emptyView;
	View separatorView;
	Drawable backgroundDrawable;
	View messageView;
	int backgroundRes;
	CharSequence titleText;
	int titleRes;
	CharSequence messageText;
	int messageRes;
	View contentView;
	DialogInterface.OnDismissListener dismissListener;

	public CustomDialog(Context context) {
		this.context = context;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 9 dp gives 18.5
	 * and so 18 pixels; at density 1.5 it gives 13.5 + 0.5, which is 14.
	 */
	int dpToPx(float dp) {
		return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
	}

	/**
	 * Sets the list height so every row fits without scrolling. Each row view is measured
	 * unconstrained, and the divider height is added once per gap between rows. For example, three
	 * rows of 100 pixels with a 2-pixel divider give 2 * 2 + 300 = 304.
	 */
	public static void adjustListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View itemView = adapter.getView(i, null, listView);
				itemView.measure(0, 0);
				totalHeight += itemView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = listView.getDividerHeight()
					* (adapter.getCount() - 1) + totalHeight;
			listView.setLayoutParams(params);
		}
	}

	private static boolean isLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public CustomDialog setCustomView(View contentView) {
		this.contentView = contentView;
		if (this.helper != null) {
			this.helper.setContentView(contentView);
		}
		return this;
	}

	/**
	 * The button is only added to the dialog when the helper is created, so call this before the
	 * first showDialog(). At density 2.0 the margins come to 4, 0, 24 and 18 pixels.
	 */
	public CustomDialog setConfirmButton(String buttonText,
			View.OnClickListener onClickListener) {
		this.firstButton = new Button(this.context);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.firstButton.setLayoutParams(buttonLayoutParams);
		this.firstButton.setBackgroundResource(R.drawable.button);
		this.firstButton.setTextColor(Color.argb(255, 98, 94, 212));
		this.firstButton.setText(buttonText);
		this.firstButton.setGravity(Gravity.CENTER);
		this.firstButton.setTextSize(14.0f);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.setMargins(dpToPx(2.0f), 0, dpToPx(12.0f),
				dpToPx(9.0f));
		// These params replace the ones set above. The local variable leaves the buttonParams
		// field untouched; the helper fills that field in.
		this.firstButton.setLayoutParams(buttonParams);
		this.firstButton.setOnClickListener(onClickListener);
		// From Lollipop on, the button drawable set above is replaced by a transparent background.
		if (isLollipop()) {
			this.firstButton.setBackgroundResource(android.R.color.transparent);
		}
		return this;
	}

	/**
	 * Before the first showDialog() the value is only stored for the helper. Afterwards it is forwarded
	 * as touch-outside cancelling.
	 */
	public CustomDialog setCanCancel(boolean cancelable) {
		this.cancelable = cancelable;
		if (this.helper != null) {
			this.helper.setCancelable(this.cancelable);
		}
		return this;
	}

	public void showDialog() {
		// The helper's constructor shows the dialog itself, so the first call does not call show()
		// again.
		if (!this.created) {
			this.helper = new MaterialDialogHelper(this);
		} else {
			this.dialog.show();
		}
		this.created = true;
	}

	/**
	 * Requires an earlier showDialog(), since dialog is null until then.
	 */
	public void dismiss() {
		this.dialog.dismiss();
	}
}
