/*
 * Models the automatic investment home reply, whose content reports plan status, available balance
 * and the amount, yield and term bounds a plan may use.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 自动投资首页
 *
 */
public class AutoInvestInfoResp extends BaseResp implements Serializable {
    public AutoInvestInfoDataResp data;

    public class AutoInvestInfoDataResp extends BaseResultResp implements Serializable {
        public AutoInvestInfoContentResp content;

        public class AutoInvestInfoContentResp implements Serializable {
            public int tender_plan_type;//自动投资状态  0：未开通  1：已开通
            public String avl_bal;//可用余额
            public String money;//最低投资金额
            public String min_syl;//最低预期收益率
            public String max_syl; //最高预期收益率
            public String xieyi_url;//协议url
            /**
             * Term bounds are ints while the yield bounds above are strings, so only the yields
             * need parsing before numeric checks.
             */
            public int min_qixian;//最小期限
            public int max_qixian;//最大期限
        }
    }
}
