/*
 * Builds the greenDAO schema for nine entity DAOs. Static helpers create or drop every table, the
 * open helpers tie table creation to SQLite's version check, and an instance registers each DAO
 * class before handing out sessions. A DaoMaster must be built on an open database before
 * newSession is called, and each session gets its DAO configs from the map filled in the
 * constructor. The same nine DAOs appear in the create, drop and register lists, so adding an
 * entity means touching all three.
 */
package com.lanvazo.platform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number triggers onUpgrade on installed databases, so each raise needs a
     * matching step in LanvazoDbOpenHelper.
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * With ifNotExists false, as onCreate passes, each CREATE TABLE statement expects its table to
     * be absent.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        NPLocationDao.createTable(db, ifNotExists);
        NPMergedLocationDao.createTable(db, ifNotExists);
        NPMessageDao.createTable(db, ifNotExists);
        NPMessageAdditionalContentDao.createTable(db, ifNotExists);
        NPBeaconDao.createTable(db, ifNotExists);
        NPBeaconMessageDao.createTable(db, ifNotExists);
        NPBeaconActionDao.createTable(db, ifNotExists);
        NPTagDao.createTable(db, ifNotExists);
        NPTagValueDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        NPLocationDao.dropTable(db, ifExists);
        NPMergedLocationDao.dropTable(db, ifExists);
        NPMessageDao.dropTable(db, ifExists);
        NPMessageAdditionalContentDao.dropTable(db, ifExists);
        NPBeaconDao.dropTable(db, ifExists);
        NPBeaconMessageDao.dropTable(db, ifExists);
        NPBeaconActionDao.dropTable(db, ifExists);
        NPTagDao.dropTable(db, ifExists);
        NPTagValueDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION makes SQLiteOpenHelper call onCreate for a new database file
            // and onUpgrade when the stored version is lower.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate only runs on an empty database, so no IF NOT EXISTS guard is used here.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every stored row is lost on upgrade here, unlike with LanvazoDbOpenHelper.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a table missing from an older schema does not stop the
            // rebuild, then recreates every table at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registration fills daoConfigMap, which newSession reads; a DAO class left out here has no
     * entry for DaoSession to clone.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NPLocationDao.class);
        registerDaoClass(NPMergedLocationDao.class);
        registerDaoClass(NPMessageDao.class);
        registerDaoClass(NPMessageAdditionalContentDao.class);
        registerDaoClass(NPBeaconDao.class);
        registerDaoClass(NPBeaconMessageDao.class);
        registerDaoClass(NPBeaconActionDao.class);
        registerDaoClass(NPTagDao.class);
        registerDaoClass(NPTagValueDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per primary key for the session's lifetime, so repeated
        // loads of a row return the same instance until the session is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
