/*
 * Credit list response: content holds a total record count plus one page of items. Each item
 * carries display text and numeric codes. Item, content and data are inner classes, so each needs
 * an instance of the class enclosing it.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 债券列表响应实体
 */
public class CreditListResp extends BaseResp implements Serializable {

	public CreditListDataResp data;

	/** 债券列表响应实体-更新数据 **/
	public class CreditListDataResp extends BaseResultResp implements Serializable {

		public CreditListContentResp content;

		/** 债券列表响应实体-更新数据-更新内容 **/
		public class CreditListContentResp implements Serializable {
			/**
			 * totalnum counts every record, while creditlist may hold only a page of them, so the
			 * two sizes can differ.
			 */
			public int totalnum; // 总记录数
			public List<CreditListItemResp> creditlist; // 债权列表数据

			/** 债券列表响应实体-更新数据-更新内容-id数据列表项响应实体 **/
			public class CreditListItemResp implements Serializable {
				public int id; // 转让ID
				public String title; // 借款标题
				public String dealcategory; // 产品类型
				public String dealcategoryid; // 产品类型ID
				public String titlesub; // 标题栏借款利率
				public String qixian; // 剩余期限
				public String syl; // 预期年化收益率
				public String price; // 转让价格
				public int schedule; // 投宿进度，百分比数值
				public int transfershares; // 转让份数
				/**
				 * A String here although transfershares is an int, so subtracting one from the
				 * other needs parsing first.
				 */
				public String instockshares; // 剩余份数
				public String status; // 状态文字
				/**
				 * Numeric code paired with the status text above; branch on this code rather than
				 * on the display text.
				 */
				public int statusid; // 状态码
			}
		}
	}
}
