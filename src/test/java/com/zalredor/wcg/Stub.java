package com.zalredor.wcg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.ServerConfig;
import com.zalredor.wcg.tools.UserDbManager;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Test helper: a fresh stub server per test, and waiting for answers posted to the main looper. */
public final class Stub {

    private Stub() {
    }

    /**
     * Starts a server on the seed data and points the app at it: the online config
     * (WCG_HTTP_SERVER_URL, which the splash stores as switch_http) and the fallback server address
     * (serverip, which get_ip_port also sets), so that no request goes to the built-in address.
     */
    public static StubServer start() throws Exception {
        // Robolectric gives each test a new Application but keeps the app's static fields.
        reset(UserDbManager.class, "instance");
        reset(UserDbManager.class, "currentUser");
        reset(ActivityStack.class, "activityStack");
        reset(ActivityStack.class, "instance");
        ServerConfig.lastUpdateTime = 0;
        AppConfig.getInstance().clear();
        StubServer server = new StubServer(State.seed());
        System.setProperty("online.WCG_HTTP_SERVER_URL", server.start());
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "serverip", server.baseUrl());
        // as the splash stores it, for tests that start past the splash
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "switch_http", server.baseUrl());
        return server;
    }

    private static void reset(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Logs the user in without the login screen: a session on the server, and the user saved the
     * way LoginResponseCallback saves it.
     */
    public static void login(StubServer server, String username) {
        State.User u = server.state.user(username);
        UserInfo info = new UserInfo();
        info.username = u.username;
        info.token = server.state.openSession(u, 3600);
        info.expiredTime = String.valueOf(server.state.expiry(info.token));
        UserDbManager.getInstance().setUser(info);
    }

    /** Runs the main looper for half a second, for answers that may still be on their way. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** GET with the WCGAUTH header, as the app sends it, when a token is given. */
    public static String fetch(String url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("WCGAUTH", token);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page at a URL on the app's host, fetched from the stub server. */
    public static String fetch(StubServer server, String url) throws IOException {
        return fetch(url.replace(ApiUrls.baseUrl, server.baseUrl()), null);
    }

    /** The title of the page at a URL on the app's host. */
    public static String title(StubServer server, String url) throws IOException {
        String html = fetch(server, url);
        return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
    }

    /** Completes the payment partner's page: its done link answers with the way back to the app. */
    public static String pay(String page) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(page + "/done").openConnection();
        c.setInstanceFollowRedirects(false);
        Assert.assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** One finger event on the view at (x, y), then a frame of the main looper. */
    public static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
