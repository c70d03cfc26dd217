/*
 * Models the reply to turning on automatic investment with the same three layers as
 * AutoInvestCloseResp, ending in a content object that carries a single url string.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 自动投资开启
 *
 */
public class AutoInvestGoResp extends BaseResp implements Serializable {
    public AutoInvestGoDataResp data;

    public class AutoInvestGoDataResp extends BaseResultResp implements Serializable {
        public AutoInvestGoContentResp content;

        public class AutoInvestGoContentResp implements Serializable {
            public String url;//url
        }
    }
}
