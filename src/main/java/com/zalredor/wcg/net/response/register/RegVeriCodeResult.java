package com.zalredor.wcg.net.response.register;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 获取注册码(返回)
 */
public class RegVeriCodeResult extends BaseResp implements Serializable
{
    /** 数据 */
    public RegVeriCodeResult.RegVeriCodeDataResp data;
    
    /**
     * 获取注册码类
     */
    public class RegVeriCodeDataResp extends BaseResultResp implements Serializable
    {
        
    }
}
