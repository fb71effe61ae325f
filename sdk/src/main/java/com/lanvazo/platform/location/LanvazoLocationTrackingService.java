/*
 * Receives fused location updates through the PendingIntent that LocationHelper registers while
 * tracking. It initialises the client, then stores each delivered location with
 * LocationHelper.insertLocation, which also updates the merged history.
 */
package com.lanvazo.platform.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;

public class LanvazoLocationTrackingService extends IntentService {
    private static final String TAG = "LanvazoLocationTrackingService";

    public LanvazoLocationTrackingService() {
	super(TAG);
    }

    public LanvazoLocationTrackingService(String name) {
	super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
	try {
	    // Initialisation must succeed before the database is touched; on failure the intent is
	    // dropped.
	    LanvazoClient.init(getApplicationContext());
	} catch (LanvazoException e) {
	    LanvazoLogger.logGenericError(TAG, e.getMessage());
	    return;
	}
	// The plain startService intent from LocationHelper.onConnected carries no location extra, so
	// it ends in the empty branch.
	if (intent.getExtras() != null
		&& intent.getExtras().getParcelable("com.google.android.location.LOCATION") != null) {
	    Location location = intent.getExtras().getParcelable(
		    "com.google.android.location.LOCATION");
	    LanvazoLogger.logGeneric(TAG, "Obtained location: " + location.toString());
	    LocationHelper.insertLocation(location);
	} else {
	    LanvazoLogger.logGeneric(TAG, "Obtained empty location! :(");
	}
    }
}
