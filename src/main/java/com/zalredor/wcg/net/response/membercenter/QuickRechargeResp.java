/*
 * Feeds the quick-pay password screen with a balance, bank display data and three limits, all as
 * text under response, data and content.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 快捷支付输入密码界面
 * 
 */
public class QuickRechargeResp extends BaseResp implements Serializable {
	public QuickRechargeDataResp data;

	public class QuickRechargeDataResp extends BaseResultResp implements
			Serializable {
		public QuickRechargeContentResp content;

		public class QuickRechargeContentResp implements Serializable {
			public String acct_balance;// 账户余额
			/**
			 * Flag text "0" or "1", so compare it as a string.
			 */
			public String isbindqp;// 是否同步秦皇岛银行(0未同步, 1已同步)
			public String bankname;// 银行名称
			public String bankimg;// 图片名称
			/**
			 * Each limit is a separate string from the sender, and nothing here checks an amount
			 * against it.
			 */
			public String single; // 单笔限额
			public String singledays;// 单日限额
			public String singlecarddays;// 单卡限额
		}
	}
}
