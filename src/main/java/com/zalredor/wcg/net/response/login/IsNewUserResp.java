/*
 * Carries one int flag, is_new_user, under data and content.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class IsNewUserResp extends BaseResp implements Serializable
{

	public IsNewUserDataResp data;
	public class IsNewUserDataResp extends BaseResultResp implements Serializable
	{
		public IsNewUserContentResp content;
		public class IsNewUserContentResp implements Serializable
		{
			
			/**
			 * As a primitive int it reads 0 when never set, so an absent value cannot be told
			 * apart from a sent 0.
			 */
			public int is_new_user;
		}
	}
	
}
