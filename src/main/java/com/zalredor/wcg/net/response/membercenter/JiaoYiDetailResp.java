/*
 * Holds a transaction-detail page: content carries totalNum, totalMoney and actionlist entries.
 * Here content also extends BaseResultResp, so it inherits that class's fields a second time, next
 * to data's own.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

public class JiaoYiDetailResp extends BaseResp implements Serializable {
	public JiaoYiDetaiDataResp data;

	public class JiaoYiDetaiDataResp extends BaseResultResp implements
			Serializable {
		public JiaoYiDetaiContentResp content;

		public class JiaoYiDetaiContentResp extends BaseResultResp implements
				Serializable {
			public int totalNum;
			public String totalMoney;
			public List<JiaoYiDetaiItemResp> actionlist;

			public class JiaoYiDetaiItemResp implements Serializable {
				public String act_type;
				/**
				 * An unset value reads 0, which means not grey.
				 */
				public int show_type;// 是否显示为灰色(1：是，0：否)
				public String money;
				/**
				 * A numeric timestamp kept beside the text create_month; the sender fixes its
				 * unit.
				 */
				public long create_date;
				public String create_month;
				public String act_name;
			}
		}
	}
}
