/*
 * Carries the outcome through data, whose class adds no fields of its own, so only the inherited
 * BaseResultResp fields hold values.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class ForgetPwdResp extends BaseResp implements Serializable{

	public ForgetPwdDataResp data;
	public class ForgetPwdDataResp extends BaseResultResp implements Serializable
	{
		
	}
}
