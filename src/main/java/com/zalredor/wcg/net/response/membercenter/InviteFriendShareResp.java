/*
 * Supplies invite-friend share entries through response, data, content and the shareData list.
 * Each entry holds a title, a link and a description as text.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友信息
 */
public class InviteFriendShareResp extends BaseResp implements Serializable {
	public InviteFriendShareDataResp data;

	public class InviteFriendShareDataResp extends BaseResultResp implements
			Serializable {
		public InviteFriendShareContentResp content;

		public class InviteFriendShareContentResp implements Serializable {
					
			/**
			 * May hold several entries or none, and is null if unset.
			 */
			public List<InviteFriendShareItemResp> shareData;
					
			public class InviteFriendShareItemResp implements Serializable{
				public String title;
				public String signurl;
				public String description;
			}
		}
	}
}
