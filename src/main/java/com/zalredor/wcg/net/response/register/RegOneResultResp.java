package com.zalredor.wcg.net.response.register;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 注册第一步(返回)
 */
public class RegOneResultResp extends BaseResp implements Serializable
{
    /** 数据 */
    public RegOneDataResp data;
    
    /**
     * 注册第一步数据类
     */
    public class RegOneDataResp extends BaseResultResp implements Serializable
    {
    }
}
