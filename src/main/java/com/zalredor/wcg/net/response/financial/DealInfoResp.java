/*
 * Detail response for a single loan deal. The content carries amounts, periods, rates, dates and
 * flags, most of them as strings, with extra fields for deals meant for new users.
 */
package com.zalredor.wcg.net.response.financial;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class DealInfoResp extends BaseResp implements Serializable{
	
	public DealInfoDataResp data;
	
	public class DealInfoDataResp extends BaseResultResp implements Serializable{
		
		public DealInfoContentResp content;
		
		public class DealInfoContentResp implements Serializable{
			/**
			 * Deprecated, so any code that still reads it gets a compiler warning; formate_money
			 * is declared beside it.
			 */
			@Deprecated
			public String money;
			public String formate_money;
			/**
			 * An int, unlike the string amounts around it, so mixing them needs parsing.
			 */
			public int max_money;
			//新手标的剩余到期时间，通过 （endtime 和 now）计算 然后换算成天数，时分来显示  
            public int new_user_deal_leave_time;
            //新手标的期限， 通过start_date 和endtime 相减 计算，然后换算成天数来显示
            public String new_user_deal_period_time;
            //是否是新手标的 0不是 1是
            public int is_new_user;
            /**
             * Separate from is_new_user; the shown code does not link the two fields.
             */
            public int new_user_deal;
			public String title;
			public String qixian_type;
			public String qixian;
		    public String syl_origin;
		    public String start_money;
		    public String refund_method;
		    public String syl;
		    public int countdown;
		    public String refund_method_type;
		    public String dealcategory;
		    public String balance;
		    public String lixi_start;
		    public String kuanxianqi;
		    public String kuanxianqi_type;
		    public String syl_butie;
		    public String dizeng_money;
		    public String deal_id;
		    /**
		     * end_date is a long while start_date is a String, so finding a span between them
		     * needs start_date parsed first.
		     */
		    public long end_date;
		    public String dealstatusid;
		    public String start_date;
		    /**
		     * int progress, unlike the string rates and amounts above.
		     */
		    public int schedule;
	
		}
		
	}

}
