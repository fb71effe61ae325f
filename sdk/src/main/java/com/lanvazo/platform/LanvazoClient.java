package com.lanvazo.platform;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lanvazo.platform.LanvazoException.ErrorType;
import com.lanvazo.platform.beacons.LanvazoBeaconManager;
import com.lanvazo.platform.beans.LanvazoConfiguration;
import com.lanvazo.platform.beans.LanvazoServerData;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.location.LanvazoLocationManager;
import com.lanvazo.platform.utils.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.StringUtils;

/** Entry point to the lanvaZo library. The methods of this class will grow into all the functionalities to offer
 * to the library users. */
public final class LanvazoClient {

    /** lanvaZo library version. */
    public static final String LIBRARY_VERSION = "1.3.3";

    /** Lanvazo server configuration. */
    private static final LanvazoServerData.LanvazoServerType SERVER_TYPE = LanvazoServerData.LanvazoServerType.PRODUCTION;

    /** Log tag. */
    private static final String TAG = "LanvazoClient";

    /** Debug mode flag. */
    private static Boolean sDebugMode;

    /** GooglePlayServices constant to dialog message id. */
    private static final int REQUEST_GPLAY_DIALOG = 42;

    /** Notification manager instance. */
    private static LanvazoNotificationManager sNotificationManager;

    /** Message manager instance. */
    private static LanvazoMessageManager sMessageManager;

    /** Location manager instance. */
    private static LanvazoLocationManager sLocationManager;

    /** User manager instance. */
    private static LanvazoUserManager sUserManager;

    /** Group manager instance. */
    private static LanvazoGroupManager sGroupManager;

    /** Tag manager instance. */
    private static LanvazoTagManager sTagManager;

    /** App catalog manager instance. */
    private static LanvazoAppCatalogManager sAppCatalogManager;

    /** Beacon manager instance. */
    private static LanvazoBeaconManager sBeaconManager;

    /** Android application context. */
    private static Context sContext;

    /** Initialized flag. */
    private static boolean sInitialized = false;

    /** Constructor, cannot be instantiated from outside of the library. */
    private LanvazoClient() {
    }

    /**
     * Check that the client is already initialized.
     *
     * @throws  LanvazoRuntimeException
     *              In case the client has not been initialized, throws the exception.
     */
    private static void checkInitialization() throws LanvazoRuntimeException {
        // The flag becomes true only after every manager has been built, so the getters never hand
        // out a manager from a half-finished init.
        if (!sInitialized) {
            throw new LanvazoRuntimeException("LanvazoClient.init must be called before calling any other method of the class.",
                    LanvazoRuntimeException.RuntimeErrorType.ILLEGAL_STATE);
        }
    }

    /**
     * Initializes the lanvaZo library. This method must be call prior to any other method of the library.
     * This method must be called at Android start up. The application must call this method onCreate.
     *
     * @param   context
     *              The application context
     * @exception   LanvazoException
     *              Exception thrown when some initialization error occurs.
     */
    public static void init(Context context) throws LanvazoException {

        // Repeated calls do nothing, even if the configuration has changed since the first call.
        if (sInitialized) {
            return;
        }

        // Initialize application context
        sContext = context.getApplicationContext();

        // Initialize Lanvazo Config helper
        ConfigurationHelper.init(sContext, SERVER_TYPE);

        // Initialize database
        DatabaseHelper.createDbSession(sContext);

        // Initialize Utils Helper
        Utils.init(sContext);

        // Initialize the appropriate objects based on the existing configuration
        final String customNotificationManagerClass = ConfigurationHelper.getAppData().getNotificationManager();

        // A blank class name means the default manager. A manager that already exists is reused,
        // not replaced.
        if (StringUtils.isBlank(customNotificationManagerClass)) {

            // Use default LanvazoNotificationManager if not done previously
            if (sNotificationManager == null) {
                sNotificationManager = new LanvazoNotificationManager(sContext);
            }

        } else {

            // Instantiate the custom Notification Manager
            try {

                // The custom class must have a public constructor taking a single Context and must
                // be a LanvazoNotificationManager. A wrong type fails here with
                // ClassCastException, which none of the catches below handle.
                final Constructor<?> constructor = Class.forName(customNotificationManagerClass).getConstructor(Context.class);
                // This gets the context the caller passed in, not the application context that the
                // default manager receives.
                sNotificationManager = (LanvazoNotificationManager) constructor.newInstance(context);

            } catch (NoSuchMethodException e) {
                // Each reflection failure is turned into a CUSTOM_NOTIFICATION_MANAGER_ERROR, and
                // a message names the cause. sInitialized stays false.
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class does not have a valid constructor.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            } catch (ClassNotFoundException e) {
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class does not exist.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            } catch (InstantiationException e) {
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class cannot be instantiated.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            } catch (IllegalAccessException e) {
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class cannot be accessed.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            } catch (IllegalArgumentException e) {
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class does not have a valid constructor.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            } catch (InvocationTargetException e) {
                throw new LanvazoException("Error instantiating the custom Notification Manager "
                        + customNotificationManagerClass + ". The class cannot be invoked.",
                        ErrorType.CUSTOM_NOTIFICATION_MANAGER_ERROR);
            }
        }

        // Check Google Play Services
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(sContext);

        // Any result not listed below, including SUCCESS, lets initialization go ahead.
        switch (resultCode) {
            default:

                // Initialize other instances
                sMessageManager = new LanvazoMessageManager();
                sGroupManager = new LanvazoGroupManager();
                sTagManager = new LanvazoTagManager();
                sLocationManager = new LanvazoLocationManager(sContext);
                sUserManager = new LanvazoUserManager(sContext);
                sAppCatalogManager = new LanvazoAppCatalogManager();
                sBeaconManager = new LanvazoBeaconManager(sContext);
                sInitialized = true;
                LanvazoLogger.logGeneric(TAG, "lanvaZo Client initialized successfully");
                break;

            // These are the results that block initialization. sInitialized stays false, so a
            // later init() call tries everything again.
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:

                // Send a problem dialog to user
                sInitialized = false;
                // The error dialog needs an Activity. With any other context there is no dialog,
                // and the exception thrown has no error type.
                if (context instanceof Activity) {
                    final Activity activityContext = (Activity) context;
                    GooglePlayServicesUtil.getErrorDialog(
                            resultCode,
                            activityContext,
                            REQUEST_GPLAY_DIALOG,
                            new DialogInterface.OnCancelListener() {
                                // Cancelling the Play Services dialog closes the calling activity.
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    activityContext.finish();
                                }
                            }
                    ).show();
                    // This exception is thrown right after show(), while the dialog is still on
                    // screen.
                    throw new LanvazoException("Google Play Services error.", ErrorType.GOOGLE_PLAY_SERVICES_ERROR);
                } else {
                    throw new LanvazoException("Google Play Services error.");
                }
        }
    }

    /**
     * Sets the lanvazo configuration.
     *
     * @param   config
     *              The lanvazo parsed configuration to set for the current application.
     * @throws  LanvazoException
     *              Throws an exception if the client is not initialized.
     */
    public static void configure(LanvazoConfiguration config) throws LanvazoException {

        // This throws the unchecked LanvazoRuntimeException before any configuration is applied if
        // init() has not completed.
        checkInitialization();

        ConfigurationHelper.configure(config);
    }

    /**
     * Gets the notification manager.
     *
     * @return  The notification manager instance.
     * @throws LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoNotificationManager getNotificationManager() {

        // All the getters share this check and throw ILLEGAL_STATE when called before init()
        // succeeds.
        checkInitialization();

        return sNotificationManager;
    }

    /**
     * Gets the message manager.
     *
     * @return  The message manager instance.
     * @throws LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoMessageManager getMessageManager() {

        checkInitialization();

        return sMessageManager;
    }

    /**
     * Gets the location manager.
     *
     * @return  The location manager instance.
     * @throws LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoLocationManager getLocationManager() {

        checkInitialization();

        return sLocationManager;
    }

    /**
     * Gets the user manager.
     *
     * @return  The user manager instance.
     * @throws LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoUserManager getUserManager() {

        checkInitialization();

        return sUserManager;
    }

    /**
     * Gets the group manager.
     *
     * @return  The group manager instance.
     * @throws  LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     * @deprecated
     *
     */
    @Deprecated
    public static LanvazoGroupManager getGroupManager() {

        // This manager is still built during init() so that deprecated callers keep working.
        checkInitialization();

        return sGroupManager;
    }

    /**
     * Gets the tag manager.
     *
     * @return  The tag manager instance.
     * @throws  LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoTagManager getTagManager() {

        checkInitialization();

        return sTagManager;
    }

    /**
     * Gets the app catalog manager.
     *
     * @return  The app catalog manager instance.
     * @throws  LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoAppCatalogManager getAppCatalogManager() {

        checkInitialization();

        return sAppCatalogManager;
    }

    /**
     * Gets the Beacon manager.
     *
     * @return  The Beacon manager instance.
     * @throws  LanvazoRuntimeException
     *              Throws an exception if the client is not initialized.
     */
    public static LanvazoBeaconManager getBeaconManager() {

        checkInitialization();

        return sBeaconManager;
    }

    /**
     * Sets if client is running in debug mode or not.
     * 
     * @param debugMode
     *            If true, client is running in debug mode.
     */
    public static void setDebugMode(Boolean debugMode) {
        // The value may be null. The logger unboxes it, so debug mode must be set before any log
        // call or those calls throw a NullPointerException.
        sDebugMode = debugMode;
    }

    /**
     * @return Get if client is running in debug mode or not.
     */
    public static Boolean isDebugMode() {
        // This returns null until setDebugMode is called. Callers that unbox the value need it set
        // first.
        return sDebugMode;
    }

    /**
     * Gets the Android application context.
     *
     * @return  The Android Application context.
     */
    public static Context getContext() {
        // This is null until init() has been called.
        return sContext;
    }

}
