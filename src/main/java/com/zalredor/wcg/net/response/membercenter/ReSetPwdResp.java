/*
 * Models the password-reset reply. Content declares no fields, so callers get the outcome only
 * from what BaseResp and BaseResultResp hold.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 重置密码
 * 
 */
public class ReSetPwdResp extends BaseResp implements Serializable {
	public ReSetPwdDataResp data;

	public class ReSetPwdDataResp extends BaseResultResp implements
			Serializable {
		public ReSetPwdContentResp content;

		/**
		 * Empty, but keeps the response, data and content nesting of its siblings.
		 */
		public class ReSetPwdContentResp implements Serializable {
		}
	}
}
