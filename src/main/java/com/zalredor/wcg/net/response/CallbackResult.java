/*
 * Generic version of the code, status and message envelope in which data is typed by T rather than
 * Object, so reads need no cast.
 */
package com.zalredor.wcg.net.response;

import java.io.Serializable;

public class CallbackResult<T> implements Serializable {
    private static final long serialVersionUID = -882681290092724065L;
    public int code;
    public String status;
    public String message;
    public T data;
}
