/*
 * Red packet share response: content carries an enable flag, a coupon count and the title,
 * description and url used for sharing. All of them are strings.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 红包分享响应实体
 */
public class HongBaoShareResp extends BaseResp implements Serializable {

	public HongBaoShareDataResp data;

	/** 红包分享响应实体-更新数据 **/
	public class HongBaoShareDataResp extends BaseResultResp implements Serializable {

		public HongBaoShareContentResp content;

		/** 红包分享响应实体-更新数据-更新内容 **/
		public class HongBaoShareContentResp implements Serializable {
			/**
			 * A String flag, not a boolean, so callers compare text values.
			 */
			public String active_enable;
			/**
			 * A String count, so it must be parsed before any numeric use.
			 */
			public String coupon_num;
			public String share_description;
			public String share_title;
			public String share_url;
		}
	}
}
