/*
 * Models the reply to closing automatic investment: an outer response, a data layer extending
 * BaseResultResp, and a content object whose only field is a url string.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 自动投资关闭
 *
 */
public class AutoInvestCloseResp extends BaseResp implements Serializable {
    public AutoInvestCloseDataResp data;

    public class AutoInvestCloseDataResp extends BaseResultResp implements Serializable {
        public AutoInvestCloseContentResp content;

        public class AutoInvestCloseContentResp implements Serializable {
            public String url;//url
        }
    }
}
