/*
 * Builds the SDK's configuration once at startup and serves it through static getters. init stores
 * the application context and fills an in-memory table of server settings for the chosen server
 * type. It then loads app.properties from assets and turns both sources into a LanvazoAppData and
 * a LanvazoServerData, and finally opens the default shared preferences. All state lives in static
 * fields, so init must run before getAppData, getServerData, configure, saveUserData or
 * getUserData; until then those fields are null. Invalid required entries in app.properties abort
 * init with a LanvazoException of type CONFIGURATION_FILE_ERROR.
 */
package com.lanvazo.platform.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.beans.LanvazoAppData;
import com.lanvazo.platform.beans.LanvazoConfiguration;
import com.lanvazo.platform.beans.LanvazoServerData;
import com.lanvazo.platform.beans.LanvazoUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract helper class that handles the access to the configuration information.
 */
public abstract class ConfigurationHelper {

    /**
     * Application context set by init; every resource, asset and preference lookup in this class
     * goes through it.
     */
    private static Context sContext;

    /**
     * Holds the server URL, keystore name, keystore password and server type, which init fills
     * from the constants below for the chosen type rather than from a file.
     */
    private static Properties sServerProperties;
    /**
     * Entries of app.properties, held as the defaults of an otherwise empty Properties so that
     * getProperty falls through to them.
     */
    private static Properties sAppProperties;

    private static SharedPreferences sSharedPreferences;

    private static final String TAG = "ConfigurationHelper";

    private static final String KEY_SERVER_URL = "lanvazo.url";
    private static final String KEY_SERVER_KEYSTORE = "lanvazo.keystore.name";
    private static final String KEY_SERVER_KEYSTORE_PASSWORD = "lanvazo.keystore.password";
    private static final String KEY_SERVER_TYPE = "lanvazo.server.type";

    private static final String PRODUCTION_SERVER_URL = "https://api.platform.example:8443/lanvazo_platform_mobile_api/";
    private static final String PRODUCTION_SERVER_KEYSTORE = "lanvazo_platform_api";
    private static final String PRODUCTION_SERVER_KEYSTORE_PASSWORD = "<PRODUCTION_KEYSTORE_PASSWORD>";

    private static final String DEVELOPMENT_SERVER_URL = "http://203.0.113.10:8080/lanvazo_platform_mobile_api/";
    private static final String DEVELOPMENT_SERVER_KEYSTORE = "nimbeesplatform";
    private static final String DEVELOPMENT_SERVER_KEYSTORE_PASSWORD = "<DEVELOPMENT_KEYSTORE_PASSWORD>";

    private static final String LOCAL_SERVER_URL = "https://192.168.1.137:8443/lanvazo_platform_mobile_api/";
    private static final String LOCAL_SERVER_KEYSTORE = "nimbeesplatform";
    private static final String LOCAL_SERVER_KEYSTORE_PASSWORD = "<DEVELOPMENT_KEYSTORE_PASSWORD>";

    private static final String KEY_APP_KEY = "app.key";
    private static final String KEY_APP_SECRET = "app.secret";

    private static final String KEY_GCM_SENDER = "gcm.sender";
    private static final String KEY_APP_NOTIFICATION_MANAGER = "app.notificationmanager.class";

    private static final String KEY_DEBUG_MODE = "app.lanvazo.debug_mode";

    private static final String KEY_APP_NOTIFICATION_TITLE = "notification.title";
    private static final String KEY_APP_NOTIFICATION_SMALL_ICON = "notification.icon.small";
    private static final String KEY_APP_NOTIFICATION_BIG_ICON = "notification.icon.big";
    private static final String KEY_APP_NOTIFICATION_VIBRATION = "notification.vibration";
    private static final String KEY_APP_NOTIFICATION_LED_COLOR = "notification.led.color";
    private static final String KEY_APP_NOTIFICATION_SOUND_RESOURCES = "notification.sound.resources";

    private static final String KEY_APP_DIALOG_TITLE = "dialog.title";
    private static final String KEY_APP_DIALOG_TITLE_COLOR = "dialog.title.text.color";
    private static final String KEY_APP_DIALOG_TITLE_BACKGROUND_COLOR = "dialog.title.background.color";

    private static final String KEY_APP_LOCATION_INTERVAL = "location.tracking.interval";
    private static final String KEY_APP_LOCATION_FASTEST_INTERVAL = "location.tracking.fastest_interval";

    /**
     * Fallbacks used when a tracking interval is absent, empty or not an integer.
     */
    private static final Integer DEFAULT_LOCATION_INTERVAL = 3600;
    private static final Integer DEFAULT_LOCATION_FASTEST_INTERVAL = 1800;

    private static final String KEY_USER_DATA = "UserData";

    /**
     * Identifier of the device type.
     */
    public static final String DEVICE_TYPE = "A";
    private static LanvazoServerData sServerData;
    private static LanvazoAppData sAppData;
    /**
     * Dates handled by this Gson, including those inside the stored user JSON, use this pattern
     * with a numeric zone offset.
     */
    protected static final Gson sGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

    /**
     * Main init method for every app. This should be the first method called by the application
     * (probably on the onCreate method).
     *
     * @param context The context from the application.
     * @param type    The lanvazo server type.
     * @throws LanvazoException If the app.properties file contains invalid values.
     */
    public static void init(Context context, LanvazoServerData.LanvazoServerType type) throws LanvazoException {

        // The application context is kept instead of the given one, so the static field does not
        // keep an Activity alive.
        sContext = context.getApplicationContext();
        sServerProperties = new Properties();

        // The enum itself is stored, not a string, so processServerData reads it back with get and
        // a cast rather than getProperty.
        sServerProperties.put(KEY_SERVER_TYPE, type);

        switch (type) {
            case PRODUCTION:
                sServerProperties.put(KEY_SERVER_URL, PRODUCTION_SERVER_URL);
                sServerProperties.put(KEY_SERVER_KEYSTORE, PRODUCTION_SERVER_KEYSTORE);
                sServerProperties.put(KEY_SERVER_KEYSTORE_PASSWORD, PRODUCTION_SERVER_KEYSTORE_PASSWORD);
                break;

            case DEVELOPMENT:
                sServerProperties.put(KEY_SERVER_URL, DEVELOPMENT_SERVER_URL);
                sServerProperties.put(KEY_SERVER_KEYSTORE, DEVELOPMENT_SERVER_KEYSTORE);
                sServerProperties.put(KEY_SERVER_KEYSTORE_PASSWORD, DEVELOPMENT_SERVER_KEYSTORE_PASSWORD);
                break;

            case LOCAL:
                sServerProperties.put(KEY_SERVER_URL, LOCAL_SERVER_URL);
                sServerProperties.put(KEY_SERVER_KEYSTORE, LOCAL_SERVER_KEYSTORE);
                sServerProperties.put(KEY_SERVER_KEYSTORE_PASSWORD, LOCAL_SERVER_KEYSTORE_PASSWORD);
                break;

            // Any type not matched above falls back to the development settings.
            default:
                sServerProperties.put(KEY_SERVER_URL, DEVELOPMENT_SERVER_URL);
                sServerProperties.put(KEY_SERVER_KEYSTORE, DEVELOPMENT_SERVER_KEYSTORE);
                sServerProperties.put(KEY_SERVER_KEYSTORE_PASSWORD, DEVELOPMENT_SERVER_KEYSTORE_PASSWORD);
                break;
        }

        // This call needs sContext, which is set above. If the asset cannot be opened the defaults
        // are null and the table stays empty, so processAppData then throws because app.key is
        // blank.
        sAppProperties = new Properties(ConfigurationHelper.readPropertiesFileFromAssets("app.properties"));
        // processAppData runs first, so its exceptions stop init before server data or preferences
        // are set up; processServerData also reads sAppProperties, which must already be loaded.
        processAppData();
        processServerData();

        // Set last, so the user-data methods only work once init has finished without an
        // exception.
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    /**
     * Saves the user data on the shared preferences so it can be later accessed between executions.
     * We serialize the content in a JSON string so we only have to store a single string.
     *
     * @param data The data you want to store.
     */
    public static void saveUserData(LanvazoUser data) {

        // commit writes synchronously on the calling thread and overwrites any user stored earlier
        // under KEY_USER_DATA.
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(KEY_USER_DATA, sGson.toJson(data));
        editor.commit();
    }

    /**
     * Retrieve the user data saved on the shared preferences. We unserialize the
     * information from the JSON string obtained from the preferences.
     *
     * @return The LanvazoUser object with the stored data or null if no data was saved previously.
     */
    public static LanvazoUser getUserData() {
        // When nothing has been saved, getString returns null and Gson returns null for null
        // input, which gives the null result.
        return sGson.fromJson(sSharedPreferences.getString(KEY_USER_DATA, null), LanvazoUser.class);
    }


    /**
     * Retrieve the Lanvazo Server Data information for this serverData.
     *
     * @return The lanvazo server data.
     */
    public static LanvazoServerData getServerData() {
        return sServerData;
    }


    /**
     * Builds sServerData from the per-type table, except for the URL: a lanvazo.url entry in
     * app.properties overrides the built-in URL for the selected type.
     */
    private static void processServerData() {
        String url = sAppProperties.getProperty(KEY_SERVER_URL, sServerProperties.getProperty(KEY_SERVER_URL));
        String name = "lanvaZo-platform-server";
        // Looks the keystore name up as a raw resource of the app package; getIdentifier yields 0
        // when no such resource exists, and that 0 is passed on unchanged.
        int keystore = sContext.getResources().getIdentifier("raw/" + sServerProperties.getProperty(KEY_SERVER_KEYSTORE), "raw", sContext.getPackageName());
        String password = sServerProperties.getProperty(KEY_SERVER_KEYSTORE_PASSWORD);
        // Casts back to the enum that init stored under this key.
        LanvazoServerData.LanvazoServerType type = (LanvazoServerData.LanvazoServerType) sServerProperties.get(KEY_SERVER_TYPE);

        sServerData = new LanvazoServerData(name, url, keystore, password, type);
    }

    /**
     * Retrieve the Lanvazo App Data information for this application.
     *
     * @return The lanvazo app data.
     */
    public static LanvazoAppData getAppData() {
        return sAppData;
    }


    /**
     * Returns the value when it has non-whitespace content, otherwise the default; when both are
     * blank or null it throws, so passing a null default marks a key as required. Example:
     * notification.title set to spaces gives "lanvaZo", while a missing app.key throws.
     */
    private static String readPropertyFromFile(Properties props, String key, String defaultValue) throws LanvazoException {
        String value = props.getProperty(key);
        if (StringUtils.isBlank(value)) {
            if (StringUtils.isBlank(defaultValue)) {
                throw new LanvazoException("Error parsing app.properties file: " + key + " cannot be blank.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
            } else {
                return defaultValue;
            }
        } else {
            return value;
        }
    }

    /**
     * Reads and validates the app.properties entries, then builds sAppData in a single step at the
     * end, so a failure leaves sAppData unchanged.
     */
    private static void processAppData() throws LanvazoException {
        // app.key, app.secret and gcm.sender have no default and are therefore required; trim is
        // safe because readPropertyFromFile never returns null.
        String appName = readPropertyFromFile(sAppProperties, KEY_APP_KEY, null).trim();
        String appSecret = readPropertyFromFile(sAppProperties, KEY_APP_SECRET, null).trim();
        String gcmSender = readPropertyFromFile(sAppProperties, KEY_GCM_SENDER, null).trim();
        String notificationTitle = readPropertyFromFile(sAppProperties, KEY_APP_NOTIFICATION_TITLE, "lanvaZo").trim();
        String dialogTitle = readPropertyFromFile(sAppProperties, KEY_APP_DIALOG_TITLE, "lanvaZo").trim();
        String dialogTitleColor = readPropertyFromFile(sAppProperties, KEY_APP_DIALOG_TITLE_COLOR, "#33b5e5").trim();
        String dialogTitleBackgroundColor = readPropertyFromFile(sAppProperties, KEY_APP_DIALOG_TITLE_BACKGROUND_COLOR, "#00ffffff").trim();
        String notificationVibrationString = readPropertyFromFile(sAppProperties, KEY_APP_NOTIFICATION_VIBRATION, "false").trim();
        String debugModeString = readPropertyFromFile(sAppProperties, KEY_DEBUG_MODE, "false").trim();

        // parseBoolean yields true only for "true" in any letter case, so any other text, such as
        // "yes" or "1", turns debug mode off; it is set before the checks below, even if one of
        // them later fails.
        LanvazoClient.setDebugMode(Boolean.parseBoolean(debugModeString));

        // Optional and not trimmed; when present, it must name a class that Class.forName can
        // load, otherwise init fails.
        String notificationManager = sAppProperties.getProperty(KEY_APP_NOTIFICATION_MANAGER, null);

        if (notificationManager != null) {
            // Only checks that the configured class exists
            try {
                Class.forName(notificationManager);
            } catch (ClassNotFoundException e) {
                throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_NOTIFICATION_MANAGER + " does not point to a valid class.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
            }
        }


        Boolean notificationVibration = Boolean.parseBoolean(notificationVibrationString);

        String soundResourcesString = sAppProperties.getProperty(KEY_APP_NOTIFICATION_SOUND_RESOURCES, null);
        List<Integer> soundResources = new ArrayList<>();

        if (StringUtils.isNotBlank(soundResourcesString)) {
            // Names are split on commas without trimming and resolved as raw resources; a name
            // that resolves to 0 is skipped silently. Example: with "a,b" and only a present, one
            // id is kept and the sound flag below is true.
            String[] resources = soundResourcesString.split(",");

            for (int i = 0; i < resources.length; i++) {
                int resource = sContext.getResources().getIdentifier(resources[i], "raw", sContext.getPackageName());

                if (resource != 0) {
                    soundResources.add(resource);
                }
            }
        }

        String ledColorString = sAppProperties.getProperty(KEY_APP_NOTIFICATION_LED_COLOR, null);
        Integer dialogTitleIntColor;

        try {
            // parseColor accepts #RRGGBB, #AARRGGBB or a color name and throws
            // IllegalArgumentException otherwise; the background default "#00ffffff" uses the
            // eight-digit form with alpha 00.
            dialogTitleIntColor = Color.parseColor(dialogTitleColor);
        } catch (IllegalArgumentException e1) {
            throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_DIALOG_TITLE_COLOR + " does not point to a valid color.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
        }


        Integer dialogTitleBackgroundIntColor;

        try {
            dialogTitleBackgroundIntColor = Color.parseColor(dialogTitleBackgroundColor);
        } catch (IllegalArgumentException e1) {
            throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_DIALOG_TITLE_BACKGROUND_COLOR + " does not point to a valid color.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
        }


        Integer ledIntColor = null;

        // The LED color is optional: when it is absent, ledIntColor stays null, which also sets
        // the LED flag to false below, but a value that is present must parse.
        if (ledColorString != null) {
            try {
                ledIntColor = Color.parseColor(ledColorString);
            } catch (IllegalArgumentException e1) {
                throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_NOTIFICATION_LED_COLOR + " does not point to a valid color.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
            }
        }

        Integer smallIcon = null;
        String smallIconString = sAppProperties.getProperty(KEY_APP_NOTIFICATION_SMALL_ICON, null);

        if (smallIconString != null) {
            // Unlike sound names, an icon name that does not resolve as a drawable makes init fail
            // instead of being skipped.
            smallIcon = sContext.getResources().getIdentifier(smallIconString,
                    "drawable", sContext.getPackageName());

            if (smallIcon == 0) {
                throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_NOTIFICATION_SMALL_ICON + " does not point to a valid resource.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
            }
        }

        Integer bigIcon = null;
        String bigIconString = sAppProperties.getProperty(KEY_APP_NOTIFICATION_BIG_ICON, null);

        if (bigIconString != null) {
            bigIcon = sContext.getResources().getIdentifier(bigIconString,
                    "drawable", sContext.getPackageName());

            if (bigIcon == 0) {
                throw new LanvazoException("Error parsing app.properties file: " + KEY_APP_NOTIFICATION_BIG_ICON + " does not point to a valid resource.", LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR);
            }
        }

        Integer trackingInterval;
        // A missing or empty value, or any text that is not a plain integer, falls back to the
        // default. Example: "abc" or " 60" gives 3600.
        String trackingIntervalString = sAppProperties.getProperty(KEY_APP_LOCATION_INTERVAL, DEFAULT_LOCATION_INTERVAL.toString());

        try {
            trackingInterval = Integer.parseInt(trackingIntervalString);
        } catch (NumberFormatException e) {
            trackingInterval = DEFAULT_LOCATION_INTERVAL;
        }

        Integer trackingFastestInterval;
        // Follows the same fallback rule, with 1800 as the default.
        String trackingFastestIntervalString = sAppProperties.getProperty(KEY_APP_LOCATION_FASTEST_INTERVAL, DEFAULT_LOCATION_FASTEST_INTERVAL.toString());

        try {
            trackingFastestInterval = Integer.parseInt(trackingFastestIntervalString);
        } catch (NumberFormatException e) {
            trackingFastestInterval = DEFAULT_LOCATION_FASTEST_INTERVAL;
        }


        // At this point we should have all the data we need to store.
        sAppData = new LanvazoAppData(appName, appSecret, gcmSender, notificationManager,
                new LanvazoConfiguration(notificationTitle, smallIcon, bigIcon, dialogTitle,
                        dialogTitleIntColor, dialogTitleBackgroundIntColor, notificationVibration, soundResources.size() > 0,
                        ledIntColor != null, ledIntColor, soundResources.toArray(new Integer[soundResources.size()]),
                        trackingInterval, trackingFastestInterval));
    }

    /**
     * Replaces the customization parameters held by the current LanvazoAppData, so init must have
     * built sAppData first; a later init rebuilds sAppData from app.properties and drops these
     * parameters.
     */
    public static void configure(LanvazoConfiguration parameters) {
        sAppData.setCustomizationParameters(parameters);
    }

    /**
     * Opens the asset through the application context and closes the stream with
     * try-with-resources; any IOException, including a missing file, returns null instead of
     * throwing.
     */
    private static Properties readPropertiesFileFromAssets(String fileName) {
        Resources resources = sContext.getResources();
        AssetManager assetManager = resources.getAssets();

        try (InputStream inputStream = assetManager.open(fileName)) {
            Properties props = new Properties();
            props.load(inputStream);

            Log.d(TAG, "lanvaZo Platform Application Properties file loaded.");
            return props;
        } catch (IOException e) {
            return null;
        }
    }
}
