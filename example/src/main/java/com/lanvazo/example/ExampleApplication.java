package com.lanvazo.example;

import android.app.Application;
import android.util.Log;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;

/**
 * The host app's part: it starts the lanvaZo SDK when the app starts.
 */
public class ExampleApplication extends Application {

    private static final String TAG = "ExampleApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // If init fails, the error is only logged and the app keeps running. Later SDK getters
        // then throw ILLEGAL_STATE.
        try {
            LanvazoClient.init(this);
        } catch (LanvazoException e) {
            Log.e(TAG, "lanvaZo could not start: " + e.getMessage(), e);
        }
    }
}
