/*
 * Calls request functions in net/api directly with a BaseCallback subclass and checks parsing and
 * error handling against the stub server. Recorder keeps what the callbacks deliver, and the tests
 * wait on its complete flag before reading result or error. setUp runs the splash first so the
 * request layer has the server address and a running activity.
 */
package com.zalredor.wcg.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.WCGApplication;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.api.HomeRequests;
import com.zalredor.wcg.net.response.home.HomeInfoResp;
import com.zalredor.wcg.net.response.home.ShouYiInfoResp;
import com.zalredor.wcg.ui.SplashActivity;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Requests through net/api, HttpRequest and BaseCallback against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest extends ServerTest {

    /**
     * The tests read result and error only after complete is set, so they rely on onComplete
     * coming after the success or failure callback.
     */
    static class Recorder<T> extends BaseCallback<T> {
        T result;
        String error;
        boolean complete;

        /**
         * The response class goes to BaseCallback so the success callback receives a typed result.
         */
        Recorder(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onSuccessful(int statusCode, Header[] headers, T result) {
            this.result = result;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String error, Throwable t) {
            this.error = error;
        }

        @Override
        public void onComplete() {
            complete = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The splash stores the online config's server address as switch_http; requests need a
        // running activity (HttpRequest checks the network through it).
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void homeDealsArriveParsedFromTheServersState() throws Exception {
        Recorder<HomeInfoResp> cb = new Recorder<HomeInfoResp>(HomeInfoResp.class);
        HomeRequests.getHomeInfo(WCGApplication.getInstance(), new RequestParams(), cb);
        Stub.await(() -> cb.complete);

        assertNull(cb.error);
        HomeInfoResp.HomeInfoDataResp.HomeInfoContentResp content = cb.result.data.content;
        assertEquals(3, content.deallist.size());
        assertEquals(301, content.deallist.get(0).dealid);
        // 23000 of 500000 sold by the seeded orders
        assertEquals(4, content.deallist.get(0).schedule);
        // Picture links point at the stub server's own base URL.
        assertTrue(content.picList.get(0).page_url.startsWith(server.baseUrl()));
        // The last logged request carries the client type parameter that the request layer adds.
        assertTrue(server.state.log.get(server.state.log.size() - 1).contains("clienttype=ANDROID"));
    }

    @Test
    public void aLoginOnlyCallWithoutTokenFailsWithTheServersMessage() throws Exception {
        // There is no Stub.login here, so the call goes out without a token.
        Recorder<ShouYiInfoResp> cb = new Recorder<ShouYiInfoResp>(ShouYiInfoResp.class);
        HomeRequests.getShouYiInfo(WCGApplication.getInstance(), new RequestParams(), cb);
        Stub.await(() -> cb.complete);

        // A refused call delivers no result, and its error is the server's message passed through
        // unchanged.
        assertNull(cb.result);
        assertEquals(StubServer.NOT_LOGGED_IN, cb.error);
    }
}
