/*
 * Purchase record response for a deal: content holds a total count, the list of orders and a list
 * of reward entries. Each entry is an inner class, so creating one needs an enclosing content
 * instance.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 投宿购买记录（为号码）响应实体
 * 
 */
public class DealOrderResp extends BaseResp implements Serializable {

	public DealOrderDataResp data;

	/**
	 * 投宿购买记录（为号码）响应实体-更新数据
	 */
	public class DealOrderDataResp extends BaseResultResp implements Serializable {

		public DealOrderContentResp content;

		/**
		 * 投宿购买记录（为号码）响应实体-更新数据-更新内容
		 */
		public class DealOrderContentResp implements Serializable {
			/**
			 * A String here, although the other list responses use int totalnum.
			 */
			public String totalnum;
			public List<DealOrderItemResp> dealorderlist; // 购买记录手机号码数据列表
			public List<DealJiangLiItemResp> dealjiangli; // 借款奖励数据列表

			/**
			 * 投宿购买记录（为号码）响应实体-更新数据-更新内容-id数据列表项响应实体
			 */
			public class DealOrderItemResp implements Serializable {
				public String deal_id; // 借款标ID
				public String username; // 投标用户名
				public String order_money; // 投标金额
				/**
				 * A long timestamp, unlike the string times in the credit order records.
				 */
				public long order_time; // 投标时间

			}

			/** 借款奖励数据列表项响应实体 **/
			public class DealJiangLiItemResp implements Serializable {
				/**
				 * Numeric reward type, with type_name and description as display text.
				 */
				public int type_id;
				public String type_name;
				public String description;
			}

		}
	}

}
