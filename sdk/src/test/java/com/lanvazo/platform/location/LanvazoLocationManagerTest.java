/*
 * Robolectric tests of the SDK location manager, fed with GPS fixes through the shadow of
 * Android's LocationManager. setUp turns GPS on and the network provider off, then takes the
 * manager from LanvazoClient. The first test runs obtainCurrentLocation through timeouts, a live
 * fix and a fallback to an earlier fix, then tracking across a simulated reboot and a stop. The
 * second writes rows straight through LocationHelper and checks merging, date ranges and
 * hasBeenInLocation. Delayed work runs only when waitFor idles the main looper, which moves
 * Robolectric's clock on before pump.
 */
package com.lanvazo.platform.location;

import static com.lanvazo.platform.SdkTestSupport.app;
import static com.lanvazo.platform.SdkTestSupport.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.SdkTestSupport;
import com.lanvazo.platform.beans.LanvazoLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoLocationManagerTest {

    private LocationManager locations;

    private LanvazoLocationManager manager;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.init();
        locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With only GPS on, getLocationStatus is expected to report LOCATION_GPS, the first
        // assertion of currentLocationAndTrackingStoreFixes.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        manager = LanvazoClient.getLocationManager();
    }

    /**
     * The caller sets the wall-clock time, which the second test's date filters compare; elapsed
     * realtime follows Robolectric's clock, which waitFor moves.
     */
    private static Location fix(double latitude, double longitude, float accuracy, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Moves the clock on, running what falls due, and the services started meanwhile. */
    private static void waitFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        pump();
    }

    /**
     * Holds a Location or a LanvazoException per callback, in arrival order, so the first test
     * reads its three obtainCurrentLocation outcomes at indexes 0, 1 and 2.
     */
    private final List<Object> results = new ArrayList<>();

    private final LanvazoLocationManager.LanvazoLocationListener listener =
            new LanvazoLocationManager.LanvazoLocationListener() {
                @Override
                public void onGetCurrentLocation(Location currentLocation) {
                    results.add(currentLocation);
                }

                @Override
                public void onError(LanvazoException exception) {
                    results.add(exception);
                }
            };

    @Test
    public void currentLocationAndTrackingStoreFixes() throws Exception {
        assertEquals(LanvazoLocationManager.LanvazoLocationStatus.LOCATION_GPS, manager.getLocationStatus());

        // No fix at any level, and none known: an error after the three timeouts.
        manager.obtainCurrentLocation(listener);
        // Results stay empty after 20 seconds and hold the error after 30, so the timeouts
        // together end after more than 20 and at most 30 seconds of looper time.
        waitFor(10);
        waitFor(10);
        assertTrue(results.isEmpty());
        waitFor(10);
        assertTrue(results.get(0) instanceof LanvazoException);

        // A fix while the accurate request runs.
        manager.obtainCurrentLocation(listener);
        // Lets posted work run so the location request is registered before the fix is simulated;
        // otherwise the fix could arrive before any listener is in place.
        pump();
        shadowOf(locations).simulateLocation(fix(40.0, -3.0, 15, System.currentTimeMillis()));
        pump();
        assertEquals(40.0, ((Location) results.get(1)).getLatitude(), 0);
        assertEquals(1, manager.getLocationHistory(null, null).size());

        // No new fix: the last known location, stored again.
        manager.obtainCurrentLocation(listener);
        waitFor(10);
        waitFor(10);
        waitFor(10);
        assertEquals(40.0, ((Location) results.get(2)).getLatitude(), 0);
        // The same fix is written as a second row, not merged with the first, so the count goes
        // from 1 to 2.
        assertEquals(2, manager.getLocationHistory(null, null).size());
        manager.clearLocationDatabase();

        // Tracking: every fix reaches the tracking service, which stores it.
        manager.startTracking(60, 30);
        pump();
        assertTrue(manager.isTracking());
        assertEquals(Integer.valueOf(60), manager.getTrackingInterval());
        shadowOf(locations).simulateLocation(fix(41.0, -3.0, 20, System.currentTimeMillis()));
        // Sixty seconds after each fix give the tracking path time to store it before the next
        // one; two fixes, two rows.
        waitFor(60);
        shadowOf(locations).simulateLocation(fix(42.0, -3.0, 20, System.currentTimeMillis()));
        waitFor(60);
        assertEquals(2, manager.getLocationHistory(null, null).size());

        // After a reboot the Play services request is gone; BOOT_COMPLETED starts tracking again.
        GoogleApiClient client = new GoogleApiClient.Builder(app()).build();
        // Removal only takes effect if this PendingIntent matches the one tracking registered
        // with, so its request code and target must stay in step with the SDK; otherwise the
        // reboot step would pass without testing the restart.
        LocationServices.FusedLocationApi.removeLocationUpdates(client, PendingIntent.getService(app(), 0x54,
                new Intent(app(), LanvazoLocationTrackingService.class), PendingIntent.FLAG_UPDATE_CURRENT));
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        pump();
        shadowOf(locations).simulateLocation(fix(43.0, -3.0, 20, System.currentTimeMillis()));
        waitFor(60);
        assertEquals(3, manager.getLocationHistory(null, null).size());

        manager.stopTracking();
        assertFalse(manager.isTracking());
        assertEquals(Integer.valueOf(3600), manager.getTrackingInterval());
        shadowOf(locations).simulateLocation(fix(44.0, -3.0, 20, System.currentTimeMillis()));
        waitFor(60);
        assertEquals(3, manager.getLocationHistory(null, null).size());
    }

    @Test
    public void nearFixesMergeFarOnesStayApartAndHistoriesFilterByDate() throws Exception {
        // The first two fixes lie 0.0001 degrees of latitude, about 11 m, apart; the third is 0.5
        // degrees away; the fourth shares the third's position but has accuracy 500.
        LocationHelper.insertLocation(fix(40.0, -3.0, 20, 1000000));
        LocationHelper.insertLocation(fix(40.0001, -3.0, 20, 2000000));
        LocationHelper.insertLocation(fix(40.5, -3.0, 20, 3000000));
        LocationHelper.insertLocation(fix(40.5, -3.0, 500, 4000000));

        List<LanvazoLocation> merged = manager.getMergedLocationHistory(null, null);
        assertEquals(3, merged.size());
        assertEquals(new Date(1000000), merged.get(0).getStartDate());
        assertEquals(new Date(2000000), merged.get(0).getEndDate());
        // 40.00005 is the mean of 40.0 and 40.0001, and the merged radius exceeds each fix's
        // accuracy of 20.
        assertEquals(40.00005, merged.get(0).getLatitude(), 0.000001);
        assertTrue(merged.get(0).getRadius() > 20);
        assertEquals(new Date(3000000), merged.get(1).getEndDate());
        assertEquals(4, manager.getLocationHistory(null, null).size());

        // The range 1500000 to 3000000 holds the fixes at 2000000 and 3000000, so its end is
        // inclusive.
        assertEquals(2, manager.getLocationHistory(new Date(1500000), new Date(3000000)).size());
        List<LanvazoLocation> mergedBetween = manager.getMergedLocationHistory(new Date(2500000), new Date(4000000));
        assertEquals(2, mergedBetween.size());
        assertEquals(new Date(3000000), mergedBetween.get(0).getStartDate());

        // Radius 10 around the first fix: the range up to 1500000 holds that fix, while the range
        // from 2500000 holds only fixes 0.5 degrees north.
        assertTrue(manager.hasBeenInLocation(new LatLng(40.0, -3.0), 10, new Date(0), new Date(1500000)));
        assertFalse(manager.hasBeenInLocation(new LatLng(40.0, -3.0), 10, new Date(2500000), new Date(5000000)));
        manager.clearLocationDatabase();
        assertTrue(manager.getLocationHistory(null, null).isEmpty());
    }
}
