package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;
import java.util.List;

/**
 * 兔礼(返回)
 */
public class TulipprofitResp extends BaseResp implements Serializable
{
    /** 数据 */
    public TulipprofitDataResp data;
    
    /**
     * 兔礼数据类
     */
    public class TulipprofitDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public TulipprofitContentResp content;
        
        /**
         * 兔礼数据内容类
         */
        public class TulipprofitContentResp implements Serializable
        {
            /** 累计运动 */
            public String runTotal;
            
            /** 已兑换兔礼 */
            public String exchangedTotal;
            
            /** 可兑兔礼 */
            public String exchangeRemain;
            
            /** 运动数据 */
            public List<TulipprofitItemResp> runInfo;
            
            /**
             * 服务端兔礼数据类
             */
            public class TulipprofitItemResp implements Serializable
            {
                /**
                 * 运动日期
                 */
                public String riqi;
                
                /**
                 * 运动时间
                 */
                public String shijian;
                
                /**
                 * 运动距离
                 */
                public String activity_distance;
                
                /**
                 * 平均速度
                 */
                public String avg_pace;
            }
        }
    }
}
