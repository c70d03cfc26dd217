package com.zalredor.wcg.codec;

import android.util.Base64;

/**
 * Base64 text of a byte array (RFC 2045 alphabet, lines wrapped at 76 characters).
 */
public class Base64Encoder {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
