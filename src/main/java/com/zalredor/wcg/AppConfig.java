package com.zalredor.wcg;

/**
 * In-memory copy of the logged-in account, filled by UserDbManager.saveAccountInfo and emptied by
 * clear() on logout. The single instance lives in InstanceHolder.
 */
public class AppConfig {

	/** 用户名 (AccountInfoResp username) */
	public String account;
	/** 头像地址 (AccountInfoResp logo) */
	public String avatarUrl;
	public String realname;
	public String hfusername;
	/** 邀请码 (AccountInfoResp yqcode) */
	public String inviteCode;
	/** Appended to the link of a tulip exchange share; nothing sets it, so links stay as given. */
	public String shareUrlSuffix = "";

	AppConfig() {
	}

	public static AppConfig getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Drops the account fields, so nothing of the last user is shown after logout.
	 */
	public void clear() {
		account = null;
		avatarUrl = null;
		realname = null;
		hfusername = null;
		inviteCode = null;
	}
}
