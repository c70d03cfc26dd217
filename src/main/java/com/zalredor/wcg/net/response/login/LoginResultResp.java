/*
 * Holds the login reply under data and content: token, loginuuid, username, expiredtime, plus the
 * needvcode flag and vcodeurl.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class LoginResultResp extends BaseResp implements Serializable
{
	/**
	 * Each level declares its own fixed serialVersionUID, so copies serialized earlier still
	 * deserialize after compatible field changes; altering these numbers breaks that.
	 */
	private static final long serialVersionUID = 4662380446740362837L;
	
	public LoginDataResp data;

	
    public class LoginDataResp extends BaseResultResp implements Serializable
    {
    	private static final long serialVersionUID = 2677873278838314259L;
    	
        public LoginContentResp content;

        public class LoginContentResp implements Serializable
        {
        	private static final long serialVersionUID = -8839143075423225669L;
        	
            public String expiredtime;
            public String loginuuid;
            public String token;
            public String username;

            /**
             * This is an int rather than a boolean, so an unset value reads as 0.
             */
            public int needvcode;
            public String vcodeurl;
        }
    }
}
