package com.zalredor.wcg.net.response.register;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 注册直接返回
 */
public class RegResultResp extends BaseResp implements Serializable
{
    /** 数据 */
    public RegDataResp data;
    
    /**
     * 注册数据类
     */
    public class RegDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public RegContentResp content;
        
        /**
         * 注册数据内容类
         */
        public class RegContentResp implements Serializable
        {
            /** 认证token */
            public String token;
            
            /** token失效时间 */
            public String expiredtime;
        }
        
    }
}
