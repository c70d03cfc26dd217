/*
 * Builds and shows the AlertDialog behind a CustomDialog, replacing its window content with a
 * custom layout. It copies the owner's stored settings in a fixed order: content view, title,
 * message, buttons, background, message view, touch-outside cancelling and dismiss listener. It
 * writes the dialog, emptyView, separatorView and, for a lone first button, buttonParams back into
 * the owner. It keeps the window so the later setters and FocusSoftInputListener can reach it.
 * After the constructor, the public setters act on the live views rather than rereading the
 * owner's fields.
 */
package com.zalredor.wcg.tools.dialog;

import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;

class MaterialDialogHelper {
	private LinearLayout buttonLayout;
	private TextView messageView;
	private TextView titleView;
	Window window;
	final CustomDialog owner;

	MaterialDialogHelper(CustomDialog customDialog) {
		owner = customDialog;
		customDialog.dialog = new AlertDialog.Builder(customDialog.context)
				.create();
		// The dialog is shown before its window is configured. The window content is then replaced
		// with the inflated layout, so every view looked up below comes from that layout.
		customDialog.dialog.show();
		// AlertDialog can flag its window as not taking text input when its own content has no
		// editor. Clearing these flags and asking for a visible soft input lets edit fields in the
		// custom layout bring up the keyboard.
		customDialog.dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		customDialog.dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		this.window = customDialog.dialog.getWindow();
		final View layoutView = LayoutInflater.from(customDialog.context)
				.inflate(R.layout.layout_materialdialog, null);
		// Lets the root layout hold focus, including in touch mode.
		layoutView.setFocusable(true);
		layoutView.setFocusableInTouchMode(true);
		this.window
				.setBackgroundDrawableResource(R.drawable.material_dialog_window);
		this.window.setContentView(layoutView);
		new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, PixelFormat.TRANSLUCENT);
		this.titleView = (TextView) this.window.findViewById(R.id.title);
		this.messageView = (TextView) this.window.findViewById(R.id.message);
		this.buttonLayout = (LinearLayout) this.window
				.findViewById(R.id.buttonLayout);
		customDialog.separatorView = this.window
				.findViewById(R.id.separater_view);
		customDialog.emptyView = (TextView) this.window
				.findViewById(R.id.empty_view);
		// Unlike setContentView(), this path adds the view as it is, without new layout params,
		// the focus listener or the focus requests on edit fields.
		if (customDialog.contentView != null) {
			final LinearLayout linearLayout = (LinearLayout) this.window
					.findViewById(R.id.contentView);
			linearLayout.removeAllViews();
			linearLayout.addView(customDialog.contentView);
		}
		// When both a resource and text are set, the text is applied last and wins. With neither,
		// the title view is hidden.
		if (customDialog.titleRes != 0) {
			setTitle(customDialog.titleRes);
		}
		if (customDialog.titleText != null) {
			setTitle(customDialog.titleText);
		}
		if (customDialog.titleText == null && customDialog.titleRes == 0) {
			this.titleView.setVisibility(View.GONE);
		}
		// Same order as the title, so text wins over a resource, but the message view stays
		// visible when neither is set.
		if (customDialog.messageRes != 0) {
			setMessage(customDialog.messageRes);
		}
		if (customDialog.messageText != null) {
			setMessage(customDialog.messageText);
		}
		// A lone first button fills the row with MATCH_PARENT params. The empty view is hidden and
		// the separator shown, and the params are stored in the owner.
		if (customDialog.firstButton != null) {
			if (customDialog.secondButton == null) {
				customDialog.emptyView.setVisibility(View.GONE);
				customDialog.separatorView.setVisibility(View.VISIBLE);
				customDialog.buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				customDialog.firstButton
						.setLayoutParams(customDialog.buttonParams);
			}
			this.buttonLayout.addView(customDialog.firstButton);
		}
		if (customDialog.buttonParams != null) {
			if (customDialog.secondButton != null) {
				customDialog.buttonParams.setMargins(
						customDialog.dpToPx(0.0f), 0, 0,
						customDialog.dpToPx(9.0f));
				if (customDialog.firstButton == null) {
					customDialog.emptyView.setVisibility(View.GONE);
					customDialog.separatorView.setVisibility(View.VISIBLE);
					customDialog.buttonParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				}
				// When the row already holds a child, index 1 places the second button right after
				// the first; otherwise it is simply appended.
				if (this.buttonLayout.getChildCount() > 0) {
					customDialog.secondButton
							.setLayoutParams(customDialog.buttonParams);
					this.buttonLayout.addView(customDialog.secondButton, 1);
				} else {
					customDialog.secondButton
							.setLayoutParams(customDialog.buttonParams);
					this.buttonLayout.addView(customDialog.secondButton);
				}
			}
		}
		if (customDialog.backgroundRes != 0) {
			((LinearLayout) this.window.findViewById(R.id.material_background))
					.setBackgroundResource(customDialog.backgroundRes);
		}
		// Applied after the resource, so the drawable wins when both are set.
		if (customDialog.backgroundDrawable != null) {
			((LinearLayout) this.window.findViewById(R.id.material_background))
					.setBackground(customDialog.backgroundDrawable);
		}
		if (customDialog.messageView != null) {
			setMessageView(customDialog.messageView);
		}
		// Controls touch-outside cancelling only; back-key cancelling keeps the Dialog default.
		customDialog.dialog
				.setCanceledOnTouchOutside(customDialog.cancelable);
		if (customDialog.dismissListener != null) {
			customDialog.dialog
					.setOnDismissListener(customDialog.dismissListener);
		}
	}

	public void setTitle(int titleId) {
		this.titleView.setText(titleId);
	}

	/**
	 * Replaces whatever the content container holds with the given view at full width and attaches
	 * FocusSoftInputListener to it. Only direct children are checked for edit fields, not nested
	 * ones. Each requestFocus() moves focus on, so the last EditText ends up focused.
	 * AutoCompleteTextView is itself an EditText, so the second loop then moves focus to the last
	 * auto-complete field, if there is one.
	 */
	public void setContentView(View contentView) {
		final LinearLayout linearLayout = (LinearLayout) this.window
				.findViewById(R.id.contentView);
		linearLayout.removeAllViews();
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView
				.setOnFocusChangeListener(new FocusSoftInputListener(this));
		linearLayout.addView(contentView);
		if (contentView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) contentView;
			for (int j = 0; j < viewGroup.getChildCount(); j++) {
				if ((viewGroup.getChildAt(j) instanceof EditText)) {
					EditText editText = (EditText) viewGroup.getChildAt(j);
					editText.setFocusable(true);
					editText.requestFocus();
					editText.setFocusableInTouchMode(true);
				}
			}
			for (int j = 0; j < viewGroup.getChildCount(); j++) {
				if ((viewGroup.getChildAt(j) instanceof AutoCompleteTextView)) {
					AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) viewGroup
							.getChildAt(j);
					autoCompleteTextView.setFocusable(true);
					autoCompleteTextView.requestFocus();
					autoCompleteTextView.setFocusableInTouchMode(true);
				}
			}
		}
	}

	public void setTitle(CharSequence title) {
		this.titleView.setText(title);
	}

	/**
	 * Acts on the dialog created in the constructor, so owner.dialog is set by the time this runs.
	 */
	public void setCancelable(boolean cancelable) {
		this.owner.dialog.setCanceledOnTouchOutside(cancelable);
	}

	public void setMessage(int msgId) {
		this.messageView.setText(msgId);
	}

	/**
	 * Fills the message container with the given view at full size. A ListView is first given a
	 * height that fits all its rows. After the swap the container holds only messageView, so the
	 * loop below focuses it only when messageView is itself an AutoCompleteTextView.
	 */
	public void setMessageView(View messageView) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		messageView.setLayoutParams(layoutParams);
		if ((messageView instanceof ListView)) {
			CustomDialog.adjustListViewHeight((ListView) messageView);
		}
		final LinearLayout linearLayout = (LinearLayout) this.window
				.findViewById(R.id.message_content_view);
		if (linearLayout != null) {
			linearLayout.removeAllViews();
			linearLayout.addView(messageView);
		}
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			if ((linearLayout.getChildAt(i) instanceof AutoCompleteTextView)) {
				AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) linearLayout
						.getChildAt(i);
				autoCompleteTextView.setFocusable(true);
				autoCompleteTextView.requestFocus();
				autoCompleteTextView.setFocusableInTouchMode(true);
			}
		}
	}

	public void setMessage(CharSequence message) {
		this.messageView.setText(message);
	}
}
