/*
 * Checks the database upgrade: a version-1 database holding only the location and message tables
 * is written by hand to the file the SDK uses, then the SDK is started and opens it at its current
 * version. The old message is expected to survive, with its row id also showing as the
 * notification id, the newer columns empty, and the beacon and tag tables present and empty.
 */
package com.lanvazo.platform.database;

import static com.lanvazo.platform.SdkTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.SdkTestSupport;
import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.db.NPTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoDbOpenHelperTest {

    @Test
    public void versionOneDatabaseIsUpgradedAndKeepsItsMessages() throws Exception {
        // Same file name the SDK opens, so init finds this database and does not create a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("lanvazo-platform-db"), null);
        old.execSQL("CREATE TABLE 'NPLOCATION' ('_id' INTEGER PRIMARY KEY ,'LOCATION_TIMESTAMP' INTEGER,"
                + "'LATITUDE' REAL,'LONGITUDE' REAL,'RADIUS' REAL);");
        old.execSQL("CREATE TABLE 'NPMERGED_LOCATION' ('_id' INTEGER PRIMARY KEY ,'START_DATE' INTEGER,"
                + "'END_DATE' INTEGER,'LATITUDE' REAL,'LONGITUDE' REAL,'RADIUS' REAL);");
        old.execSQL("CREATE TABLE 'NPMESSAGE' ('_id' INTEGER PRIMARY KEY ,'CONTENT' TEXT,'TIMESTAMP' INTEGER,"
                + "'FILTER_PASSED' INTEGER,'DISPLAYED' INTEGER);");
        old.execSQL("INSERT INTO NPMESSAGE (_id, CONTENT, TIMESTAMP, FILTER_PASSED, DISPLAYED) VALUES (5, 'old news', 1000, 1, 0)");
        // Version 1 makes the SDK's open helper run its upgrade instead of creating the schema.
        old.setVersion(1);
        old.close();

        // init clears the SDK's static database handles first, so the file written above is opened
        // afresh.
        SdkTestSupport.init();

        LanvazoMessage message = LanvazoClient.getMessageManager().getMessage(5L);
        assertEquals("old news", message.getContent());
        assertEquals(Long.valueOf(5), message.getIdNotification());
        assertNull(message.getIdUserNotification());
        assertNull(message.getIdBeacon());
        assertTrue(message.getAdditionalContent().isEmpty());
        DatabaseHelper.getTagDao().insert(new NPTag(1L));
        // Zero beacons plus the one tag inserted: both new tables must exist, and the upgrade must
        // add no beacon rows.
        assertEquals(1, DatabaseHelper.getBeaconDao().count() + DatabaseHelper.getTagDao().count());
    }
}
