/*
 * Shared code, status and message envelope that the financial response classes extend, adding
 * their own data field.
 */
package com.zalredor.wcg.net.response;

import java.io.Serializable;

public class BaseResp implements Serializable{
	private static final long serialVersionUID = 6261446969329263260L;
	public int code;
	public String status;
	public String message;
}
