/*
 * Receives the name, phone and address that AddressSubmitListener passes on after validation.
 */
package com.zalredor.wcg.tools.dialog;

public interface WebViewCallback {
    
	public void onSubmit(String name, String phone, String address);
}
