/*
 * Describes upcoming repayments: content gives totals and a day difference as text, plus
 * refundlist entries that each name a project by dealid and a credit by creditid.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

public class JinQiHuiKanResp extends BaseResp implements Serializable {
	public JinQiHuiKanDataResp data;

	public class JinQiHuiKanDataResp extends BaseResultResp implements
			Serializable {
		public JinQiHuiKanContent content;

		public class JinQiHuiKanContent implements Serializable {
			/**
			 * The totals are strings that need parsing before any sum or comparison, and nothing
			 * here computes them from refundlist.
			 */
			public String totalmoney; // 总金额
			public String diffdays; // 相差天数
			public String titletype; // 标题类型
			public String totalorders; // 总订单数
			public List<JinQiHuiKanItemResp> refundlist;

			public class JinQiHuiKanItemResp implements Serializable {
				public String title; // 标题
				public String categoryname; // 分类名称
				public String lixi;
				public String money; // 会款金额
				public String refundtime; // 会款时间
				/**
				 * ordertype is raw text with no documented codes.
				 */
				public String ordertype;
				public String dealid;
				public String creditid;
			}
		}
	}
}
