package com.zalredor.wcg.net.response.update;

import java.io.Serializable;

/**
 * Each instance keeps its enclosing data object in this$1, so serializing one also serializes that
 * object and the response holding it.
 */
public class UpdateVersionResp$UpdateVersionDataResp$UpdateVersionContentResp implements Serializable {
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
   final UpdateVersionResp$UpdateVersionDataResp this$1;

   public UpdateVersionResp$UpdateVersionDataResp$UpdateVersionContentResp(UpdateVersionResp$UpdateVersionDataResp this$1) {
      this.this$1 = this$1;
   }
}
