/*
 * Reads and writes strings and ints in one private SharedPreferences file, named by prefsName,
 * using synchronous commits.
 */
package com.zalredor.wcg.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Public and mutable: changing it points every later read and write at another file.
     */
    public static String prefsName = "WCGAndroidCommon";

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getString(context, key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns false if the write failed.
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // The same synchronous commit as putInt; the boolean reports success.
        return editor.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defVal) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defVal);
    }

}
