/*
 * Lists transaction types as id and name pairs held directly in data.content.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
*@ClassName: JiaoYiTypeResp 
*交易类型
*
*/
public class JiaoYiTypeResp extends BaseResp implements Serializable{

	public JiaoYiTypeDataResp data;
	
	public class JiaoYiTypeDataResp extends BaseResultResp implements Serializable{
		public List<JiaoYiTypeItemResp> content;
			
		public class JiaoYiTypeItemResp implements Serializable{
			/**
			 * id stays text even when it looks numeric, so match it with string equality.
			 */
			public String id;
			public String name;
		}
	}
}
