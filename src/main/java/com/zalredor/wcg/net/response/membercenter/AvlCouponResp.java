/*
 * Models the list of coupons offered for selection; each item gives the coupon's id, group name,
 * value, minimum spend, rule text and date range, plus a selection flag.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券选择列表
 *
 */
public class AvlCouponResp extends BaseResp implements Serializable {
    public AvlCouponDataResp data;

    public class AvlCouponDataResp extends BaseResultResp implements Serializable {
        public List<AvlCouponItemResp> content;//内容

        public class AvlCouponItemResp implements Serializable {
            public String group_name;//优惠券组名称
            public String coupon_id;//优惠券id
            public int coupon_value;//控制优惠券面值
            public String group_qitou;//起投金额（满多少元可使用）
            public long date_start;//优惠券领取开始日期(UTC时间)
            public long date_end;//优惠券领取结束日期(UTC时间)
            public String group_rule;//优惠券使用规则
            public String date_desc;//优惠券使用开始时间和结束时间
            /**
             * Initialized to false, so every item starts unselected; as a plain public field it
             * can be flipped directly on the item to record a choice.
             */
            public boolean isSelect = false;
        }
    }
}
