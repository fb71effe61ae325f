/*
 * Tests beacon handling: loading beacons from the stub server, starting and stopping monitoring
 * with its Bluetooth checks, turning region enter and exit events into triggerBeacon calls, stored
 * actions, messages and notifications, and the rules for repeated events. Before each test the
 * beacons are loaded, and exactly one is expected; its local id is 10. The radio is simulated by
 * calling AltBeacon's registered monitor and range notifiers directly, while
 * BeaconHelper.triggerBeaconNotification skips the radio altogether. Server-side effects are
 * checked through server.received and local ones through the beacon manager and the message
 * history.
 */
package com.lanvazo.platform.beacons;

import static com.lanvazo.platform.SdkTestSupport.app;
import static com.lanvazo.platform.SdkTestSupport.await;
import static com.lanvazo.platform.SdkTestSupport.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.RegisteredUserTest;
import com.lanvazo.platform.SdkTestSupport;
import com.lanvazo.platform.beans.LanvazoBeacon;
import com.lanvazo.platform.beans.LanvazoBeaconAction;
import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPBeacon;

import es.welvavia.lanvazo.common.requests.beacon.TriggerBeaconRequest;

import java.util.Collections;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoBeaconManagerTest extends RegisteredUserTest {

    /**
     * Proximity UUID of the single beacon in the server data; the monitored region and every
     * trigger below must use it to match.
     */
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private LanvazoBeaconManager beacons;

    @Before
    public void setUp() throws Exception {
        beacons = LanvazoClient.getBeaconManager();
        // Stays null until the callback runs, which is what the await below polls for.
        final Integer[] count = new Integer[1];
        beacons.loadBeaconsFromServer(new LanvazoCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                count[0] = data;
            }

            @Override
            public void onFailure(LanvazoException e) {
                // A load failure throws from inside the callback, so the test does not just end in
                // a timeout.
                throw new AssertionError(e);
            }
        });
        await(() -> count[0] != null);
        assertEquals(Integer.valueOf(1), count[0]);
    }

    /**
     * The system broadcast sent when the adapter's state changes, with the new state as its extra.
     */
    private static Intent bluetooth(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }

    @Test
    public void monitoringTurnsRegionEventsIntoServerNotifications() throws Exception {
        List<LanvazoBeacon> list = beacons.getBeacons();
        assertEquals(1, list.size());
        assertEquals(UUID, list.get(0).getUuid());
        assertEquals("Welcome in", list.get(0).getEnterMessage());
        assertEquals("See you soon", list.get(0).getExitMessage());

        // Monitoring is refused first for lack of the BLE system feature, then, once the feature
        // is present, because Bluetooth is disabled.
        try {
            beacons.startMonitoring();
            throw new AssertionError("no BLE yet");
        } catch (LanvazoException e) {
            assertEquals(LanvazoException.ErrorType.BLUETOOTH_LE_UNSUPPORTED, e.getErrorType());
        }
        assertFalse(beacons.deviceSupportsBle());
        // deviceSupportsBle follows the package manager's feature flag, which Robolectric lets the
        // test switch on.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        assertTrue(beacons.deviceSupportsBle());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        try {
            beacons.startMonitoring();
            throw new AssertionError("Bluetooth is off");
        } catch (LanvazoException e) {
            assertEquals(LanvazoException.ErrorType.BLUETOOTH_OFF, e.getErrorType());
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        beacons.startMonitoring();
        // pump runs the LanvazoBeaconService that startMonitoring started; after that, AltBeacon
        // is expected to hold the monitored region checked below.
        pump();
        assertTrue(beacons.isMonitoring());
        BeaconManager altBeacon = BeaconManager.getInstanceForApplication(app());
        // A single region is expected, identified by the beacon's UUID alone.
        Region region = altBeacon.getMonitoredRegions().iterator().next();
        assertEquals(UUID, region.getId1().toString());

        // The radio is a device: its events are fed to AltBeacon's notifiers.
        for (MonitorNotifier notifier : altBeacon.getMonitoringNotifiers()) {
            notifier.didEnterRegion(region);
        }
        // Entering the region is expected to start ranging in it, which is how the beacon's major
        // and minor are learned.
        assertEquals(1, altBeacon.getRangedRegions().size());
        // Major 1 and minor 2, which together with the UUID match the stored beacon with id 10.
        Beacon seen = new Beacon.Builder().setId1(UUID).setId2("1").setId3("2").build();
        for (RangeNotifier notifier : altBeacon.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Collections.singletonList(seen), altBeacon.getRangedRegions().iterator().next());
        }
        // Waits until the ENTER action is stored locally; by then the server has received the
        // trigger for the beacon's enter message, whose id is 100.
        await(() -> beacons.getActionsForBeacon(10L).size() == 1);
        assertEquals(Long.valueOf(100), ((TriggerBeaconRequest) server.received("triggerBeacon").get(0)).getIdAppBeaconMessage());
        LanvazoMessage message = LanvazoClient.getMessageManager().getMessageHistory(null, null).get(0);
        assertEquals("Welcome in", message.getContent());
        assertEquals(Long.valueOf(10), message.getIdBeacon());
        // The user notification id comes from the server's reply to the trigger; the last test
        // shows it stays null when the server cannot be reached.
        assertEquals(Long.valueOf(1), message.getIdUserNotification());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        for (MonitorNotifier notifier : altBeacon.getMonitoringNotifiers()) {
            notifier.didExitRegion(region);
        }
        // Exit adds a second action; the list is newest first, so index 0 is the EXIT, marked
        // synced once the server accepted it.
        await(() -> beacons.getActionsForBeacon(10L).size() == 2);
        List<LanvazoBeaconAction> actions = beacons.getActionsForBeacon(10L);
        assertEquals("EXIT", actions.get(0).getAction());
        assertTrue(actions.get(0).getSynced());

        // Bluetooth off pauses monitoring, on resumes it.
        app().sendBroadcast(bluetooth(BluetoothAdapter.STATE_OFF));
        pump();
        assertEquals(LanvazoBeaconService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        app().sendBroadcast(bluetooth(BluetoothAdapter.STATE_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LanvazoBeaconService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // Stopping also disables LanvazoBluetoothReceiver, so later Bluetooth changes no longer
        // restart the service.
        beacons.stopMonitoring();
        assertFalse(beacons.isMonitoring());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app(), LanvazoBluetoothReceiver.class)));
        beacons.clearAllBeaconActions();
        assertTrue(beacons.getActionsForBeacon(10L).isEmpty());
    }

    @Test
    public void actionsFollowTheSequenceAndFrequencyRules() throws Exception {
        // Calls the trigger path directly with the UUID, major 1 and minor 2, without the radio;
        // the EXIT overload takes only the UUID.
        BeaconHelper.triggerBeaconNotification(UUID, 1, 2, "ENTER");
        await(() -> beacons.getActionsForBeacon(10L).size() == 1);
        // A second ENTER while already inside is ignored, so this ENTER and the EXIT after it
        // bring the action count only from 1 to 2.
        BeaconHelper.triggerBeaconNotification(UUID, 1, 2, "ENTER");
        BeaconHelper.triggerBeaconNotification(UUID, "EXIT");
        await(() -> beacons.getActionsForBeacon(10L).size() == 2);
        // An EXIT while already outside is ignored too, which is why only two server triggers are
        // counted below.
        BeaconHelper.triggerBeaconNotification(UUID, "EXIT");
        // Back within the beacon's frequency (30 minutes): no new ENTER.
        BeaconHelper.triggerBeaconNotification(UUID, 1, 2, "ENTER");
        // A single pump so any trigger that would be sent is handled before counting; await cannot
        // be used, since no change is expected.
        pump();
        assertEquals(2, server.received("triggerBeacon").size());
        assertEquals(2, beacons.getActionsForBeacon(10L).size());

        // A beacon gone from the server turns inactive.
        DatabaseHelper.getBeaconDao().insert(new NPBeacon(99L, null, "aa", "old", null, null, 1, 1, 0, null, true, null));
        assertEquals(2, beacons.getBeacons().size());
        beacons.loadBeaconsFromServer(new LanvazoCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
            }

            @Override
            public void onFailure(LanvazoException e) {
            }
        });
        // After the sync it stays stored but inactive, so getBeacons, which is expected to list
        // only active beacons, is back to one.
        await(() -> beacons.getBeacons().size() == 1);
        assertFalse(DatabaseHelper.getBeaconDao().load(99L).getActive());
        // The second sync replaced the beacon's messages instead of adding to them.
        assertEquals(2, DatabaseHelper.getBeaconDao().load(10L).getBeaconMessages().size());
    }

    @Test
    public void whenTheServerFailsTheStoredTextIsShownAndTheActionLeftUnsynced() throws Exception {
        // With the server stopped, the trigger call fails, yet the ENTER action is still stored
        // and the beacon's stored enter text is still shown.
        server.stop();
        BeaconHelper.triggerBeaconNotification(UUID, 1, 2, "ENTER");
        await(() -> beacons.getActionsForBeacon(10L).size() == 1);

        assertFalse(beacons.getActionsForBeacon(10L).get(0).getSynced());
        LanvazoMessage message = LanvazoClient.getMessageManager().getMessageHistory(null, null).get(0);
        assertEquals("Welcome in", message.getContent());
        // No user notification id, since that only comes from a successful server reply.
        assertNull(message.getIdUserNotification());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Restarted so the inherited teardown has a running server to stop.
        server = SdkTestSupport.startServer(SdkTestSupport.SERVER_DATA);
    }
}
