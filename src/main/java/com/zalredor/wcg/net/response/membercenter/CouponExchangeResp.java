/*
 * Models the coupon exchange reply; its data layer adds nothing to BaseResultResp, so only
 * inherited members are available.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 优惠券兑换
 *
 */
public class CouponExchangeResp extends BaseResp implements Serializable {
    public CouponExchangeDataResp data;

    public class CouponExchangeDataResp extends BaseResultResp implements Serializable {
    }
}
