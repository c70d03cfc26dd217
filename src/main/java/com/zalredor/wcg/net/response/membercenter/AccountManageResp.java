/*
 * Models the transaction history reply: the data layer holds a list of entries, each pairing an
 * action name and amount with a timestamp and a flag telling the list to show a month header.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 *
 */
public class AccountManageResp extends BaseResp implements Serializable {
    public AccountManageDataResp data;

    public class AccountManageDataResp extends BaseResultResp implements Serializable {
        public List<AccountManageItemResp> content;//内容

        public class AccountManageItemResp implements Serializable {
            /**
             * Read together with create_month, which supplies the header text for the row.
             */
            public int show_type;//是否显示头（通常按月显示头）
            public String create_month;//显示的月份
            public String act_name;//明细行为info
            public String money;//金额
            public int act_type;
            public long create_date;//时间戳
        }
    }
}
