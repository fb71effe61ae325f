package com.lanvazo.platform.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.db.DaoMaster;
import com.lanvazo.platform.db.DaoSession;
import com.lanvazo.platform.db.NPBeaconActionDao;
import com.lanvazo.platform.db.NPBeaconDao;
import com.lanvazo.platform.db.NPBeaconMessageDao;
import com.lanvazo.platform.db.NPLocationDao;
import com.lanvazo.platform.db.NPMergedLocationDao;
import com.lanvazo.platform.db.NPMessageAdditionalContentDao;
import com.lanvazo.platform.db.NPMessageDao;
import com.lanvazo.platform.db.NPTagDao;
import com.lanvazo.platform.db.NPTagValueDao;

public class DatabaseHelper {

    private static final String TAG = "DatabaseHelper";

    private static SQLiteDatabase sDatabase = null;

    /**
     * Master of GreenDAO
     */
    private static DaoMaster sDaoMaster = null;

    /**
     * Session of GreenDAO
     */
    private static DaoSession sDaoSession = null;

    /**
     * DAO for Locations
     */
    private static NPLocationDao sLocationDao;

    /**
     * DAO for Merged Locations
     */
    private static NPMergedLocationDao sMergedLocationDao;

    /**
     * DAO for Messages
     */
    private static NPMessageDao sMessageDao;

    /**
     * DAO for Additional Content of Message
     */
    private static NPMessageAdditionalContentDao sMessageAdditionalContentDao;

    /**
     * DAO for Tags
     */
    private static NPTagDao sTagDao;

    /**
     * DAO for Tag values
     */
    private static NPTagValueDao sTagValueDao;

    /**
     * DAO for Beacons
     */

    private static NPBeaconDao sBeaconDao;

    /**
     * DAO for BeaconMessages
     */

    private static NPBeaconMessageDao sBeaconMessageDao;

    /**
     * DAO for BeaconActions
     */
    private static NPBeaconActionDao sBeaconActionDao;


    /**
     * Create session given a context. That context is used ONLY in this object. It's NOT held.
     *
     * @param context Context of the application that will hold the session
     */
    public static void createDbSession(Context context) {

        // Runs only while all three are null, so repeated calls reuse the first session. Without a
        // check on null, every call would open a new database and replace the DAOs other code
        // already holds.
        if (sDatabase == null && sDaoMaster == null && sDaoSession == null) {

            LanvazoLogger.logGeneric(TAG, "Creating database session");

            // The application context is passed so the helper does not keep an activity alive. The
            // file name must stay the same, or existing data is left behind in the old file.
            LanvazoDbOpenHelper helper = new LanvazoDbOpenHelper(
                    context.getApplicationContext(),
                    "lanvazo-platform-db",
                    null);
            // Opening the writable database is what runs onCreate or onUpgrade when the stored
            // version differs from the schema version.
            sDatabase = helper.getWritableDatabase();
            sDaoMaster = new DaoMaster(sDatabase);
            sDaoSession = sDaoMaster.newSession();

            // Must run after the session exists, since every DAO is read from it.
            initDaos();
        }
    }

    /**
     * Set the references for all DAO objects managed on this DatabaseHelper.
     */
    private static void initDaos() {

        sMessageDao = sDaoSession.getNPMessageDao();
        sLocationDao = sDaoSession.getNPLocationDao();
        sMergedLocationDao = sDaoSession.getNPMergedLocationDao();
        sTagDao = sDaoSession.getNPTagDao();
        sTagValueDao = sDaoSession.getNPTagValueDao();
        sBeaconDao = sDaoSession.getNPBeaconDao();
        sBeaconMessageDao = sDaoSession.getNPBeaconMessageDao();
        sBeaconActionDao = sDaoSession.getNPBeaconActionDao();
        sMessageAdditionalContentDao = sDaoSession.getNPMessageAdditionalContentDao();
    }

    /**
     * Returns null until createDbSession has run. The same holds for every DAO getter below.
     */
    public static NPMessageDao getMessageDao() {
        return sMessageDao;
    }

    public static NPMessageAdditionalContentDao getMessageAdditionalContentDao() {
        return sMessageAdditionalContentDao;
    }

    public static NPLocationDao getLocationDao() {
        return sLocationDao;
    }

    public static NPMergedLocationDao getMergedLocationDao() {
        return sMergedLocationDao;
    }

    public static NPTagDao getTagDao() {
        return sTagDao;
    }

    public static NPTagValueDao getTagValueDao() {
        return sTagValueDao;
    }

    public static NPBeaconDao getBeaconDao() {
        return sBeaconDao;
    }

    public static NPBeaconMessageDao getBeaconMessageDao() {
        return sBeaconMessageDao;
    }

    public static NPBeaconActionDao getBeaconActionDao() {
        return sBeaconActionDao;
    }


}
