/*
 * Puts the member info object straight under data, with no content level or BaseResultResp layer
 * in between.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;

import java.io.Serializable;

public class GetMemberBaseInfoMainResp extends BaseResp implements Serializable
{
	
    public GetMemberBaseInfoDataResp data;

}
