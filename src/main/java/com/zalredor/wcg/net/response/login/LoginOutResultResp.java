/*
 * Carries the logout outcome through data, whose class has no fields of its own and relies on the
 * inherited BaseResultResp fields.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class LoginOutResultResp extends BaseResp implements Serializable{

	public LoginOutDataResp data;
	public class LoginOutDataResp extends BaseResultResp implements Serializable
	{
		
	}
}
