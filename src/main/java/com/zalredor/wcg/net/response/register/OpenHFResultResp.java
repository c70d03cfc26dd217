package com.zalredor.wcg.net.response.register;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 开通花粉参数(返回)
 */
public class OpenHFResultResp extends BaseResp implements Serializable
{
    /** 数据 */
    public OpenHFDataResp data;
    
    /**
     * 开通花粉数据类
     */
    public class OpenHFDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public OpenHFContentResp content;
        
        /**
         * 开通花粉数据内容类
         */
        public class OpenHFContentResp implements Serializable
        {
            /** 恒丰开户地址 */
            public String openurl;
        }
    }
}
