/*
 * Models the reply to the first unbinding step of a mobile number; the innermost content class
 * declares no fields, so the reply adds no data of its own beyond what BaseResp and BaseResultResp
 * define.
 */
package com.zalredor.wcg.net.response.membercenter;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 解绑手机号1
 *
 */
public class BindMobielOneResp extends BaseResp implements Serializable {
    public BindMobielOneDataResp data;

    public class BindMobielOneDataResp extends BaseResultResp implements Serializable {
        public BindMobielOneContentResp content;

        public class BindMobielOneContentResp implements Serializable {
        }
    }
}
