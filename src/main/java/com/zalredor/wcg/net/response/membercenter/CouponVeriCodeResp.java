/*
 * Models the coupon verification code reply as an outer response, a data layer extending
 * BaseResultResp, and a content object with two strings, exchangeuuid and vcodeurl.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 优惠券验证码
 *
 */
public class CouponVeriCodeResp extends BaseResp implements Serializable {
    public CouponVeriCodeDataResp data;

    public class CouponVeriCodeDataResp extends BaseResultResp implements Serializable {
        public CouponVeriCodeContentResp content;

        public class CouponVeriCodeContentResp implements Serializable {
            public String exchangeuuid;//充值唯一id
            public String vcodeurl;//图片验证码url
        }
    }
}
