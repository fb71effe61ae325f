package com.lanvazo.platform.utils;

import android.content.Context;

/**
 * Holds the application context for the SDK's helpers.
 */
public final class Utils {

    /**
     * Null until init runs; afterwards holds the application context.
     */
    private static Context sContext;

    private Utils() {
    }

    /**
     * Keeps the application context, not the caller's, so no Activity is pinned.
     *
     * @param context Any context of the app.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
