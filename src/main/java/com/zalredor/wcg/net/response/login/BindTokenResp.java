/*
 * Holds only the shared result fields of BaseResultResp under data, and unlike its sibling replies
 * it is not Serializable.
 */
package com.zalredor.wcg.net.response.login;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

public class BindTokenResp extends BaseResp {
    public BindTokenDataResp data;
    public class BindTokenDataResp  extends BaseResultResp{
    }

}
