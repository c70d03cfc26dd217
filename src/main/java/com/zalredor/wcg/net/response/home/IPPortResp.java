/*
 * Carries a server list under data and content, where each entry holds an ip and a port. The port
 * is a String, so any numeric use needs parsing first.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * IP地址 <br>
 */
public class IPPortResp extends BaseResp implements Serializable
{

	public IPPortDataResp data;
	public class IPPortDataResp extends BaseResultResp implements Serializable
	{
		
		public IPPortContentResp content;
		public class IPPortContentResp implements Serializable
		{
			
			public List<IPPortItemResp> serverList;
			public class IPPortItemResp implements Serializable
			{
				
				public String ip;
				public String port;
			}
			
		}
		
	}

}
