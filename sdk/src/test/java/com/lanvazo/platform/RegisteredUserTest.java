package com.lanvazo.platform;

import es.welvavia.lanvazo.stub.LanvazoStubServer;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests whose jobs need a registered user: the stand-in server runs, the SDK is
 * started and the user "alice" registered through it.
 */
public abstract class RegisteredUserTest {

    protected LanvazoStubServer server;

    @Before
    public void startWithRegisteredUser() throws Exception {
        // The server starts before init and registration, since registration calls it.
        server = SdkTestSupport.startServer(SdkTestSupport.SERVER_DATA);
        SdkTestSupport.init();
        SdkTestSupport.register("alice");
    }

    @After
    public void stopServer() {
        // Stopping the server frees the port so the next test can start one there.
        server.stop();
    }
}
