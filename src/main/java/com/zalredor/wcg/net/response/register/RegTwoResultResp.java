package com.zalredor.wcg.net.response.register;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 注册第二步(返回)
 */
public class RegTwoResultResp extends BaseResp implements Serializable
{
    /** 数据 */
    public RegTwoDataResp data;
    
    /**
     * 注册第二步数据类
     */
    public class RegTwoDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public RegTwoContentResp content;
        
        /**
         * 注册第二步数据内容类
         */
        public class RegTwoContentResp implements Serializable
        {
            /** 认证token */
            public String token;
            
            /** token失效时间 */
            public String expiredtime;
        }
        
    }
}
