/*
 * Exposes location features to callers: it reads raw and merged location history from the
 * database, starts and stops background tracking through a LocationHelper, requests a one-off
 * current location, and reports which providers are enabled. sContext and sLocationHelper are
 * static, so every instance shares them. The constructor sets the context, so an instance must be
 * built before any method that uses it. Each start call stops the previous tracking helper before
 * replacing it. The tracking flag and intervals are saved in the default SharedPreferences, so
 * isTracking and getTrackingInterval reflect the most recent start or stop.
 */
package com.lanvazo.platform.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.beans.LanvazoLocation;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPLocation;
import com.lanvazo.platform.db.NPLocationDao;
import com.lanvazo.platform.db.NPMergedLocation;
import com.lanvazo.platform.db.NPMergedLocationDao;
import com.lanvazo.platform.helpers.ConfigurationHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LanvazoLocationManager {
    private static final String TAG = "LanvazoLocationManager";
    /**
     * Application context, overwritten by every constructor call and shared by all instances.
     */
    private static Context sContext;
    /**
     * Static, so a manager instance other than the one that started tracking can still stop it.
     */
    private static LocationHelper sLocationHelper;

    /**
     * Callback for obtainCurrentLocation; each call is forwarded from
     * LocationHelper.LocationHelperListener.
     */
    public static interface LanvazoLocationListener {
	public abstract void onGetCurrentLocation(Location currentLocation);

	public abstract void onError(LanvazoException exception);
    }

    /**
     * Result of getLocationStatus, derived from whether the GPS and network providers are each
     * enabled.
     */
    public static enum LanvazoLocationStatus {
	LOCATION_DISABLED, LOCATION_NETWORK, LOCATION_GPS, LOCATION_GPS_AND_NETWORK;
    }
    /**
     * Preference keys written by setTracking; KEY_FASTEST_INTERVAL is written and removed but not
     * read in this class.
     */
    private static String KEY_IS_TRACKING = "IS_TRACKING";
    private static String KEY_FASTEST_INTERVAL = "FASTEST_INTERVAL";
    private static String KEY_TRACKING_INTERVAL = "TRACKING_INTERVAL";

    public LanvazoLocationManager(Context context) {
	// Keeping the application context means the static field does not hold on to a shorter-lived
	// context such as an activity.
	sContext = context.getApplicationContext();
    }

    /**
     * Treats the target as a circle of the given radius and each stored raw location as a circle
     * of its stored radius, and returns on the first overlap. For example, a target radius of 50,
     * a stored radius of 30 and centres 70 m apart give 70 < 80, which is a match. Null dates
     * search the whole history.
     */
    public boolean hasBeenInLocation(LatLng location, float radius, Date startDate, Date endDate) {
	List<LanvazoLocation> locations = getLocationHistory(startDate, endDate);
	Location locationToFind = new Location("BASE");
	locationToFind.setLatitude(location.latitude);
	locationToFind.setLongitude(location.longitude);
	locationToFind.setAccuracy(radius);
	// One Location object is reused and overwritten for every row.
	Location savedLocation = new Location("DUMMY");
	for (LanvazoLocation lanvazoLocation : locations) {
	    savedLocation.setLatitude(lanvazoLocation.getLatitude());
	    savedLocation.setLongitude(lanvazoLocation.getLongitude());
	    savedLocation.setAccuracy(lanvazoLocation.getRadius());
	    if (LocationHelper.locationsMatch(locationToFind, savedLocation)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Filters only when both dates are non-null, inclusive at both ends; if either date is null,
     * every row is returned. Rows come back in ascending id order.
     */
    public List<LanvazoLocation> getLocationHistory(Date startDate, Date endDate) {
	List<LanvazoLocation> locations = new ArrayList<LanvazoLocation>();
	List<NPLocation> npLocations = null;
	if (startDate != null && endDate != null) {
	    npLocations = DatabaseHelper
		    .getLocationDao()
		    .queryBuilder()
		    .where(DatabaseHelper
			    .getLocationDao()
			    .queryBuilder()
			    .and(NPLocationDao.Properties.LocationTimestamp.le(endDate),
				    NPLocationDao.Properties.LocationTimestamp.ge(startDate)))
		    .orderAsc(NPLocationDao.Properties.Id).list();
	} else {
	    npLocations = DatabaseHelper.getLocationDao().queryBuilder()
		    .orderAsc(NPLocationDao.Properties.Id).list();
	}
	for (NPLocation npLocation : npLocations) {
	    locations.add(new LanvazoLocation(npLocation.getLocationTimestamp(), npLocation
		    .getLatitude(), npLocation.getLongitude(), npLocation.getRadius()));
	}
	return locations;
    }

    /**
     * With both dates set, it keeps only merged entries that lie wholly inside the range: started
     * at or after startDate and ended at or before endDate. An entry that straddles either
     * boundary is excluded. No ordering is applied.
     */
    public List<LanvazoLocation> getMergedLocationHistory(Date startDate, Date endDate) {
	List<LanvazoLocation> locations = new ArrayList<LanvazoLocation>();
	List<NPMergedLocation> npLocations = null;
	if (startDate != null && endDate != null) {
	    npLocations = DatabaseHelper
		    .getMergedLocationDao()
		    .queryBuilder()
		    .where(DatabaseHelper
			    .getMergedLocationDao()
			    .queryBuilder()
			    .and(NPMergedLocationDao.Properties.EndDate.le(endDate),
				    NPMergedLocationDao.Properties.StartDate.ge(startDate))).list();
	} else {
	    npLocations = DatabaseHelper.getMergedLocationDao().queryBuilder().list();
	}
	for (NPMergedLocation npLocation : npLocations) {
	    locations.add(new LanvazoLocation(npLocation.getStartDate(), npLocation.getEndDate(),
		    npLocation.getLatitude(), npLocation.getLongitude(), npLocation.getRadius()));
	}
	return locations;
    }

    /**
     * Uses the configured intervals, in seconds. Any existing helper is stopped first, so its
     * update registration is removed before a new one is made.
     */
    public void startTracking() {
	LanvazoLogger.logGeneric(TAG, "Start location tracking every "
		+ ConfigurationHelper.getAppData().getCustomization().getTrackingInterval()
			.toString() + " seconds");
	if (sLocationHelper != null) {
	    sLocationHelper.stopTracking();
	}
	// Tracking results go to LanvazoLocationTrackingService, so no listener is needed.
	sLocationHelper = new LocationHelper(sContext, null);
	sLocationHelper.startTracking();
	setTracking(true,
		ConfigurationHelper.getAppData().getCustomization().getTrackingInterval(),
		ConfigurationHelper.getAppData().getCustomization().getTrackingFastestInterval());
    }

    /**
     * A fresh helper is built for each request, so separate requests do not share level or timeout
     * state. That helper steps down from high accuracy to balanced to low power, then to the last
     * known location.
     */
    public void obtainCurrentLocation(final LanvazoLocationListener listener) {
	LocationHelper helper = new LocationHelper(sContext, new LocationHelper.LocationHelperListener() {
	    @Override
	    public void onGetCurrentLocation(Location currentLocation) {
		listener.onGetCurrentLocation(currentLocation);
	    }

	    @Override
	    public void onError(LanvazoException exception) {
		listener.onError(exception);
	    }
	});
	helper.obtainAccurateLocation();
    }

    /**
     * Intervals are in seconds; LocationHelper converts them to milliseconds. They are persisted
     * unchanged, so getTrackingInterval returns seconds. A null trackingInterval throws at
     * toString.
     */
    public void startTracking(Integer trackingInterval, Integer trackingFastestInterval) {
	LanvazoLogger.logGeneric(TAG, "Start location tracking every "
		+ trackingInterval.toString() + " seconds");
	if (sLocationHelper != null) {
	    sLocationHelper.stopTracking();
	}
	sLocationHelper = new LocationHelper(sContext, null);
	sLocationHelper.startTracking(trackingInterval, trackingFastestInterval);
	setTracking(true, trackingInterval, trackingFastestInterval);
    }

    public void stopTracking() {
	LanvazoLogger.logGeneric(TAG, "Stop location tracking");
	// When no helper exists, for example after the static field has been cleared with the process,
	// a new unconnected one is built. Its stopTracking then only stops the service and skips
	// removeLocationUpdates.
	if (sLocationHelper == null) {
	    sLocationHelper = new LocationHelper(sContext, null);
	}
	sLocationHelper.stopTracking();
	// Removing the stored intervals makes getTrackingInterval fall back to the configured default.
	setTracking(false);
    }

    public void clearLocationDatabase() {
	// Deletes only the raw location table; merged locations are kept.
	DatabaseHelper.getLocationDao().deleteAll();
    }

    private void setTracking(boolean isTracking, Integer trackingInterval,
	    Integer trackingFastestInterval) {
	SharedPreferences.Editor spe = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
	spe.putBoolean(KEY_IS_TRACKING, isTracking);
	spe.putInt(KEY_TRACKING_INTERVAL, trackingInterval);
	spe.putInt(KEY_FASTEST_INTERVAL, trackingFastestInterval);
	// commit writes synchronously, so an isTracking call made right after sees the new value.
	spe.commit();
    }

    private void setTracking(boolean isTracking) {
	SharedPreferences.Editor spe = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
	spe.putBoolean(KEY_IS_TRACKING, isTracking);
	spe.remove(KEY_FASTEST_INTERVAL);
	spe.remove(KEY_TRACKING_INTERVAL);
	spe.commit();
    }

    public boolean isTracking() {
	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
	return sp.getBoolean(KEY_IS_TRACKING, false);
    }

    public Integer getTrackingInterval() {
	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
	// The configured interval is the default when nothing is stored, which is the case before any
	// start and after a stop.
	return sp.getInt(KEY_TRACKING_INTERVAL, ConfigurationHelper
		.getAppData().getCustomization().getTrackingInterval());
    }

    /**
     * An exception from isProviderEnabled is swallowed, and that provider is then counted as
     * disabled.
     */
    public LanvazoLocationStatus getLocationStatus() {
	LocationManager locationManager = (LocationManager) sContext
		.getSystemService(Context.LOCATION_SERVICE);
	boolean gps_enabled = false;
	boolean network_enabled = false;
	try {
	    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	} catch (Exception ex) {}
	try {
	    network_enabled = locationManager
		    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	} catch (Exception ex) {}
	// The combined case is checked first; otherwise a device with both providers enabled would be
	// reported as GPS only.
	if (gps_enabled && network_enabled)
	    return LanvazoLocationStatus.LOCATION_GPS_AND_NETWORK;
	if (gps_enabled)
	    return LanvazoLocationStatus.LOCATION_GPS;
	if (network_enabled)
	    return LanvazoLocationStatus.LOCATION_NETWORK;
	return LanvazoLocationStatus.LOCATION_DISABLED;
    }
}
