/*
 * Holds a reply with only a msg and an rs_type string, under data and content. No serialVersionUID
 * is declared, so changing the fields changes the computed one, and copies serialized earlier can
 * no longer be read.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class SignLotteryAddrResp extends BaseResp implements Serializable{

    public SignLotteryAddrDataResp data;
    public class SignLotteryAddrDataResp extends BaseResultResp implements Serializable
    {
		public SignLotteryAddrContentResp content;
        public class SignLotteryAddrContentResp implements Serializable
        {
			public String msg;
            public String rs_type;
        }
    }
}
