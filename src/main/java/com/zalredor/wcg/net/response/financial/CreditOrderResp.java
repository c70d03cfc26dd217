/*
 * Purchase record response for a credit transfer: content holds a list of orders, each given as
 * amount, time and username strings. It keeps the three-level envelope, data and content nesting.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

public class CreditOrderResp extends BaseResp implements Serializable {

	public CreditOrderDataResp data;

	/** 债权转让详情数据响应实体：债券购买记录-更新数据 **/
	public class CreditOrderDataResp extends BaseResultResp implements Serializable {

		public CreditOrderContentResp content;

		public class CreditOrderContentResp implements Serializable {
			/**
			 * Unlike the list responses, no total count comes with this list, so its size is the
			 * only count available.
			 */
			public List<CreditOrderItemResp> orderlist;

			/** 债权转让详情数据响应实体：为流水信息-更新数据 **/
			public class CreditOrderItemResp implements Serializable {
				/**
				 * amount and createdat are strings, so sorting or summing them needs parsing
				 * first.
				 */
				public String amount;
				public String createdat;
				public String username;
			}
		}
	}
}
