package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据（返回）
 */
public class ShouYiResp extends BaseResp implements Serializable
{
    /** 数据 */
    public ShouYiDataResp data;
    
    /**
     * 首页果币数据
     */
    public class ShouYiDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public ShouYiContentResp content;
        
        /**
         * 服务端数据类
         */
        public class ShouYiContentResp implements Serializable
        {
            /** 昨日收益 */
            public String yesterday_income;
            /** 累计收益 */
            public String total_income;
            /** 上周收益 */
            public String prev_week_income;
            /** 上月收益 */
            public String prev_month_income;
            /** 理财资产 */
            public String licai_zhican;
            /** 收益列表内容 */
            public List<ShouYiItemResp> data;
            
            /**
             * 服务端收益数据类
             */
            public class ShouYiItemResp implements Serializable
            {
                /** 订单标题 */
                public String title;
                
                /** 订单ID */
                public int id;
                
                /** 订单金额 */
                public String money;
                
                /** 订单收益 */
                public String lixi;
                
                /** 订单周期 */
                public String qixian;
                
                /** 订单周期单位 */
                public String qixiantype;
                
                /** 订单总收益 */
                public String syl;
                
                /** 订单类型 */
                public String ordertype;
            }
        }
    }
}
