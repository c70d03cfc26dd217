/*
 * Models the bank rate reply as a list of items, each pairing an integer period with a double
 * rate.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 升利宝银行费率
 *
 */
public class BankRateResp extends BaseResp implements Serializable {
    public BankRateDataResp data;

    public class BankRateDataResp extends BaseResultResp implements Serializable {
        public List<BankRateItemResp> content;//内容

        public class BankRateItemResp implements Serializable {
            public int period;//期限
            /**
             * A double, so rate values are binary floating point and may not print exactly as
             * sent.
             */
            public double rate;//费率
        }
    }
}
