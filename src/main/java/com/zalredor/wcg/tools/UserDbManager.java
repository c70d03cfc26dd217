/*
 * Manages the logged-in user as a single row in a SQLCipher user table, cached in a static field
 * that all instances share. setUser caches and saves a user. getUser loads the row once and then
 * serves the cache. isLoggedIn checks the token and expiry, and logs out when the expiry has
 * passed. Static helpers validate phone numbers and usernames and copy account details into
 * AppConfig.
 */
package com.zalredor.wcg.tools;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.WCGApplication;
import com.zalredor.wcg.db.DatabaseHelper;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.PreferenceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserDbManager {

    private static UserDbManager instance;
    private SQLiteDatabase database;

    private static UserInfo currentUser;

    public UserDbManager() {
        // SQLCipher's native libraries must be loaded before the database is opened.
        SQLiteDatabase.loadLibs(WCGApplication.getInstance().getApplicationContext());
        database = new DatabaseHelper(WCGApplication.getInstance().getApplicationContext()).openDatabase();
    }

    public static UserDbManager getInstance() {
        if (null == instance) {
            instance = new UserDbManager();
        }
        return instance;
    }

    /**
     * A null response is ignored; otherwise response.data.content must be present, because it is
     * read without checks.
     */
    public static void saveAccountInfo(AccountInfoResp response){
        if(response != null){
            AppConfig.getInstance().account = response.data.content.username;
            AppConfig.getInstance().avatarUrl = response.data.content.logo;
            AppConfig.getInstance().realname = response.data.content.realname;
            AppConfig.getInstance().hfusername = response.data.content.hfusername;
            AppConfig.getInstance().inviteCode = response.data.content.yqcode;
        }
    }

    /**
     * 检测是否是手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // matches() tests the whole string, so 13812345678 passes while 12345678901 fails;
        // 11-digit numbers with prefixes other than 13, 14, 15, 17 and 18 also fail.
        Pattern pattern = Pattern.compile("^13[0-9]{1}[0-9]{8}$|14[0-9]{1}[0-9]{8}$|15[0-9]{1}[0-9]{8}$|17[0-9]{1}[0-9]{8}$|18[0-9]{1}[0-9]{8}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 检测是否是用户名
     */
    public static boolean isValidUsername(String username) {
        // Allows 6 to 16 characters: a letter or digit, followed by letters, digits or
        // underscores; for example, a_bcde passes and _abcde fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9][a-zA-Z0-9_]{5,15}$");
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    public void setUser(UserInfo userInfo) {
        // Assigns the static cache, so every instance sees the new user, then persists it.
        this.currentUser = userInfo;
        saveUser(currentUser);
    }
    
    public void saveUser(UserInfo userInfo) {
        if (null != userInfo) {
            // loadUser always returns an object, so the table is emptied before each insert and
            // the new row is the only one.
            if (null != loadUser()) {
                database.execSQL("DELETE FROM user");
            }
            // The push account (the user id a "mydeal" message names) is the username the server
            // gave at login.
            userInfo.userId = userInfo.username;
            ContentValues cv = new ContentValues();
            cv.put("username", userInfo.username);
            cv.put("gesturepw", userInfo.gesturePassword);
            cv.put("loginuuid", userInfo.loginUuid);
            cv.put("expiredtime", userInfo.expiredTime);
            cv.put("token", userInfo.token);

            database.insert("user", null, cv);
        }
    }

    /**
     * expiredTime is in seconds and is multiplied by 1000 before it is compared with the current
     * time in milliseconds; a non-empty token with an empty or non-numeric expiry makes
     * Long.parseLong throw NumberFormatException.
     */
    public boolean isLoggedIn() {
        boolean loggedin = false;
        String strToken = getUser().token;
        if (!TextUtils.isEmpty(strToken)) {
            String expiretime = getUser().expiredTime;
            long time = System.currentTimeMillis();
            if ((Long.parseLong(expiretime) * 1000) > time) {
                loggedin = true;
            } else {
                // An expiry that has passed clears the preferences, the cached user and the stored
                // row.
                logout();
            }
        }
        return loggedin;
    }

    public void clearUser() {
        this.currentUser = null;
        deleteUser();
    }

    /**
     * loadUser returns an empty UserInfo when the table has no row, so this method never returns
     * null, and that empty object stays cached until clearUser runs.
     */
    public UserInfo getUser() {
        if (null != currentUser) {
            return currentUser;
        } else {
            currentUser = loadUser();

            return currentUser;
        }
    }

    public void deleteUser() {
        database.execSQL("DELETE FROM user");
    }

    /**
     * Reads only the first row, and copies username into userId just as saveUser does.
     */
    public UserInfo loadUser() {

        UserInfo userInfo = new UserInfo();

        //从本地数据库中获取用户信息
        String sql = "select * from user";
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            userInfo.username = cursor.getString(cursor.getColumnIndex("username"));
            userInfo.expiredTime = cursor.getString(cursor.getColumnIndex("expiredtime"));
            userInfo.gesturePassword = cursor.getString(cursor.getColumnIndex("gesturepw"));
            userInfo.token = cursor.getString(cursor.getColumnIndex("token"));
            userInfo.loginUuid = cursor.getString(cursor.getColumnIndex("loginuuid"));
            userInfo.userId = userInfo.username;
        }
        cursor.close();

        return userInfo;
    }
    
    public void logout() {
        PreferenceUtils
                .putString(
                        WCGApplication.getInstance()
                                .getApplicationContext(), "token",
                        "");
        PreferenceUtils
                .putString(
                        WCGApplication.getInstance()
                                .getApplicationContext(),
                        "expiredtime", "");
        PreferenceUtils
                .putString(
                        WCGApplication.getInstance()
                                .getApplicationContext(),
                        "gesturepwd", "");
        PreferenceUtils
                .putString(
                        WCGApplication.getInstance()
                                .getApplicationContext(),
                        "quickpay", "0");
        // Clears the cache and the table after the preference keys are blanked and quickpay is set
        // to 0, then resets AppConfig.
        clearUser();
        AppConfig.getInstance().clear();
    }
}
