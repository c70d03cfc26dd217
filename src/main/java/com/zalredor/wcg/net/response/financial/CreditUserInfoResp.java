/*
 * Purchase info shown before buying a credit: available balance, quick-pay flag, shares left, unit
 * price and interest, plus a status code that selects the buying flow.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class CreditUserInfoResp extends BaseResp implements Serializable {
	
	public CreditUserInfoDataResp data;
	
	/**债权转让详情数据响应实体:购买信息-更新数据**/
	public class CreditUserInfoDataResp extends BaseResultResp implements Serializable {
		public CreditUserInfoContentResp content;
		
		/**债权转让详情数据响应实体：为购买信息-更新数据**/
		public class CreditUserInfoContentResp implements Serializable {
			/**
			 * A String balance, while unitprice below is a float, so checking affordability needs
			 * one of them converted.
			 */
			public String useravlbal;
			public int quickpay;
			public int instockshares;// 剩余可购仓数
			/**
			 * float keeps about seven significant digits, so products such as shares times
			 * unitprice can pick up rounding error.
			 */
			public float unitprice;// 债券单价
			public float unitinterestamt; // 债券利息
			public int status;// 0：请登录   1：请设置交易密码  2：正常交易流程  3：禁止交易（自己不能投资）
		}
	}
}
