/*
 * Models the paged list of credits that may be transferred out: content gives totalnum and a
 * creditlist whose items each describe one credit, with deal id and title, amounts, status codes
 * and remaining time.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 可转出债权列表
 *
 */
public class BuyCreditResp extends BaseResp implements Serializable {
    public BuyCreditDataResp data;

    public class BuyCreditDataResp extends BaseResultResp implements Serializable {
        public BuyCreditContentResp content;

        public class BuyCreditContentResp implements Serializable {
            public int totalnum;//内容页数
            public List<BuyCreditItemResp> creditlist;//内容

            public class BuyCreditItemResp implements Serializable {
                public String creditid;//债权ID
                public String dealid;
                public String dealtitle;//项目标题
                /**
                 * Held as text, so the codes 7 and 8 must be compared as strings, not ints; shares
                 * below follows the same rule.
                 */
                public String dealstatus;//项目状态，7:还款中, 8:已还款
                public String dealstatusname;//项目状态名称，7:还款中, 8:已还款
                public String amount;//债权金额
                public String lixi;//预计收益
                public String shares;//状态 0：不可转让 1：可转让 2：转让中 3：自动投资冻结期内
                public String refundtime;//剩余天数（月）
            }
        }
    }
}
