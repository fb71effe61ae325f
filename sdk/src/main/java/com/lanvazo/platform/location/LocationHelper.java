/*
 * Wraps a Google Play services fused location client for two modes, chosen by mLocationType before
 * connecting: a one-off instant fix and continuous tracking. An instant request starts at high
 * accuracy. After each connect, a ten-second timeout is posted on a main-looper handler; when it
 * fires, the client disconnects and the request retries at the next lower power level, ending with
 * the last known location. Tracking registers a PendingIntent to LanvazoLocationTrackingService
 * instead of this listener. Both paths store fixes with insertLocation, which writes a raw row and
 * then either extends the newest merged location or starts a new one.
 */
package com.lanvazo.platform.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPLocation;
import com.lanvazo.platform.db.NPLocationDao;
import com.lanvazo.platform.db.NPMergedLocation;
import com.lanvazo.platform.db.NPMergedLocationDao;
import com.lanvazo.platform.helpers.ConfigurationHelper;

import java.util.Date;
import java.util.List;

public final class LocationHelper implements LocationListener, GoogleApiClient.ConnectionCallbacks,
	GoogleApiClient.OnConnectionFailedListener {

    public static interface LocationHelperListener {

        public abstract void onGetCurrentLocation(Location currentLocation);

        public abstract void onError(LanvazoException exception);

    }
    /**
     * The level chooses which timeout runnable onConnected posts, and so which fallback step
     * follows.
     */
    private static final int LEVEL_ACCURATE = 0;
    private static final int LEVEL_BALANCED = 1;
    private static final int LEVEL_LOW_POWER = 2;
    /**
     * Maximum gap, in metres, between two accuracy radii for a fix to merge into the latest merged
     * location.
     */
    private static final int MAX_ACCURACY_DIFFERENCE = 100;
    /**
     * Used as both the request expiration and the handler timeout, so the request and its fallback
     * expire together.
     */
    private static final int EXPIRATION_MILLIS = 10000;
    private static final int LOCATION_TYPE_INSTANT = 1;
    private static final int LOCATION_TYPE_TRACKING = 2;
    private static final String TAG = "LocationHelper";
    private static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS_INSTANT = 5;
    private static final long UPDATE_INTERVAL_INSTANT = MILLISECONDS_PER_SECOND
	    * UPDATE_INTERVAL_IN_SECONDS_INSTANT;
    private static final int FASTEST_INTERVAL_IN_SECONDS_INSTANT = 1;
    private static final long FASTEST_INTERVAL_INSTANT = MILLISECONDS_PER_SECOND
	    * FASTEST_INTERVAL_IN_SECONDS_INSTANT;
    /**
     * The PendingIntent built in onConnected and the one rebuilt in stopTracking use this same
     * code and target, so they match. That match lets removeLocationUpdates find the registration.
     */
    private static final int REQUEST_TRACKING = 0x54;

    /**
     * Created only by obtainAccurateLocation and shared by all instances. The instant branch of
     * onConnected dereferences it, which works because the balanced and low-power steps are
     * reached only through timeouts posted on it.
     */
    private static Handler sHandler;
    private Context mContext;
    private LocationHelperListener mListener;
    private GoogleApiClient mLocationClient;
    private LocationRequest mLocationRequestInstant;
    private LocationRequest mLocationRequestTracking;
    /**
     * onConnected reads mLevel and mLocationType, so both must be set before connect is called.
     */
    private int mLevel;
    private int mLocationType;
    // On timeout, fall back from accurate to balanced to low power, and finally to the last known location.
    private final Runnable mExpiredRunnableAccurate = new Runnable() {
	@Override
	public void run() {
	    // Disconnecting first lets the next level's connect call open a fresh connection whose
	    // onConnected registers the new request.
	    if (mLocationClient != null && mLocationClient.isConnected()) {
		mLocationClient.disconnect();
	    }
	    obtainBalancedLocation();
	}
    };
    private final Runnable mExpiredRunnableBalanced = new Runnable() {
	@Override
	public void run() {
	    if (mLocationClient != null && mLocationClient.isConnected()) {
		mLocationClient.disconnect();
	    }
	    obtainLowPowerLocation();
	}
    };
    private final Runnable mExpiredRunnableLowPower = new Runnable() {
	@Override
	public void run() {
	    LanvazoLogger.logGeneric(TAG, "Trying to the last known location...");
	    // Cancels any timeouts still pending, so no further fallback runs after this final step.
	    if (sHandler != null) {
		sHandler.removeCallbacks(mExpiredRunnableAccurate);
		sHandler.removeCallbacks(mExpiredRunnableBalanced);
		sHandler.removeCallbacks(mExpiredRunnableLowPower);
	    }
	    Location lastLocation = null;
	    if (mLocationClient != null) {
		// The client is queried before it is disconnected. A last known location is stored just
		// like a fresh fix.
		lastLocation = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
		if (mLocationClient.isConnected()) {
		    mLocationClient.disconnect();
		}
	    }
	    if (lastLocation != null) {
		insertLocation(lastLocation);
		returnLocation(lastLocation);
	    } else {
		LanvazoLogger.logGenericError(TAG,
			"Unable to obtain location by any means available :(");
		if (mListener != null) {
		    mListener.onError(new LanvazoException(
			    "Unable to obtain location by any means available."));
		}
	    }
	}
    };

    /**
     * The client is built but not connected; the obtain and tracking methods connect it. A null
     * listener is passed for tracking, in which case errors are only logged.
     */
    public LocationHelper(Context context, LocationHelperListener listener) {
	mContext = context;
	mListener = listener;
	mLocationClient = new GoogleApiClient.Builder(mContext).addApi(LocationServices.API)
		.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }

    /**
     * The last power level. Its timeout leads to the last-known-location fallback rather than
     * another request.
     */
    private void obtainLowPowerLocation() {
	LanvazoLogger.logMethodEnter(TAG, "obtainLowPowerLocation");
	mLevel = LEVEL_LOW_POWER;
	mLocationType = LOCATION_TYPE_INSTANT;
	mLocationRequestInstant = LocationRequest.create();
	mLocationRequestInstant.setPriority(LocationRequest.PRIORITY_LOW_POWER);
	mLocationRequestInstant.setInterval(UPDATE_INTERVAL_INSTANT);
	mLocationRequestInstant.setNumUpdates(1);
	mLocationRequestInstant.setFastestInterval(FASTEST_INTERVAL_INSTANT);
	mLocationClient.connect();
    }

    private void obtainBalancedLocation() {
	LanvazoLogger.logMethodEnter(TAG, "obtainBalancedLocation");
	mLevel = LEVEL_BALANCED;
	mLocationType = LOCATION_TYPE_INSTANT;
	mLocationRequestInstant = LocationRequest.create();
	mLocationRequestInstant.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
	mLocationRequestInstant.setInterval(UPDATE_INTERVAL_INSTANT);
	mLocationRequestInstant.setNumUpdates(1);
	mLocationRequestInstant.setFastestInterval(FASTEST_INTERVAL_INSTANT);
	mLocationClient.connect();
    }

    /**
     * Entry point for an instant fix: one update (setNumUpdates 1), a 5000 ms interval and a 1000
     * ms fastest interval. This is the only place the shared handler is created.
     */
    public void obtainAccurateLocation() {
	LanvazoLogger.logMethodEnter(TAG, "obtainAccurateLocation");
	if (sHandler == null) {
	    sHandler = new Handler(Looper.getMainLooper());
	}
	mLevel = LEVEL_ACCURATE;
	mLocationType = LOCATION_TYPE_INSTANT;
	mLocationRequestInstant = LocationRequest.create();
	mLocationRequestInstant.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	mLocationRequestInstant.setInterval(UPDATE_INTERVAL_INSTANT);
	mLocationRequestInstant.setNumUpdates(1);
	mLocationRequestInstant.setFastestInterval(FASTEST_INTERVAL_INSTANT);
	mLocationClient.connect();
    }

    /**
     * Converts the configured seconds to milliseconds; for example, 60 becomes 60000.
     */
    public void startTracking() {
	doStartTracking(MILLISECONDS_PER_SECOND
		* ConfigurationHelper.getAppData().getCustomization().getTrackingInterval().intValue(),
		MILLISECONDS_PER_SECOND
			* ConfigurationHelper.getAppData().getCustomization().getTrackingFastestInterval()
				.intValue());
    }

    public void startTracking(Integer trackingInterval, Integer trackingFastestInterval) {
	doStartTracking(MILLISECONDS_PER_SECOND * trackingInterval.intValue(),
		MILLISECONDS_PER_SECOND * trackingFastestInterval.intValue());
    }

    /**
     * Tracking uses high accuracy with no update count and no expiration, so updates continue
     * until stopTracking removes them.
     */
    private void doStartTracking(long trackingInterval, long trackingFastestInterval) {
	mLocationType = LOCATION_TYPE_TRACKING;
	mLocationRequestTracking = LocationRequest.create();
	mLocationRequestTracking.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	mLocationRequestTracking.setInterval(trackingInterval);
	mLocationRequestTracking.setFastestInterval(trackingFastestInterval);
	mLocationClient.connect();
    }

    public void stopTracking() {
	// Rebuilds a PendingIntent matching the one registered in onConnected. Updates are removed
	// only while this client is connected; otherwise only the service is stopped.
	Intent activeIntentHigh = new Intent(mContext, LanvazoLocationTrackingService.class);
	PendingIntent callbackIntentHigh = PendingIntent.getService(mContext, REQUEST_TRACKING,
		activeIntentHigh, PendingIntent.FLAG_UPDATE_CURRENT);
	mContext.stopService(activeIntentHigh);
	if (mLocationClient.isConnected()) {
	    LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient,
		    callbackIntentHigh);
	    mLocationClient.disconnect();
	}
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
	LanvazoLogger.logGenericError(TAG, "Unable to connect to the Location Services :(");
	if (mListener != null) {
	    mListener.onError(new LanvazoException("Unable to connect to the Location Services."));
	}
    }

    @Override
    public void onConnected(Bundle arg0) {
	// Runs after every successful connect, and mLocationType decides what gets registered.
	switch (mLocationType) {
	case LOCATION_TYPE_INSTANT:
	    // Set here rather than in the obtain methods, so the request expires ten seconds after
	    // connecting, in step with the posted timeout.
	    mLocationRequestInstant.setExpirationDuration(EXPIRATION_MILLIS);
	    LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient,
		    mLocationRequestInstant, this);
	    switch (mLevel) {
	    case LEVEL_ACCURATE:
		sHandler.postDelayed(mExpiredRunnableAccurate, EXPIRATION_MILLIS);
		break;
	    case LEVEL_BALANCED:
		sHandler.postDelayed(mExpiredRunnableBalanced, EXPIRATION_MILLIS);
		break;
	    case LEVEL_LOW_POWER:
		sHandler.postDelayed(mExpiredRunnableLowPower, EXPIRATION_MILLIS);
		break;
	    }
	    break;
	case LOCATION_TYPE_TRACKING:
	    // The service is started once with a plain intent before the PendingIntent for the same
	    // service is registered for updates.
	    Intent activeIntent = new Intent(mContext, LanvazoLocationTrackingService.class);
	    mContext.startService(activeIntent);
	    PendingIntent callbackIntent = PendingIntent.getService(mContext, REQUEST_TRACKING,
		    activeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient,
		    mLocationRequestTracking, callbackIntent);
	    break;
	}
    }

    @Override
    public void onConnectionSuspended(int arg0) {}

    /**
     * Expects a non-null mListener; tracking fixes are delivered to the service instead of here.
     */
    public void returnLocation(Location location) {
	LanvazoLogger.logGeneric(TAG, "Obtained location: " + location.toString());
	mListener.onGetCurrentLocation(location);
    }

    /**
     * Two fixes match when the distance between centres is strictly less than the sum of their
     * accuracy radii. For example, accuracies of 15 and 30 match at 40 m apart but not at 45 m.
     */
    public static boolean locationsMatch(Location loc1, Location loc2) {
	float distance = loc1.distanceTo(loc2);
	float distanceAccuracy = loc1.getAccuracy() + loc2.getAccuracy();
	if (distance < distanceAccuracy) {
	    return true;
	}
	return false;
    }

    // Midpoint of the great-circle segment between both points.
    private static LatLng midPoint(LatLng loc1, LatLng loc2) {
	double dLon = Math.toRadians(loc2.longitude - loc1.longitude);
	double lat1 = Math.toRadians(loc1.latitude);
	double lat2 = Math.toRadians(loc2.latitude);
	double lon1 = Math.toRadians(loc1.longitude);
	// Bx and By place the second point in the first point's meridian frame. For example, the
	// points (0,0) and (0,90) give Bx 0 and By 1, so lat3 is 0 and lon3 is 45°.
	double Bx = Math.cos(lat2) * Math.cos(dLon);
	double By = Math.cos(lat2) * Math.sin(dLon);
	double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2),
		Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
	double lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx);

	return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    // Stores the location and merges it into the latest merged location when both overlap.
    protected static void insertLocation(Location location) {
	// Keeps two tables: every fix goes into the raw table, and the merged table holds runs of
	// overlapping fixes.
	NPLocationDao locationDao = DatabaseHelper.getLocationDao();
	NPMergedLocationDao mergedLocationDao = DatabaseHelper.getMergedLocationDao();

	boolean insert = true;
	// Only the merged row with the highest id is a candidate, so returning to an older place
	// starts a new merged row.
	List<NPMergedLocation> lastMergedLocations = mergedLocationDao.queryBuilder()
		.orderDesc(NPMergedLocationDao.Properties.Id).limit(1).list();
	if (!lastMergedLocations.isEmpty()) {
	    NPMergedLocation mergedLocation = lastMergedLocations.get(0);
	    Location mergedLoc = new Location("DUMMY");
	    mergedLoc.setLatitude(mergedLocation.getLatitude());
	    mergedLoc.setLongitude(mergedLocation.getLongitude());
	    mergedLoc.setAccuracy(mergedLocation.getRadius());
	    // Both overlap and similar accuracy are required. For example, accuracies of 20 and 150
	    // differ by 130, so the fix starts a new row even when the circles overlap.
	    if (locationsMatch(location, mergedLoc)
		    && Math.abs(location.getAccuracy() - mergedLoc.getAccuracy()) < MAX_ACCURACY_DIFFERENCE) {
		LatLng mean = LocationHelper.midPoint(
			new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(
				mergedLoc.getLatitude(), mergedLoc.getLongitude()));
		// For example, accuracies of 20 and 30 with centres 40 m apart give 30 + 20 = 50. Because
		// the max is at least the old radius, a merged radius never shrinks.
		float radius = Math.max(location.getAccuracy(), mergedLoc.getAccuracy())
			+ location.distanceTo(mergedLoc) / 2.0f;
		mergedLocation.setLatitude(mean.latitude);
		mergedLocation.setLongitude(mean.longitude);
		mergedLocation.setRadius(radius);
		// The start date is kept, and the end date moves forward to this fix's time.
		mergedLocation.setEndDate(new Date(location.getTime()));
		mergedLocationDao.update(mergedLocation);
		insert = false;
	    }
	}

	if (insert) {
	    mergedLocationDao.insert(new NPMergedLocation(null, new Date(location.getTime()),
		    new Date(location.getTime()), location.getLatitude(), location.getLongitude(),
		    location.getAccuracy()));
	}

	// A raw row is inserted whether or not the fix merged.
	locationDao.insert(new NPLocation(null, new Date(location.getTime()), location
		.getLatitude(), location.getLongitude(), location.getAccuracy()));
    }

    @Override
    public void onLocationChanged(Location location) {
	// The first fix cancels every pending timeout and disconnects, which ends the fallback chain
	// before the fix is stored and returned.
	if (sHandler != null) {
	    sHandler.removeCallbacks(mExpiredRunnableAccurate);
	    sHandler.removeCallbacks(mExpiredRunnableBalanced);
	    sHandler.removeCallbacks(mExpiredRunnableLowPower);
	}
	mLocationClient.disconnect();
	insertLocation(location);
	returnLocation(location);
    }
}
