/*
 * Drives LanvazoUserManager.register against a stub server: a fresh registration, rejected and
 * repeated ones, a token broadcast without a token, and re-registration after boot or app
 * replacement. Results arrive through one shared callback that records them in order in results,
 * and the tests wait on that list or on the server's received requests. Each test starts a stub
 * server with SdkTestSupport.SERVER_DATA and initialises the SDK, and the server is stopped
 * afterwards.
 */
package com.lanvazo.platform;

import static com.lanvazo.platform.SdkTestSupport.app;
import static com.lanvazo.platform.SdkTestSupport.await;
import static com.lanvazo.platform.SdkTestSupport.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvazo.platform.beans.LanvazoUser;
import com.lanvazo.platform.callbacks.LanvazoRegistrationCallback;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.helpers.InstallationHelper;

import de.greenrobot.event.EventBus;

import es.welvavia.lanvazo.common.requests.appUser.AppUserRegistrationRequest;
import es.welvavia.lanvazo.stub.LanvazoStubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoUserManagerTest {

    private LanvazoStubServer server;

    /** Every outcome the callback reported: "ok" or the failure's message. */
    private final List<String> results = new ArrayList<>();

    /**
     * One callback serves every call, so results reads in the order outcomes were reported, not
     * the order register was called.
     */
    private final LanvazoRegistrationCallback callback = new LanvazoRegistrationCallback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onFailure(LanvazoException e) {
            results.add(e.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer(SdkTestSupport.SERVER_DATA);
        SdkTestSupport.init();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one can start its own server.
        server.stop();
    }

    @Test
    public void registerGetsATokenAndRegistersTheUserOnTheServer() throws Exception {
        LanvazoClient.getUserManager().register("alice", callback);
        // The outcome is reported asynchronously, so the test waits for it before checking.
        await(() -> !results.isEmpty());

        assertEquals("[ok]", results.toString());
        LanvazoUser user = LanvazoClient.getUserManager().getUserData();
        assertEquals("alice", user.getAlias());
        // The device id is the random installation id kept in the app's private INSTALLATION file.
        assertEquals(InstallationHelper.id(app()), user.getDeviceId());
        assertNotNull(user.getGcmToken());
        assertEquals("1.3.3", user.getLibraryVersion());
        AppUserRegistrationRequest sent = (AppUserRegistrationRequest) server.received("registerUser").get(0);
        assertEquals(user.getGcmToken(), sent.getGcmToken());
        assertEquals("A", sent.getDeviceType());
    }

    @Test
    public void failuresReachTheCallbackAndBootReRegisters() throws Exception {
        LanvazoUserManager users = LanvazoClient.getUserManager();
        users.register(" ", callback);
        users.register("bob", callback);
        // This second bob call is rejected before the first one succeeds, hence the rejection sits
        // at index one and the success at index two.
        users.register("bob", callback);
        await(() -> results.size() == 3);
        assertEquals("User alias cannot be empty when registering.", results.get(0));
        assertEquals("Another registration is in process, don't worry ;)", results.get(1));
        assertEquals("ok", results.get(2));

        // Nothing changed: the server is not called again.
        users.register("bob", callback);
        await(() -> results.size() == 4);
        assertEquals("ok", results.get(3));
        assertEquals(1, server.received("registerUser").size());

        // A registration broadcast without a token.
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", ""));
        // The empty token is reported through the same callback as a failure.
        await(() -> results.size() == 5);
        assertEquals("Cannot obtain GCM Token", results.get(4));

        // After boot, and after the app is replaced, the saved alias registers again; a user
        // saved by an older library version is sent to the server anew.
        LanvazoUser saved = users.getUserData();
        ConfigurationHelper.saveUserData(new LanvazoUser("bob", saved.getDeviceId(), saved.getGcmToken(), "1.3.2"));
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The wait checks both the request count and the rewritten version, so it ends only once
        // the new save has happened.
        await(() -> server.received("registerUser").size() == 2 && "1.3.3".equals(users.getUserData().getLibraryVersion()));
        // The old version is saved again so the package-replaced broadcast has something to
        // re-send.
        ConfigurationHelper.saveUserData(new LanvazoUser("bob", saved.getDeviceId(), saved.getGcmToken(), "1.3.2"));
        // Robolectric's receivers keep actions only, so the package data stays off here.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED));
        await(() -> server.received("registerUser").size() == 3 && "1.3.3".equals(users.getUserData().getLibraryVersion()));
        // Every wake lock taken while handling the broadcasts has been released.
        assertEquals(0, SdkTestSupport.wakeLocks().size());
    }

    @Test
    public void withNoSavedUserATokenOrABootRegistersNobody() throws Exception {
        // A subscriber's exception, which the bus would only log, fails the test.
        SdkTestSupport.resetSdk();
        // Installed only after the reset, as greenrobot's EventBus refuses a new default once one
        // exists.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        LanvazoClient.init(app());

        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token"));
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // pump lets the work queued by both broadcasts run before anything is checked.
        pump();
        // Without a saved user, neither the token nor the boot creates one or triggers a
        // registration.
        assertNull(LanvazoClient.getUserManager().getUserData());
        assertTrue(server.received("registerUser").isEmpty());
        assertEquals(0, SdkTestSupport.wakeLocks().size());
    }
}
