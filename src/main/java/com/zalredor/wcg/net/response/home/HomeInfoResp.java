/*
 * Holds the home screen reply as a chain of public fields: data, then content, then the deal list,
 * the picture list and signurl. Each nested class is an inner class, so creating one needs an
 * instance of the class around it.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;

import java.io.Serializable;
import java.util.List;

/**
 * 微财钢 <br>
 */
public class HomeInfoResp extends BaseResp implements Serializable
{

	public HomeInfoDataResp data;
	public class HomeInfoDataResp extends BaseResultResp implements Serializable
	{
		
		public HomeInfoContentResp content;
		public class HomeInfoContentResp implements Serializable
		{
			
			public List<DealListItemResp> deallist; // 推荐满标介绍
			public List<HomeInfoPicListResp> picList;
			public class HomeInfoPicListResp implements Serializable
			{
				
				public String img_url;
				public String page_url;
				public String title;
			}
			
			public String signurl;
		}
	}
	
}
