/*
 * Models the reply to a balance top-up request as three nested layers: the outer response, a data
 * layer extending BaseResultResp, and a content object holding a url and its urltype.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 余额充值
 *
 */
public class AccountChongZhiResp extends BaseResp implements Serializable {
    public AccountChongZhiDataResp data;

    public class AccountChongZhiDataResp extends BaseResultResp implements Serializable {
        public AccountChongZhiContentResp content;//内容

        public class AccountChongZhiContentResp implements Serializable {
            public String url;//url
            public String urltype;//urltype post
        }
    }
}
