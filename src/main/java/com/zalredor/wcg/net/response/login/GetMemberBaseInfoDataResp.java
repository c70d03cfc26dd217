/*
 * Plain holder of five member strings, declared top-level rather than nested so that
 * GetMemberBaseInfoMainResp can hold it.
 */
package com.zalredor.wcg.net.response.login;

import java.io.Serializable;

public class GetMemberBaseInfoDataResp implements Serializable
{
    public String MemberID;
    public String Email;
    public String Mobile;
    public String LastLoginTime;
    public String Remark;

}
