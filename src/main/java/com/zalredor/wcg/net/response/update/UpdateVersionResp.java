package com.zalredor.wcg.net.response.update;

import com.zalredor.wcg.net.response.BaseResp;

import java.io.Serializable;

/**
 * 更新接口返回
 */
public class UpdateVersionResp extends BaseResp implements Serializable {

    /**
     * Update payload. Its content field holds the version details.
     */
    public UpdateVersionResp$UpdateVersionDataResp data;
}
