/*
 * Collects a name, phone number and address in a dialog and checks them before the caller acts.
 * builder() inflates the layout, finds the views and creates the Dialog; the chained setters then
 * fill the title and attach listeners that wrap the caller's listener together with this instance.
 * validateInput() copies the trimmed text of the three fields into name, phone and address, and
 * the fields stay package-visible so other classes in this package can read them along with dialog
 * and callback.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

/**
 * Builder-style wrapper around a Dialog for entering name, phone and address. Call builder() before
 * any setter, show() or close(), because those use the views and the dialog that builder()
 * creates.
 */
public class AwardAddressDialog {
	private Context context;
	Dialog dialog;
	private LinearLayout rootLayout;
	private TextView titleView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private Button submitButton;
	private Display display;
	private ImageButton closeButton;
	/**
	 * Set only through setCallback; package-visible and not read by any method here.
	 */
	WebViewCallback callback;
	/**
	 * These three hold the trimmed values from the latest validateInput() call and are null before
	 * the first call; clearFields() does not reset them.
	 */
	String name;
	String phone;
	String address;

	/**
	 * Keeps the default display so builder() can size the dialog from the screen width.
	 */
	public AwardAddressDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

    /**
     * The checks run in a fixed order, and only the first failure shows a toast before the method
     * returns false. Trimming means a field holding only spaces counts as empty, so "  " becomes
     * "" and fails. The phone format is checked only after all three fields are non-empty. The
     * fields are assigned even when validation fails.
     */
    final boolean validateInput() {
        boolean result = false;
        name = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this.context, "姓名不能为空");
        } else if (TextUtils.isEmpty(this.phone)) {
            ToastUtils.showToast(this.context, "联系电话不能为空");
        } else if (TextUtils.isEmpty(this.address)) {
            ToastUtils.showToast(this.context, "地址不能为空");
        } else if (!UserDbManager.isPhoneNumber(phone)) {
            ToastUtils.showToast(this.context, "手机号码格式不正确");
        } else {
            result = true;
        }
        return result;
    }

	/**
	 * Each call inflates a new view and creates a new Dialog, so calling it twice drops the
	 * earlier views and any listeners set on them.
	 */
	public AwardAddressDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_addressdialog, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		closeButton = (ImageButton) view.findViewById(R.id.dialog_close_btn);
		submitButton = (Button) view.findViewById(R.id.dialog_btn);
		titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
		nameEdit = (EditText) view.findViewById(R.id.dialog_name_et);
		phoneEdit = (EditText) view.findViewById(R.id.dialog_phone_et);
		addressEdit = (EditText) view.findViewById(R.id.dialog_address_et);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The width is 85% of the default display width, truncated to an int: a 1080 px wide
		// display gives 918 px. Height wraps the content.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
	
	public AwardAddressDialog setNegativeButton(View.OnClickListener onClickListener) {
		// The wrapper gets this instance as well as the caller's listener, so it can reach the
		// dialog and its fields.
		closeButton.setOnClickListener(new AddressCloseListener(this,onClickListener));
		return this;
	}

	public AwardAddressDialog setCallback(WebViewCallback callback) {
		this.callback = callback;
		return this;
	}

	public AwardAddressDialog setAwardName(String title) {
		titleView.setText(title);
		return this;
	}

	/**
	 * This controls whether the back key can close the dialog; it must follow builder() because
	 * dialog is null before that.
	 */
	public AwardAddressDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AwardAddressDialog setPositiveButton(View.OnClickListener onClickListener) {
		submitButton.setOnClickListener(new AddressSubmitListener(this,onClickListener));
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void close() {
		dialog.dismiss();
	}

	/**
	 * All three edit fields share the dialog's window, so the token from nameEdit hides the
	 * keyboard whichever field has focus.
	 */
	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	public void clearFields() {
		nameEdit.setText("");
		phoneEdit.setText("");
		addressEdit.setText("");
	}

}
