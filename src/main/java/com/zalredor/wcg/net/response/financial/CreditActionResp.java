/*
 * Response for submitting a credit transfer: the envelope's data carries result and message, and
 * its content holds one url string. The nested classes are non-static inner classes, so creating
 * one needs an instance of the class that encloses it.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 债权转让提交响应实体
 */
public class CreditActionResp extends BaseResp implements Serializable {

	public CreditActionDataResp data;

	/** 债权转让提交响应实体-更新数据 **/
	public class CreditActionDataResp extends BaseResultResp implements Serializable {

		public CreditActionContentResp content;

		/** 债权转让提交响应实体-更新数据-更新内容 **/
		public class CreditActionContentResp implements Serializable {
			public String url;
		}
	}

}
