/*
 * Holds one user's session fields, all kept as strings.
 */
package com.zalredor.wcg;

public class UserInfo {

	public String token ;
	public String expiredTime;
	public String username;
	public String extra;
	public String remark ;
	public String gesturePassword;
	public String loginUuid;
	public String userId;

}
