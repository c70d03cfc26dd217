/*
 * Wraps a serializable list of the innermost per-entry records from TulipprofitResp's nested
 * response types.
 */
package com.zalredor.wcg.net.response.membercenter;

import java.io.Serializable;
import java.util.List;

/**
 * 兔礼数据 修饰包装类
 */
public class TulipDataDecorator implements Serializable
{
    /**
     * Each element is a non-static inner-class instance, so it is tied to an enclosing content
     * object.
     */
    public List<TulipprofitResp.TulipprofitDataResp.TulipprofitContentResp.TulipprofitItemResp> itemDecorator;
}
