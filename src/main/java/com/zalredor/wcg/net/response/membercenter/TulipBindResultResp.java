package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 兔礼绑定(返回)
 */
public class TulipBindResultResp extends BaseResp implements Serializable
{
    /** 数据 */
    public TulipBindResultDataResp data;
    
    /**
     * 兔礼绑定数据类
     */
    public class TulipBindResultDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public TulipBindContentResp content;
        
        /**
         * 兔礼绑定数据内容类
         */
        public class TulipBindContentResp implements Serializable
        {
            /** 错误类型 (1.未参加过大转盘活动 2.未绑定过运动账号) */
            public String error_type;
        }
    }
}
