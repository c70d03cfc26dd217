package com.zalredor.wcg;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Base of the tests that run the app against a fresh stub server, started before each test. */
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Stub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
