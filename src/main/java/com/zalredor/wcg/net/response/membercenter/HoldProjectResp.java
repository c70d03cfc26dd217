/*
 * Describes held projects as a page: content has totalnum and the deallist entries, and each entry
 * keeps its amount and rate as text.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 持有债权
 * 
 */
public class HoldProjectResp extends BaseResp implements Serializable {
	public HoldProjectDataResp data;

	public class HoldProjectDataResp extends BaseResultResp implements
			Serializable {
		public HoldProjectContentResp content;

		public class HoldProjectContentResp implements Serializable {
			/**
			 * totalnum comes from the sender and is never checked against deallist.size();
			 * deallist is null if unset.
			 */
			public int totalnum;
			public List<HoldProjectItemResp> deallist;

			public class HoldProjectItemResp implements Serializable {
				public String title;// 项目名称
				public String dealid; // 项目ID
				public String lixi;
				public String money; // 项目金额
				/**
				 * The only numeric entry field, a long that reads 0 when unset.
				 */
				public long qixian; // 项目期限
				public String syl; // 项目收益率

			}
		}
	}
}
