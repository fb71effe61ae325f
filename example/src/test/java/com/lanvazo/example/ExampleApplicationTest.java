/*
 * Starts a stub lanvaZo server on port 18080 from a JSON data file and lets Robolectric create the
 * example application. It then registers a user through the SDK and checks the outcome on both the
 * client and the server. Robolectric does not run started services by itself, so the test pumps
 * the main looper and runs each started LanvazoGcmService until the callback answers or ten
 * seconds pass.
 */
package com.lanvazo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.callbacks.LanvazoRegistrationCallback;
import com.lanvazo.platform.gcm.LanvazoGcmService;

import es.welvavia.lanvazo.stub.LanvazoStubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the example app in Robolectric, the Android host here, against the stand-in server that
 * its app.properties points at, and registers a user there.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApplicationTest {

    @Test
    public void appStartsTheSdkAgainstTheStandInServer() throws Exception {
        // The relative path is resolved from the working directory, so the data file is found only
        // when the test runs from the example module's directory.
        LanvazoStubServer server = new LanvazoStubServer(new File("../stubs/server/app-data.json")).start(18080);
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof ExampleApplication);

            // A one-slot array lets the anonymous callback write a result that the test thread
            // then reads; null means no answer yet.
            final String[] result = new String[1];
            LanvazoClient.getUserManager().register("example-user", new LanvazoRegistrationCallback() {
                @Override
                public void onSuccess() {
                    result[0] = "registered";
                }

                @Override
                public void onFailure(LanvazoException e) {
                    result[0] = e.getMessage();
                }
            });
            // Ten-second deadline. If it passes with no answer, result stays null and the first
            // assertion fails.
            long end = System.currentTimeMillis() + 10000;
            while (result[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedService();
                if (started != null) {
                    // Builds the started intent service and runs its handler synchronously on the
                    // test thread.
                    Robolectric.buildIntentService(LanvazoGcmService.class, started).create().handleIntent();
                }
                Thread.sleep(10);
            }

            assertEquals("registered", result[0]);
            assertEquals("example-user", LanvazoClient.getUserManager().getUserData().getAlias());
            // Exactly one registerUser call must reach the server, so a repeated registration
            // would fail here.
            assertEquals(1, server.received("registerUser").size());
        } finally {
            // Stopping in finally frees port 18080 even when an assertion fails.
            server.stop();
        }
    }
}
