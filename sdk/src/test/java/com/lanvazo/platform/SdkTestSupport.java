/*
 * Helpers shared by the SDK's Robolectric tests: they clear the SDK's static state, start the stub
 * server, initialise the SDK, and run queued main-thread work and started services so that
 * asynchronous SDK jobs finish inside a test. A typical test calls startServer, then init, which
 * resets before LanvazoClient.init, then register, whose wait loop keeps calling pump until the
 * registration callback fires. push only sends a broadcast, so nothing it sets off happens until
 * pump or await runs. wakeLocks reads the same static map that resetSdk clears.
 */
package com.lanvazo.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.SparseArray;

import com.lanvazo.platform.beacons.LanvazoBeaconService;
import com.lanvazo.platform.callbacks.LanvazoRegistrationCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.gcm.LanvazoGcmService;
import com.lanvazo.platform.helpers.GcmHelper;
import com.lanvazo.platform.helpers.InstallationHelper;
import com.lanvazo.platform.location.LanvazoLocationManager;
import com.lanvazo.platform.location.LanvazoLocationTrackingService;
import com.lanvazo.platform.location.LocationHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import es.welvavia.lanvazo.stub.LanvazoStubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.altbeacon.beacon.BeaconManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the SDK as an app does, against the stand-in server on the port that the tests'
 * app.properties names, and plays the OS's part in running started services.
 */
public final class SdkTestSupport {

    /**
     * Fixed port used by every startServer call, so a server restarted within a test is reachable
     * where the SDK already points.
     */
    public static final int SERVER_PORT = 18089;

    /**
     * Relative path, resolved against the working directory of the test run; some tests copy and
     * edit this file to start a differently configured server.
     */
    public static final File SERVER_DATA = new File("../stubs/server/app-data.json");

    private SdkTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Robolectric keeps static fields between tests: forget what an earlier test left. */
    public static void resetSdk() throws Exception {
        // Each field is set by reflection through its declared name, so a renamed field fails here
        // with NoSuchFieldException instead of silently leaving state behind; clearing the
        // initialized flags and singletons makes the next init rebuild them for the current test's
        // application.
        setStatic(LanvazoClient.class, "sInitialized", false);
        setStatic(LanvazoClient.class, "sNotificationManager", null);
        setStatic(DatabaseHelper.class, "sDatabase", null);
        setStatic(DatabaseHelper.class, "sDaoMaster", null);
        setStatic(DatabaseHelper.class, "sDaoSession", null);
        setStatic(Class.forName("com.lanvazo.platform.gcm.LanvazoFilterResolver"), "sInitialized", false);
        setStatic(GcmHelper.class, "sGcm", null);
        setStatic(InstallationHelper.class, "sID", null);
        setStatic(LanvazoLocationManager.class, "sLocationHelper", null);
        setStatic(LocationHelper.class, "sHandler", null);
        // Library singletons are cleared too, so event subscribers, monitored beacon regions and
        // image loading from an earlier test do not carry over.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(BeaconManager.class, "sInstance", null);
        setStatic(Picasso.class, "singleton", null);
        // Cleared in place through the live reference that wakeLocks returns; leftover entries
        // would otherwise be counted by a later test's wake-lock check.
        wakeLocks().clear();
    }

    /** The wake locks taken for started services that have not said they are done. */
    public static SparseArray<?> wakeLocks() throws Exception {
        // The support library's private static map of wake locks taken by startWakefulService,
        // keyed by an int id, with each entry removed by completeWakefulIntent; the array returned
        // is the live one, not a copy.
        Field field = WakefulBroadcastReceiver.class.getDeclaredField("mActiveWakeLocks");
        field.setAccessible(true);
        return (SparseArray<?>) field.get(null);
    }

    /**
     * Passing null as the receiver works only because every field named here is static; an
     * instance field would throw.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static LanvazoStubServer startServer(File data) throws Exception {
        // Each call builds a new server from the given data file; because the port is fixed,
        // callers stop the running server before starting another, as the failure tests do.
        return new LanvazoStubServer(data).start(SERVER_PORT);
    }

    /** A fresh SDK, started from the tests' app.properties. */
    public static void init() throws Exception {
        // Reset must come before init so that init starts from cleared static state and not from
        // what an earlier test left.
        resetSdk();
        LanvazoClient.init(app());
    }

    /** Runs what the main thread has queued, then each service started since, as the OS would. */
    public static void pump() {
        // Idling the main looper first runs pending main-thread work such as broadcast delivery,
        // which is where services get started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // getNextStartedService removes the intent it returns, so the loop ends only once every
        // start request has been consumed, including those made while handling earlier ones.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String service = intent.getComponent().getClassName();
            // Only the SDK's three services are run; any other started-service intent is taken off
            // the queue and dropped.
            if (service.equals(LanvazoGcmService.class.getName())) {
                onWorkerThread(Robolectric.buildIntentService(LanvazoGcmService.class, intent).create().get(), intent);
            } else if (service.equals(LanvazoLocationTrackingService.class.getName())) {
                onWorkerThread(Robolectric.buildIntentService(LanvazoLocationTrackingService.class, intent).create().get(), intent);
            } else if (service.equals(LanvazoBeaconService.class.getName())) {
                // Not an IntentService: it is created and given a single start command with flags
                // 0 and start id 1, and any further work is what it schedules itself.
                Robolectric.buildService(LanvazoBeaconService.class, intent).create().startCommand(0, 1);
            }
            // Idling again lets work the service posted to the main thread run before the next
            // started service is looked at.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An IntentService handles its intent on its own worker thread. */
    private static void onWorkerThread(IntentService service, Intent intent) {
        // A one-element array lets the lambda hand a failure back, since a lambda can only capture
        // effectively final locals.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                // getDeclaredMethod on the concrete class finds onHandleIntent only when that
                // class declares it itself; an inherited one would throw NoSuchMethodException,
                // which is reported as a failure.
                Method onHandleIntent = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
                onHandleIntent.setAccessible(true);
                onHandleIntent.invoke(service, intent);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the test failure shows the exception the
                // service itself threw.
                failure[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failure[0] = e;
            }
        });
        worker.start();
        try {
            // join makes the call synchronous: pump does not move on until the intent is handled,
            // and after join the failure array is safe to read.
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            // Rethrown on the calling thread, because an exception left on the worker thread would
            // not fail the test.
            throw new AssertionError(failure[0]);
        }
    }

    /** Pumps until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline; the condition is checked before each pump, so a condition that
        // already holds returns without pumping, and each round sleeps 10 ms to let work on other
        // threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Fails with "timed out" on the first check after ten seconds have passed, never on a
            // round that finds the condition true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            pump();
            Thread.sleep(10);
        }
    }

    /** Delivers a push as GCM does: a RECEIVE broadcast with the sender and the payload. */
    public static void push(String from, long id, String type, String message, String additionalContent, String filters) {
        // The payload is built by concatenation with no escaping, so every argument must already
        // be a valid JSON fragment: additionalContent is the inside of an object and filters the
        // inside of an array, and either may be empty.
        Intent intent = new Intent(LanvazoGcmService.ACTION_GCM_RECEIVE);
        // A null sender leaves out the from extra entirely, which the sender test uses to send a
        // push with no sender.
        if (from != null) {
            intent.putExtra("from", from);
        }
        intent.putExtra("msg", "{\"id\":" + id + ",\"content\":{\"type\":\"" + type + "\",\"message\":\"" + message
                + "\",\"creationDate\":\"2026-12-01T10:00:00+0000\",\"additionalContent\":{" + additionalContent
                + "}},\"filters\":[" + filters + "]}");
        // Only broadcasts; the SDK handles nothing until the main looper is idled by pump or
        // await.
        app().sendBroadcast(intent);
    }

    /** Registers a user through the SDK's own registration job. */
    public static void register(String alias) throws Exception {
        // An array, so the anonymous callback can set the flag.
        final boolean[] done = new boolean[1];
        LanvazoClient.getUserManager().register(alias, new LanvazoRegistrationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(LanvazoException failure) {
                // Thrown inside the callback, so it surfaces on whichever thread the SDK calls
                // onFailure from.
                throw new AssertionError(failure.getMessage());
            }
        });
        // Keeps pumping until onSuccess has run, or fails after ten seconds.
        await(() -> done[0]);
    }
}
