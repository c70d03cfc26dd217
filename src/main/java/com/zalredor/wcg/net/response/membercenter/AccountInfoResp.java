/*
 * Models the user account reply as an outer response whose data layer carries a single content
 * object of profile, identity and balance fields. Each of the three nested levels fixes its own
 * serialVersionUID, so adding or removing fields keeps serialized instances compatible, while
 * changing one of these constants makes previously stored objects fail to deserialize.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 用户账户信息
 *
 */
public class AccountInfoResp extends BaseResp implements Serializable {
    private static final long serialVersionUID = 5927448150527093823L;

    public AccountInfoDataResp data;

    public class AccountInfoDataResp extends BaseResultResp implements Serializable {
        private static final long serialVersionUID = -6386259878792995536L;

        public AccountInfoContentResp content;//内容

        public class AccountInfoContentResp implements Serializable {
            private static final long serialVersionUID = 4795093746016807798L;

            public String realname;//姓名
            public String yqcode;//邀请码
            /**
             * Money amounts here and below are kept as strings, so callers must parse them before
             * any arithmetic or comparison.
             */
            public String acct_avl_money;//可投资金额
            public int quick_pay;//用户快捷支付状态：
            public String bind_card;//用户快捷支付方式：ips:环迅支付；lianlian:连连支付
            public int has_coupon;//用户是否有可用优惠券
            public String acct_freeze_money;//冻结金额
            public String logo;//头像
            public String acct_total_income;//总盈利
            public String acct_total_money;//总资产
            public String acct_licai_benjin;//理财本金
            public String acct_licai_lixi;//理财收益
            public String hfusername;//汇付用户名
            public String mobile;//手机号
            public String idno;//身份证号
            /**
             * A null or empty value is the not-opened case; any other value counts as opened and
             * doubles as the address to visit.
             */
            public String slb_url;//用户升利宝状态：@null或者空则未开通，否则为开通(办理地址)
            public String acct_slb_money;//升利保总额
            public String acct_balance;//余额 包括可用于自己及归其管理的用户资金的冻结资金(如升利保金额等)
            public int auto_tender_plan;//是否开通了自动投资功能 0：否  1：是
            public String username;//投资人用户名
        }
    }
}
