/*
 * Models the update-check response as three nested levels: the outer response holds data, data
 * holds content, and content carries the update type, version name, version code, download address
 * and description, all as strings.
 */
package com.zalredor.wcg.net.response.update;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * 更新接口返回
 */
public class UpdateVersionResp extends BaseResp implements Serializable {

    public UpdateVersionDataResp data;
    public class UpdateVersionDataResp extends BaseResultResp implements Serializable {
       public UpdateVersionContentResp content;
       /**
        * A non-static inner class, so each instance belongs to an enclosing UpdateVersionDataResp.
        */
       public class UpdateVersionContentResp implements Serializable {
          /** 更新类型 */
          public String update_type;
          /** 更新的版本名称 */
          public String version_name;
          /** 更新的版本号 */
          public String version_code;
          /** 更新地址 */
          public String downloadurl;
          /** 升级描述 */
          public String update_content;
       }
    }
}
