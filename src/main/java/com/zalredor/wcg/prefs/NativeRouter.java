/*
 * Routes URLs whose query carries a Base64 appparams value to native screens. handleAppParams
 * decodes that value, first tries a main-tab switch, then looks up its viewtype in a rule list
 * read from preferences and starts the listed activity with typed extras. A needlogin key instead
 * sends the user to a login screen for a result. onActivityResult then either replays the URL with
 * the key renamed, or loads the decoded successurl in a WebView with a login token appended for
 * the app's own hosts. Request code 10 belongs to startLogin and 11 to startMockLogin.
 */
package com.zalredor.wcg.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.response.home.RuleResp;
import com.zalredor.wcg.tools.ServerConfig;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.LoginMockActivity;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NativeRouter {
    private static NativeRouter instance;
    /**
     * Last rule list read from preferences; stays null until a non-empty value has been parsed.
     */
    private RuleResp rule;

    private NativeRouter() {
    }

    public static NativeRouter getInstance() {
        // Created on first use and reused afterwards, so a rule parsed during one call is still
        // there for the next.
        if (instance == null) {
            instance = new NativeRouter();
        }
        return instance;
    }

    public static String extractQuery(String url) {
        // The piece between the first and any second '?' is returned: "h/p?a=1&b=2" gives
        // "a=1&b=2", while "h/p" and "h/p?" give null because the split has no second piece.
        String trimmedUrl = url.trim();
        String[] split = trimmedUrl.split("[?]");
        if (trimmedUrl.length() <= 1 || split.length <= 1 || split[1] == null) {
            return null;
        }
        return split[1];
    }

    // Returns false when the rule's activity does not exist or a number parameter is missing or not a number.
    private boolean startActivityWithExtras(Activity activity, String activityName, String[] params, String[] paramsValue, String[] paramsType) {
        try {
            // Class.forName resolves the rule's viewname, so it must be a fully qualified class
            // name.
            Intent intent = new Intent(activity, Class.forName(activityName));
            for (int i = 0; i < params.length; i++) {
                // Types match exact lowercase names, and an unknown type skips that extra.
                // Example: params id,price with types int,float and values 7 and 2.5 put int 7 and
                // float 2.5.
                if (paramsType[i].equals("string")) {
                    intent.putExtra(params[i], paramsValue[i]);
                } else if (paramsType[i].equals("int")) {
                    intent.putExtra(params[i], Integer.parseInt(paramsValue[i]));
                } else if (paramsType[i].equals("float")) {
                    intent.putExtra(params[i], Float.parseFloat(paramsValue[i]));
                } else if (paramsType[i].equals("double")) {
                    intent.putExtra(params[i], Double.parseDouble(paramsValue[i]));
                } else if (paramsType[i].equals("bool")) {
                    // A missing bool value becomes false instead of failing.
                    intent.putExtra(params[i], Boolean.parseBoolean(paramsValue[i]));
                }
            }
            activity.startActivity(intent);
            // The caller is finished, so the routed screen takes its place.
            activity.finish();
            return true;
        } catch (ClassNotFoundException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadRule(Context context) {
        // An empty preference keeps whatever rule an earlier call parsed.
        String rulejson = PreferenceUtils.getString(context, "webview_native_rule");
        if (!TextUtils.isEmpty(rulejson)) {
            this.rule = new Gson().fromJson(rulejson, RuleResp.class);
        }
    }

    public static Map<String, String> parseParams(String url) {
        // Same pair parsing as parseQueryParams, applied to the query of a full URL; a URL with no
        // query gives an empty map.
        Map<String, String> map = new HashMap();
        String query = extractQuery(url);
        if (query != null) {
            for (String pair : query.split("[&]")) {
                // "a=1&b&c=&d=4=5" maps a to 1, b and c to empty strings and d to 4. Later
                // duplicates overwrite earlier ones, and empty pairs are skipped.
                String[] kv = pair.split("[=]");
                if (kv.length > 1) {
                    map.put(kv[0], kv[1]);
                } else if (!kv[0].equals("")) {
                    map.put(kv[0], "");
                }
            }
        }
        return map;
    }

    /**
     * The query must be non-null; values are stored as given, without URL decoding.
     */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> map = new HashMap();
        for (String pair : query.split("[&]")) {
            String[] kv = pair.split("[=]");
            if (kv.length > 1) {
                map.put(kv[0], kv[1]);
            } else if (!kv[0].equals("")) {
                map.put(kv[0], "");
            }
        }
        return map;
    }

    // Returns 1 when a main tab was selected, 0 for other view types and -1 when the bottom activity is not MainActivity.
    public int navigateMainTab(Activity activity, String params) {
        Map<String, String> map = parseQueryParams(params);
        String viewType = map.get("viewtype");
        String selectIndex = map.get("select_index");
        Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
        // Compares exact class names, so only MainActivity itself counts, not a subclass.
        if (bottomActivity.getClass().getName().equals(MainActivity.class.getName())) {
            MainActivity mainActivity = (MainActivity) bottomActivity;
            int viewTypeToTab = -1;
            // home maps to tab 0, list to 1 and info to 2; a missing or unknown viewtype stays -1
            // and ends in a return of 0.
            switch (viewType == null ? "" : viewType) {
                case "home":
                    viewTypeToTab = 0;
                    break;
                case "info":
                    viewTypeToTab = 2;
                    break;
                case "list":
                    viewTypeToTab = 1;
                    break;
            }
            switch (viewTypeToTab) {
                case 0:
                    mainActivity.switchTab(0, 0);
                    activity.finish();
                    return 1;
                case 1:
                    // select_index 1 picks sub-index 1 and anything else picks 0, so
                    // viewtype=list&select_index=1 calls switchTab(1, 1).
                    if ("1".equalsIgnoreCase(selectIndex)) {
                        mainActivity.switchTab(1, 1);
                    } else {
                        mainActivity.switchTab(1, 0);
                    }
                    // Only the list tab also calls finishActivitiesToMain before the caller is
                    // finished.
                    ActivityStack.getInstance().finishActivitiesToMain();
                    activity.finish();
                    return 1;
                case 2:
                    mainActivity.switchTab(2, 0);
                    activity.finish();
                    return 1;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Returns 1 when a tab switch, a started activity or a login step handled the URL, 0 when
     * there is nothing usable to route, and -1 when MainActivity is not at the bottom or no rules
     * exist. Once appparams decodes, context must be an Activity, since it is cast.
     */
    public int handleAppParams(Context context, String url) {
        // Runs before the URL checks, so even an empty URL reloads the stored rule.
        loadRule(context);
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        String query = extractQuery(url);
        // A quick substring check; the parsed map then confirms the key itself.
        if (query == null || !query.contains("appparams")) {
            return 0;
        }
        Map<String, String> map = parseParams(url);
        String appparams = map.get("appparams");
        if (TextUtils.isEmpty(appparams)) {
            return 0;
        }
        String decodedAppParams;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which counts as
            // nothing to route.
            decodedAppParams = new String(Base64.decode(appparams.getBytes(), Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return 0;
        }
        // Tab routing goes first; only a 0 from it falls through to the rule and login handling.
        int navigateResult = navigateMainTab((Activity) context, decodedAppParams);
        if (navigateResult == 0) {
            Map<String, String> appParamsMap = parseQueryParams(decodedAppParams);
            String viewtype;
            // Without needlogin the rules decide; with it, the presence of successurl chooses
            // between replaying the URL and a mock or real login.
            if (appParamsMap != null && !appParamsMap.containsKey("needlogin")) {
                // Look up the native activity configured for this view type
                viewtype = appParamsMap.get("viewtype");
                // A missing or empty rule list ends with -1.
                if (this.rule == null || this.rule.data.content.deallist.size() <= 0) {
                    return -1;
                }
                String[] params = null;
                String realActivityName = null;
                String[] typeParams = null;
                int i = 0;
                while (i < this.rule.data.content.deallist.size()) {
                    // The first case-insensitive viewtype match wins; reaching the last entry
                    // without a match returns 0, and so does a missing viewtype.
                    if (this.rule.data.content.deallist.get(i).viewtype.equalsIgnoreCase(viewtype)) {
                        // params and paramstype are comma lists read position by position, for
                        // example id,price with int,float.
                        params = this.rule.data.content.deallist.get(i).params.split(",");
                        realActivityName = this.rule.data.content.deallist.get(i).viewname;
                        typeParams = this.rule.data.content.deallist.get(i).paramstype.split(",");
                        break;
                    } else if (i != this.rule.data.content.deallist.size() - 1) {
                        i++;
                    } else {
                        return 0;
                    }
                }
                if (params != null && params.length > 0) {
                    String[] paramsValueArray = new String[params.length];
                    for (i = 0; i < params.length; i++) {
                        // Values come from the decoded appparams by name; absent ones stay null
                        // and are handled per type in startActivityWithExtras.
                        paramsValueArray[i] = appParamsMap.get(params[i]);
                    }
                    if (!startActivityWithExtras((Activity) context, realActivityName, params, paramsValueArray, typeParams)) {
                        return 0;
                    }
                }
            } else if (appParamsMap == null || !appParamsMap.containsKey("needlogin") || !decodedAppParams.contains("successurl")) {
                if (appParamsMap == null || !appParamsMap.containsKey("needlogin") || decodedAppParams.contains("successurl")) {
                    return 0;
                }
                // Login needed without a success url: retry with the login requirement removed
                if (UserDbManager.getInstance().isLoggedIn()) {
                    // Example: decoded viewtype=detail&id=7&needlogin=1 becomes
                    // viewtype=detail&id=7&nouselogin=1, is re-encoded and swapped into the URL,
                    // so the nested call takes the rule branch. Its result is ignored, and this
                    // call still returns 1.
                    handleAppParams(context, url.replace(map.get("appparams"), Base64.encodeToString(decodedAppParams.replaceAll("needlogin=", "nouselogin=").getBytes(), Base64.NO_WRAP)));
                } else {
                    // The full original URL goes out as nextUrl; onActivityResult reads it back
                    // for request 10 from the resulturl extra.
                    startLogin((Activity) context, url);
                }
            } else if (UserDbManager.getInstance().isLoggedIn()) {
                // A logged-in user with a successurl gets the mock login under request 11.
                startMockLogin((Activity) context, url);
            } else {
                startLogin((Activity) context, url);
            }
            // Every branch that reaches this point, including each login path, reports 1.
            return 1;
        } else if (navigateResult == 1) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Acts only on RESULT_OK with data holding a non-empty resulturl, which must carry an
     * appparams value because that value is decoded directly.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data, WebView webView) {
        String resulturl;
        String successurl;
        String decodeurl;
        String base64token;
        String params;
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            resulturl = data.getStringExtra("resulturl");
            if (!TextUtils.isEmpty(resulturl)) {
                Map<String, String> resultUrlParams = parseParams(resulturl);
                String decodedAppParams = new String(Base64.decode(resultUrlParams.get("appparams").getBytes(), Base64.NO_WRAP));
                Map<String, String> appParamsMap = parseQueryParams(decodedAppParams);
                if (appParamsMap == null || !appParamsMap.containsKey("successurl")) {
                    // Without successurl, request 10 replays the URL with needlogin renamed to
                    // nouselogin, as handleAppParams does for a logged-in user.
                    getInstance().handleAppParams(context, resulturl.replace(resultUrlParams.get("appparams"), Base64.encodeToString(decodedAppParams.replaceAll("needlogin=", "nouselogin=").getBytes(), Base64.NO_WRAP)));
                } else {
                    successurl = appParamsMap.get("successurl");
                    if (!TextUtils.isEmpty(successurl)) {
                        try {
                            decodeurl = URLDecoder.decode(successurl, "utf-8");
                            String token = UserDbManager.getInstance().getUser().token;
                            // With no token, nothing is loaded.
                            if (!TextUtils.isEmpty(token)) {
                                base64token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                                // logintoken is the Base64 token, clienttype the lowercased
                                // platform, wcgvcode the version code and date_nouse the current
                                // Date.toString text.
                                params = "logintoken=" + base64token + "&clienttype=" + AppConstants.platform.toLowerCase() + "&wcgvcode=" + getVersionCode() + "&date_nouse=" + new Date().toString();
                                if (!TextUtils.isEmpty(decodeurl) && isServerUrl(decodeurl)) {
                                    if (decodeurl.contains("?")) {
                                        decodeurl = decodeurl + "&" + params;
                                    } else {
                                        decodeurl = decodeurl + "?" + params;
                                    }
                                }
                                // Other hosts are still loaded, only without the appended
                                // parameters.
                                webView.loadUrl(decodeurl);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Request 11 repeats the successurl handling but does nothing when successurl is absent.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            resulturl = data.getStringExtra("resulturl");
            if (!TextUtils.isEmpty(resulturl)) {
                Map<String, String> resultUrlParams = parseParams(resulturl);
                String decodedAppParams = new String(Base64.decode(resultUrlParams.get("appparams").getBytes(), Base64.NO_WRAP));
                Map<String, String> appParamsMap = parseQueryParams(decodedAppParams);
                if (appParamsMap != null && appParamsMap.containsKey("successurl")) {
                    successurl = appParamsMap.get("successurl");
                    if (!TextUtils.isEmpty(successurl)) {
                        try {
                            decodeurl = URLDecoder.decode(successurl, "utf-8");
                            String token = UserDbManager.getInstance().getUser().token;
                            if (!TextUtils.isEmpty(token)) {
                                base64token = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                                params = "logintoken=" + base64token + "&clienttype=" + AppConstants.platform.toLowerCase() + "&wcgvcode=" + getVersionCode() + "&date_nouse=" + new Date().toString();
                                if (!TextUtils.isEmpty(decodeurl) && isServerUrl(decodeurl)) {
                                    if (decodeurl.contains("?")) {
                                        decodeurl = decodeurl + "&" + params;
                                    } else {
                                        decodeurl = decodeurl + "?" + params;
                                    }
                                }
                                webView.loadUrl(decodeurl);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // The login token goes only to pages on the app's own server: the one it talks to, or the one
    // its own pages are built on.
    private static boolean isServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        // Hosts compare case-insensitively; a URL without a host, such as a bare path, never
        // matches.
        return host != null && (host.equalsIgnoreCase(Uri.parse(ServerConfig.host).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.baseUrl).getHost()));
    }

    /**
     * Reads this app's versionCode through BaseFragmentActivity.instance, which must be set before
     * the call.
     */
    public int getVersionCode() {
        PackageInfo info = null;
        try {
            info = BaseFragmentActivity.instance.getPackageManager().getPackageInfo(BaseFragmentActivity.instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info.versionCode;
    }

    /**
     * Opens LoginMockActivity for result 11, passing the URL as nextUrl.
     */
    public void startMockLogin(Activity activity, String successurl) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginMockActivity.class);
        intent.putExtra("nextUrl", successurl);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * Opens LoginActivity for result 10, with the URL as nextUrl and result set to forResult.
     */
    public void startLogin(Activity activity, String successurl) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        intent.putExtra("result", "forResult");
        intent.putExtra("nextUrl", successurl);
        activity.startActivityForResult(intent, 10);
    }
}
