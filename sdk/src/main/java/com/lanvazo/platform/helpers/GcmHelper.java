/*
 * Registers the device with Google Cloud Messaging off the main thread and reports outcomes
 * through the default EventBus. register caches the application context and a lazily created
 * GoogleCloudMessaging instance, then requests registration for the sender id from
 * ConfigurationHelper, which must be initialized first.
 */
package com.lanvazo.platform.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.events.ErrorEvent;
import com.lanvazo.platform.events.GcmRegistrationCompleteEvent;

import de.greenrobot.event.EventBus;

public abstract class GcmHelper {
    private static GoogleCloudMessaging sGcm;
    private static Context sContext;
    public final static String TAG = "GcmHelper";

    public static void register(Context context) {
        sContext = context.getApplicationContext();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    // Created once and reused by later register calls.
                    if (sGcm == null) {
                        sGcm = GoogleCloudMessaging.getInstance(sContext);
                    }

                    // The returned id is not used here, and failures are only logged;
                    // completeRegistration and errorInRegistration publish the results.
                    sGcm.register(ConfigurationHelper.getAppData().getGcmSender());
                } catch (Exception ex) {
                    LanvazoLogger.logGeneric(TAG, "[IGNORE THIS IF A LATER MESSAGE SAYS THAT REGISTRATION WAS OK] Possible error registering for GCM: " + ex.getMessage());
                }
                return null;
            }

        }.execute(null, null, null);
    }

    public static void completeRegistration(String registrationID) {
        LanvazoLogger.logGeneric(TAG, "Device registered for GCM. Registration ID: " + registrationID);
        EventBus.getDefault().post(new GcmRegistrationCompleteEvent(registrationID));

    }

    public static void errorInRegistration()
    {
        LanvazoLogger.logGeneric(TAG, "Error registering for GCM: Cannot obtain GCM Token");
        // Subscribers receive the failure as an ErrorEvent wrapping a LanvazoException that
        // carries only a message.
        EventBus.getDefault().post(new ErrorEvent(new LanvazoException("Cannot obtain GCM Token", null, null)));
    }
}
