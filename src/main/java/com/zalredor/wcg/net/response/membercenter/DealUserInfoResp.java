/*
 * Holds a trading user's snapshot as nested public fields: the response owns data, data owns
 * content, and content carries counts, flags and amounts. There is no logic, so readers walk data
 * and then content, and either can be null if it was never set.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 交易用户信息
 */
public class DealUserInfoResp extends BaseResp implements Serializable {
    public DealUserInfoDataResp data;

    /**
     * Each instance of this non-static inner class holds its enclosing response, so serializing it
     * also writes that outer object.
     */
    public class DealUserInfoDataResp extends BaseResultResp implements Serializable {
        public DealUserInfoContentResp content;

        public class DealUserInfoContentResp implements Serializable {
            /**
             * One int carries several unrelated codes, so compare it to each code rather than
             * reading it as a count; if unset it reads 0.
             */
            public int coupon_num;// 代金券个数(-1：未登陆,0：大于0,1 加息卷个数 2: 等于0)
            public String dizeng_money;// 抵扣金额
            public String user_avlbal;// 可用余额
            public int quick_pay; // 是否开启快捷支付(1:开户 0：未开户)
            public String start_money;// 起投金额
            public String order_money;// 订单金额
            public String max_money; // 最多可用余额
            public String deal_balance;// 投资余额
        }
    }
}
