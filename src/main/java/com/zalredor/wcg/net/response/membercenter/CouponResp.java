/*
 * Models the coupon list reply, each item giving group name, value, rule and period texts, a
 * status code with its label, and a date range.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 *
 */
public class CouponResp extends BaseResp implements Serializable {
    public CouponDataResp data;

    public class CouponDataResp extends BaseResultResp implements Serializable {
        public List<CouponItemResp> content;//内容

        public class CouponItemResp implements Serializable {
            public String group_name;//优惠券组名称
            public int coupon_value;//控制优惠券面值
            public String date_desc;//优惠券使用开始时间和结束时间
            public String group_rule;//优惠券使用规则
            public String group_type;//优惠券组型号：1：有效天数 2：指定领取日期 默认：1 优惠券有效期（日期型也使用该字段）
            public String group_xmqx;//优惠券使用项目期限（天）
            /**
             * A string, so match the codes as text; status_name carries the label to show.
             */
            public String status;//优惠券状态：1：可用 2: 已用 -1: 过期 3: 转让中 4：转让过期后
            public String status_name;//优惠券状态名称
            /**
             * Text here, unlike the long values of the same names in AvlCouponResp, so the two
             * need separate parsing.
             */
            public String date_start;//优惠券领取开始日期
            public String date_end;//优惠券领取结束日期
        }
    }
}
