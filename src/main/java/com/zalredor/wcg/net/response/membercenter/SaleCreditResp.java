/*
 * Describes credits on sale as a page: content gives totalnum and creditlist. Each entry ties
 * dealid and creditid to share counts, amounts, status and end date, all as text.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 销售中得债权
 */
public class SaleCreditResp extends BaseResp implements Serializable {
	public SaleCreditDataResp data;

	public class SaleCreditDataResp extends BaseResultResp implements
			Serializable {
		public SaleCreditContentResp content;

		public class SaleCreditContentResp implements Serializable {
			/**
			 * Reported by the sender, not derived from creditlist; the list is null if unset.
			 */
			public int totalnum;
			public List<SaleCreditItemResp> creditlist;

			public class SaleCreditItemResp implements Serializable {
				/**
				 * selledshares and instockshares are separate strings, and nothing here keeps
				 * their sum equal to any total.
				 */
				public String selledshares; // 被投购的份数
				public String instockshares; // 顾在手里的债权
				public String dealtitle; // 项目名称
				/**
				 * status is the code, and statusname is the text shown for it.
				 */
				public String status; // 状态
				public String statusname; // 状态名称
				public String amount; // 流出金额
				public String dealid; // 项目Id
				public String incoming; // 收益
				public String enddate; // 结束时间
				public String creditid;
			}
		}
	}
}
