/*
 * Adds an untyped data payload to the shared code, status and message envelope, with a static
 * factory that fills all four fields in one call.
 */
package com.zalredor.wcg.net.response;

import java.io.Serializable;

public class BaseDataResp extends BaseResp implements Serializable {
    private static final long serialVersionUID = -6344948067628650113L;
	/**
	 * Declared as Object, so readers must cast it to the type they expect; a wrong cast fails only
	 * at run time.
	 */
	public Object data;

    /**
     * Builds a new instance on every call; msg goes into the inherited message field.
     */
    public static final BaseDataResp newInstance(int code, String status, String msg, Object data){
        BaseDataResp baseDataResp = new BaseDataResp();
        baseDataResp.code = code;
        baseDataResp.status = status;
        baseDataResp.message = msg;
        baseDataResp.data = data;
        return baseDataResp;
    }
}
