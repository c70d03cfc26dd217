package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 兔礼绑定(返回)
 */
public class TulipsportBindResp extends BaseResp implements Serializable
{
    /** 数据 */
    public TulipsportBindDataResp data;
    
    /**
     * 兔礼绑定数据类
     */
    public class TulipsportBindDataResp extends BaseResultResp implements Serializable
    {
        /** json内容 */
        public TulipsportBindContentResp content;
        
        /**
         * 兔礼绑定数据内容类
         */
        public class TulipsportBindContentResp implements Serializable
        {
            /** 是否绑定运动 (0无资格 1有资格 2已绑定) */
            public String isband;
            
            /** 兔礼运动跳转过来的地址 */
            public String yujinxiang_url;
        }
    }
}
