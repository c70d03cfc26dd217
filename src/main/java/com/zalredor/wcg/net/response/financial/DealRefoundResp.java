/*
 * Repayment response for a deal. Here content is the list of repayment entries itself rather than
 * an object wrapping a list.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 借款还款响应实体
 * 
 */
public class DealRefoundResp extends BaseResp implements Serializable {

	public DealRefoundDataResp data;

	/** 借款还款响应实体-更新数据 **/
	public class DealRefoundDataResp extends BaseResultResp implements Serializable {

		public List<DealRefoundItemResp> content;

		/** 借款还款相应实体-更新数据-更新内容-id数据列表项响应实体 **/
		public class DealRefoundItemResp implements Serializable {
			public String benxi;
			/**
			 * refund_time is a long while benxi, qishu and status are strings.
			 */
			public long refund_time;
			public String qishu;
			public String deal_id;
			public String status;
		}
	}
}
