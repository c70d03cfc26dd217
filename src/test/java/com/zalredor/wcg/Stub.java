package com.zalredor.wcg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalredor.wcg.prefs.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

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
        StubServer server = new StubServer(State.seed());
        System.setProperty("online.WCG_HTTP_SERVER_URL", server.start());
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "serverip", server.baseUrl());
        return server;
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
}
