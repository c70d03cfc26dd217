package com.zalredor.wcg.tools.dialog;

import android.content.Context;
import android.view.View;

import com.zalredor.wcg.tools.AlertDialogBuilder;

/**
 * A share prompt built on AlertDialogBuilder: the content, a cancel button and a share button that
 * runs the share callback; either button dismisses the dialog.
 */
public class ShareDialogBuilder {
	private final AlertDialogBuilder builder;

	public ShareDialogBuilder(Context context) {
		builder = new AlertDialogBuilder(context);
	}

	public ShareDialogBuilder create() {
		builder.create().setTitle("分享")
				.setNegativeButton("取消", new ShareBuilderClickListener(null))
				.setPositiveButton("分享", new ShareBuilderClickListener(null));
		return this;
	}

	/**
	 * The listener runs first and the dialog is dismissed after it.
	 */
	public ShareDialogBuilder setShareCallback(View.OnClickListener onClickListener) {
		builder.setPositiveButton("分享", new ShareBuilderClickListener(onClickListener));
		return this;
	}

	public ShareDialogBuilder setContent(String content) {
		builder.setMessage(content);
		return this;
	}

	public ShareDialogBuilder setCancelable(boolean cancel) {
		builder.setCancelable(cancel);
		return this;
	}

	public void show() {
		builder.show();
	}
}
