/*
 * Response for an immediate investment: the envelope's data holds result and message, and its
 * content carries one url. This is the same shape as the credit transfer submit response.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 投宿编辑-立即投资响应实体
 * 
 */
public class DoInvestResp extends BaseResp implements Serializable {

	public DoInvestDataResp data;

	/**
	 * 立即投资响应实体-更新数据
	 */
	public class DoInvestDataResp extends BaseResultResp implements Serializable {

		/**
		 * Declared as an inner class type, so creating one needs a data instance first.
		 */
		public DoInvestContentResp content;

		/**
		 * 立即投资响应实体-更新数据-更新内容
		 */
		public class DoInvestContentResp implements Serializable {
			public String url;
		}
	}
}
