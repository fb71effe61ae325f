package com.lanvazo.platform;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.lanvazo.platform.gcm.LanvazoGcmService;
import com.lanvazo.platform.location.LanvazoLocationManager;

/** Broadcast receiver for actions about lanvaZo library. */
public final class LanvazoBroadcastReceiver extends WakefulBroadcastReceiver {

    /** Log tag. */
    private static final String TAG = "LanvazoBroadcastReceiver";

    /** Intent broadcasted by the GCM library when the library is correctly registered into the service. */
    public static final String ACTION_GCM_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    /** Intent broadcasted by the GCM library when a push notification is received. */
    public static final String ACTION_GCM_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /*
     *  @see android.support.v4.content.WakefulBroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast can start the process before the application has run init(). init() returns
        // at once if the library is already initialized.
        try {
            // Init the library even if it is not initialized
            LanvazoClient.init(context);
            LanvazoLogger.logMethodEnter(TAG, "onReceive", intent.getAction());
        } catch (LanvazoException e) {
            // On a failed init the broadcast is still acknowledged as OK, and no service is
            // started. This means no wake lock is taken.
            setResultCode(Activity.RESULT_OK);
            LanvazoLogger.logMethodError(TAG, "onReceive", e.getMessage());
            return;
        }

        // Restart the location provider after device reboot
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Tracking only restarts when the manager reports that it was tracking before the
            // reboot.
            LanvazoLocationManager locationManager = LanvazoClient.getLocationManager();
            if (locationManager.isTracking()) {
                locationManager.startTracking();
            }
        }

        // Delegate job to service
        ComponentName comp = new ComponentName(context.getPackageName(), LanvazoGcmService.class.getName());
        // The intent is aimed at the library's own service and keeps its action and extras. The
        // service must release the wake lock through completeWakefulIntent.
        startWakefulService(context, intent.setComponent(comp));
    }

}
