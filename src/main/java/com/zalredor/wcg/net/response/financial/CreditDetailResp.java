/*
 * Credit detail response, nested as envelope, then data with result and message, then content with
 * the fields of one credit. Its inner classes need an enclosing instance to be created.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 债券详情响应实体
 */
public class CreditDetailResp extends BaseResp implements Serializable {

	public CreditDetailDataResp data;

	/** 债券详情响应实体-更新数据 **/
	public class CreditDetailDataResp extends BaseResultResp implements Serializable {

		public CreditDetailContentResp content;

		/** 债券详情响应实体-更新数据-更新内容 **/
		public class CreditDetailContentResp implements Serializable {
			public int id; // 用户债券ID
			/**
			 * Here id is an int while deal_id is a String, so comparing the two needs a
			 * conversion.
			 */
			public String deal_id; // 借款标ID
			public String title; // 借款标题
			public String qixian; // 剩余期限
			public String syl; // 预期年化收益率
			/**
			 * price, syl and discountrate arrive as strings and must be parsed before any
			 * arithmetic.
			 */
			public String price; // 转让价格
			public int schedule; // 投资进度
			/**
			 * transfershares and instockshares are both ints here, unlike the list item type,
			 * where instockshares is a String.
			 */
			public int transfershares; // 转让份数
			public int instockshares; // 剩余份数
			public String dealenddate; // 借款最大期限
			public String discountrate; // 债券折价率
		}
	}
}
