/*
 * Wraps a list of rule entries under data and content, and each entry keeps four strings.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

public class RuleResp extends BaseResp implements Serializable{

	public RuleDataResp data;
	public class RuleDataResp extends BaseResultResp implements Serializable
	{
		
		public RuleContentResp content;
		public class RuleContentResp implements Serializable
		{
			
			/**
			 * The field has the same name as the deal list in the home reply but holds rule
			 * entries, not deal items.
			 */
			public List<RuleContentItemResp> deallist;
			public class RuleContentItemResp implements Serializable
			{
				
				public String paramstype;
				public String viewtype;
				public String viewname;
				public String params;
			}
		}
	}
	
}
