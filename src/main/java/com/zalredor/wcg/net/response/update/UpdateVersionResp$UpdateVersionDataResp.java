package com.zalredor.wcg.net.response.update;

import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

/**
 * Can only be built with its owning response, which serialization then carries along through
 * this$0.
 */
public class UpdateVersionResp$UpdateVersionDataResp extends BaseResultResp implements Serializable {
   public UpdateVersionResp$UpdateVersionDataResp$UpdateVersionContentResp content;
   final UpdateVersionResp this$0;

   public UpdateVersionResp$UpdateVersionDataResp(UpdateVersionResp resp) {
      this$0 = resp;
   }
}
