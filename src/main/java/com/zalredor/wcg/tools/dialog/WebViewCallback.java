package com.zalredor.wcg.tools.dialog;

/**
 * Receives the trimmed and validated name, phone and address.
 */
public abstract interface WebViewCallback {
    
	public abstract void onSubmit(String name, String phone, String address);
}
