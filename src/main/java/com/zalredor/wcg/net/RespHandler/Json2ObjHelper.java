/*
 * Shares one Gson instance for JSON parsing; newInstance is a typed wrapper around its fromJson.
 */
package com.zalredor.wcg.net.RespHandler;

import com.google.gson.Gson;

/**
*@description  Json2ObjHelper   Json转 Object 帮助类
*
*/

public class Json2ObjHelper {

    public static Gson gson = new Gson();

    public static final <T> T newInstance(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
