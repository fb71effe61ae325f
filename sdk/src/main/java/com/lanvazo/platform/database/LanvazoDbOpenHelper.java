package com.lanvazo.platform.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.db.DaoMaster;
import com.lanvazo.platform.db.NPBeaconActionDao;
import com.lanvazo.platform.db.NPBeaconDao;
import com.lanvazo.platform.db.NPBeaconMessageDao;
import com.lanvazo.platform.db.NPMessageAdditionalContentDao;
import com.lanvazo.platform.db.NPTagDao;
import com.lanvazo.platform.db.NPTagValueDao;

public class LanvazoDbOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "LanvazoDbOpenHelper";

    //Database versions
    private static final int DATABASE_1 = 1;
    /**
     * Version numbers here are the stored schema versions, not step counts. The jump from 2 to 7
     * is real, so any old version below 7 runs the beacon step.
     */
    private static final int DATABASE_2_WITH_TAGS = 2;
    private static final int DATABASE_3_WITH_BEACONS = 7;
    /**
     * Must equal DaoMaster.SCHEMA_VERSION, otherwise the newest step never runs on upgrade.
     */
    private static final int DATABASE_4_WITH_ADDITIONAL_CONTENT = 8;


    /**
     * Constructor. Just call the super constructor.
     *
     * @param context     pointer to the application context
     * @param name        the database name
     * @param factory     factory cursor
     */
    public LanvazoDbOpenHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Create the tables related with Tags
     *
     * @param db          The database
     * @param ifNotExists If it should have the <i>if not exists</i> condition or not
     */
    private void createTagTables(SQLiteDatabase db, boolean ifNotExists) {
        NPTagDao.createTable(db, ifNotExists);
        NPTagValueDao.createTable(db, ifNotExists);
    }

    /**
     * Create the tables related with Beacon
     *
     * @param db          The database
     * @param ifNotExists If it should have the <i>if not exists</i> condition or not
     */
    private void createBeaconTables(SQLiteDatabase db, boolean ifNotExists) {
        NPBeaconDao.createTable(db, ifNotExists);
        NPBeaconActionDao.createTable(db, ifNotExists);
        NPBeaconMessageDao.createTable(db, ifNotExists);
    }

    /**
     * Add the <i>ID_NOTIFICATION and ID_USER_NOTIFICATION</i> fields to the NPMESSAGE table
     *
     * @param db          The database
     */
    private void addIdNotificationFields(SQLiteDatabase db){
        // SQLite can add only one column per ALTER TABLE statement, so each field needs its own
        // statement.
        db.execSQL("ALTER TABLE 'NPMESSAGE' ADD 'ID_NOTIFICATION' INTEGER");
        db.execSQL("ALTER TABLE 'NPMESSAGE' ADD 'ID_USER_NOTIFICATION' INTEGER");
        // Fills the new column from the row id so messages saved before this version still have a
        // notification id.
        db.execSQL("UPDATE 'NPMESSAGE' SET ID_NOTIFICATION=_id WHERE ID_NOTIFICATION IS NULL");

    }

    /**
     * Add the <i>ID_BEACON</i> field to the NPMESSAGE table
      * @param db          The database
     */
    private void addIdBeaconInMessageFields(SQLiteDatabase db){
        // Plain ALTER fails if the column already exists, so this must run only for versions that
        // lack it.
        db.execSQL("ALTER TABLE 'NPMESSAGE' ADD 'ID_BEACON' INTEGER");
    }

    /**
     * Create the tables related with the additional content of a message
     *
     * @param db          The database
     * @param ifNotExists If it should have the <i>if not exists</i> condition or not
     */
    private void createAdditionalContentTables(SQLiteDatabase db, boolean ifNotExists) {
        NPMessageAdditionalContentDao.createTable(db, ifNotExists);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LanvazoLogger.logGeneric(TAG, "Upgrading schema from version " + oldVersion + " to "
                + newVersion);

        /*
         * Apply every upgrade step newer than the old version.
         */
        boolean ifNotExists = true;
        // The checks are separate ifs, not else-ifs, so a device several versions behind runs
        // every later step in order. For example, version 1 to 8 runs tags, then beacons, then
        // additional content.
        if (oldVersion < DATABASE_2_WITH_TAGS) {
            createTagTables(db, ifNotExists);
        }

        // Table creation uses IF NOT EXISTS, but the ALTER statements in this block do not, so
        // running it twice on one database would fail.
        if(oldVersion < DATABASE_3_WITH_BEACONS){
            createBeaconTables(db,ifNotExists);
            addIdNotificationFields(db);
            addIdBeaconInMessageFields(db);

        }

        if(oldVersion< DATABASE_4_WITH_ADDITIONAL_CONTENT){
            createAdditionalContentTables(db,ifNotExists);
        }
    }
}
