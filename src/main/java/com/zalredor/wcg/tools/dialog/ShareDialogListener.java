package com.zalredor.wcg.tools.dialog;

/**
 * Receives the two choices of the ShareDialog. The dialog does not dismiss itself, so both
 * methods are expected to do it.
 */
public interface ShareDialogListener {

	void onShare();

	void onCancel();
}
