/*
 * Models the reply as an outer response, a data layer extending BaseResultResp, and a content
 * object with url and urltype strings, the same shape as AccountChongZhiResp.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 提现
 *
 */
public class AccountTiXianResp extends BaseResp implements Serializable {
    public AccountTiXianDataResp data;

    public class AccountTiXianDataResp extends BaseResultResp implements Serializable {
        public AccountTiXianContentResp content;

        public class AccountTiXianContentResp implements Serializable {
            public String url;
            public String urltype;
        }
    }
}
