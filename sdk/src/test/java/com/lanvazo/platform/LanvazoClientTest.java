/*
 * Checks LanvazoClient.init against app.properties: the tests' own file must fill app and server
 * data and hand out every manager, while bad files must fail with CONFIGURATION_FILE_ERROR. Other
 * files come from appWithProperties, which packs the given text into a throwaway asset zip and
 * wraps the app context around resources built on it. Each test starts from an SDK reset, so init
 * state does not carry over between them.
 */
package com.lanvazo.platform;

import static com.lanvazo.platform.SdkTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.lanvazo.platform.beans.LanvazoConfiguration;
import com.lanvazo.platform.helpers.ConfigurationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoClientTest {

    /** A custom manager, as an app names it in app.notificationmanager.class. */
    public static class CustomNotificationManager extends LanvazoNotificationManager {
        /**
         * Public, static and taking a Context, so it can be created from the binary name given in
         * app.properties.
         */
        public CustomNotificationManager(Context context) {
            super(context);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clears what an earlier test's init left behind; the uninitialised-manager check in the
        // second test relies on this.
        SdkTestSupport.resetSdk();
    }

    /** The app, with an app.properties of the given text in place of the tests' one. */
    private static Context appWithProperties(String properties) throws Exception {
        File apk = File.createTempFile("assets", ".zip");
        // try-with-resources closes the zip, writing its central directory before the asset
        // manager opens it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry path puts the file where the AssetManager looks for assets.
            zip.putNextEntry(new ZipEntry("assets/app.properties"));
            zip.write(properties.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        final Resources resources = new Resources(assets, app().getResources().getDisplayMetrics(),
                app().getResources().getConfiguration());
        return new ContextWrapper(app()) {
            @Override
            public Context getApplicationContext() {
                // Returns the wrapper itself, so code that switches to the application context
                // still reads these resources instead of the tests' usual app.properties.
                return this;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void initReadsAppPropertiesAndHandsOutEveryManager() throws Exception {
        LanvazoClient.init(app());

        // These values come from the tests' own app.properties asset.
        assertEquals("test-app", ConfigurationHelper.getAppData().getAppName());
        assertEquals("123456789012", ConfigurationHelper.getAppData().getGcmSender());
        assertEquals("http://127.0.0.1:18089/lanvazo_platform_mobile_api/", ConfigurationHelper.getServerData().getUrl());
        assertTrue(LanvazoClient.isDebugMode());
        assertEquals(LanvazoNotificationManager.class, LanvazoClient.getNotificationManager().getClass());
        assertNotNull(LanvazoClient.getMessageManager());
        assertNotNull(LanvazoClient.getLocationManager());
        assertNotNull(LanvazoClient.getUserManager());
        assertNotNull(LanvazoClient.getGroupManager());
        assertNotNull(LanvazoClient.getTagManager());
        assertNotNull(LanvazoClient.getAppCatalogManager());
        assertNotNull(LanvazoClient.getBeaconManager());

        // The argument values are arbitrary; only the object's identity is checked below.
        LanvazoConfiguration custom = new LanvazoConfiguration("Title", null, null, "Dialog", 1, 2, true, false,
                false, null, new Integer[0], 60, 30);
        LanvazoClient.configure(custom);
        // configure keeps the very object given, not a copy.
        assertSame(custom, ConfigurationHelper.getAppData().getCustomization());
    }

    @Test
    public void badConfigurationFailsAndACustomManagerIsUsed() throws Exception {
        try {
            // Before any init, managers throw ILLEGAL_STATE rather than return null.
            LanvazoClient.getUserManager();
            fail("managers need init");
        } catch (LanvazoRuntimeException e) {
            assertEquals(LanvazoRuntimeException.RuntimeErrorType.ILLEGAL_STATE, e.getErrorType());
        }
        try {
            // An app.key of a single space counts as blank.
            LanvazoClient.init(appWithProperties("app.key= \napp.secret=s\ngcm.sender=1\n"));
            fail("a blank app.key must fail");
        } catch (LanvazoException e) {
            assertEquals(LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR, e.getErrorType());
        }
        try {
            LanvazoClient.init(appWithProperties("app.key=k\napp.secret=s\ngcm.sender=1\ndialog.title.text.color=blueish\n"));
            fail("a bad colour must fail");
        } catch (LanvazoException e) {
            assertEquals(LanvazoException.ErrorType.CONFIGURATION_FILE_ERROR, e.getErrorType());
        }
        // The failed inits leave debug mode off.
        assertFalse(LanvazoClient.isDebugMode());

        // A class name in app.notificationmanager.class replaces the default notification manager.
        LanvazoClient.init(appWithProperties("app.key=k\napp.secret=s\ngcm.sender=1\n"
                + "app.notificationmanager.class=" + CustomNotificationManager.class.getName() + "\n"));
        assertEquals(CustomNotificationManager.class, LanvazoClient.getNotificationManager().getClass());
    }
}
