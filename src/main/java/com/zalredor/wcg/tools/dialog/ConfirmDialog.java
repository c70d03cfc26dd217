/*
 * Builds an amount-entry dialog from an inflated layout and lets callers attach up to two buttons.
 * Each button gets a listener from this package that reaches back into the dialog, context,
 * exchangeEdit and exchangeCallback fields. Call order matters: the constructor only captures the
 * display, create() inflates the views and builds the Dialog, the setters fill those views and
 * record which buttons exist, and show() turns those records into visible buttons.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Builder-style dialog with an amount field and up to two buttons. Call create() first. Which
 * buttons are visible is decided only when show() runs.
 */
public class ConfirmDialog {
    private ImageView divider;
    Dialog dialog;
    Context context;
	private Button negativeButton;
	private Button positiveButton;
	InputListener exchangeCallback;
	private LinearLayout rootLayout;
	private TextView availableText;
    private Display display;
	EditText exchangeEdit;
	/**
	 * Set only by the button setters and read only by updateButtons(). Nothing in this class
	 * clears them once set.
	 */
	private boolean hasNegative;
	private boolean hasPositive;
    private boolean unusedFlagJ;
    private boolean unusedFlagK;

    public ConfirmDialog(Context context) {
        unusedFlagJ = false;
        unusedFlagK = false;
        hasPositive = false;
        hasNegative = false;
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so create() can size the root layout as a share of the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Lays out the buttons according to which setters were called. create() hides both buttons and
     * the divider, so anything not made visible here stays GONE.
     */
    private void updateButtons() {
        // The four checks cover each combination of the two flags, so exactly one applies. With
        // neither setter called, the positive button gets the default label and a listener that
        // only closes the dialog.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("兑换");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new ConfirmDismissListener(this));
        }
        // The divider is shown only here, between the left and right button backgrounds.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            divider.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public ConfirmDialog create() {
        // Inflated with no parent, so the root layout's width and height are set by hand further
        // down.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_exchangedialog, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        availableText = (TextView) view.findViewById(R.id.dialog_avl_ex_tx);
        exchangeEdit = (EditText) view.findViewById(R.id.dialog_ex_et);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        divider = (ImageView) view.findViewById(R.id.img_line);
        divider.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85 percent of the display width, truncated to an int: a 1080-pixel-wide display
        // gives 918 pixels. Height follows the content.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        // Must follow create(), since availableText is null before it. An empty string shows a
        // fixed placeholder, while null is passed to setText unchanged.
        if ("".equals(text))
            availableText.setText("--km");
        else
            availableText.setText(text);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text,
            View.OnClickListener onClickListener) {
        // Must follow create(), since positiveButton is null before it. Empty text gets the
        // default label. The wrapper runs the given listener first and then checks the amount
        // before calling exchangeCallback.
        hasPositive = true;
        if ("".equals(text))
            positiveButton.setText("兑换");
        else
            positiveButton.setText(text);
        positiveButton.setOnClickListener(new ConfirmPositiveListener(this,onClickListener));
        return this;
    }

    /**
     * Requires create(), as dialog is null before it.
     */
    public ConfirmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Must be set before a valid amount is confirmed, because the positive button's wrapper calls
     * exchangeCallback without a null check.
     */
    public void setCallback(InputListener callback) {
        exchangeCallback = callback;
    }

    public ConfirmDialog setNegativeButton(String text,
            View.OnClickListener onClickListener) {
        // Must follow create(). Empty text gets the default label. The wrapper runs the given
        // listener and then dismisses the dialog.
        hasNegative = true;
        if ("".equals(text))
            negativeButton.setText("取消");
        else
            negativeButton.setText(text);
        negativeButton.setOnClickListener(new ConfirmNegativeListener(this,onClickListener));
        return this;
    }

    public void show() {
        // Buttons are arranged here rather than in the setters, so the setters may run in any
        // order between create() and show().
        updateButtons();
        dialog.show();
    }

    /**
     * Does nothing if create() has not run yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
