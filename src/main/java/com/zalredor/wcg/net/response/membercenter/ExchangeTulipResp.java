/*
 * Carries a tulip exchange result through response, data and content. Every content value is text,
 * so callers parse any number themselves.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 兑换郁金香
 * @ClassName: ExchangeTulipResp 
 *
 */
public class ExchangeTulipResp extends BaseResp implements Serializable{
	public ExchangeTulipDataResp data;
	
	public class ExchangeTulipDataResp extends BaseResultResp implements Serializable{
		public ExchangeTulipContentResp content;
		
		public class ExchangeTulipContentResp implements Serializable{
			public String message;
			public String exchangedTotal;
			public String exchangeRemain;
			public String runTotal;
			/**
			 * Holds the string "1" or "0", so compare it with equals, not as a number.
			 */
			public String isfirst;	//用于是否是第一次兑换，1表示是，0表示不是
			/**
			 * biaoti and title are separate fields and may both arrive.
			 */
			public String biaoti;//定义标题，用于表示弹出的提示框
			public String discription;
			public String money;
			public String title;
			public String url;
		}
	}
}
