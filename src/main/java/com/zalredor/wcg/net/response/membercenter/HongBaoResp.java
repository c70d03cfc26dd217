/*
 * Lists red packets. Unlike its siblings, the list sits directly in data.content, beside the
 * string totals, with no content object between them.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 会员中心 红包
 * @ClassName: HongBaoResp 
 * 
 */
public class HongBaoResp extends BaseResp implements Serializable{
	public HongBaoDataResp data;
	
	public class HongBaoDataResp extends BaseResultResp implements Serializable{
		/**
		 * Count and total are strings, not derived from content, so they can differ from the list.
		 */
		public String total_num;//红包个数
		public String total_money;//红包总额
		public List<HongBaoItemResp> content;
		
		public class HongBaoItemResp implements Serializable{
			public String act_name;//活动名称
			public String send_money;//红包金额
			/**
			 * Kept as raw text; only the two codes named here are documented.
			 */
			public String send_status;//红包状态  PROCESSING未生效 PASSED已生效
			public String send_condition;//发送条件
			public String send_time;//发送时间
		}
	}
}
