/*
 * Master of the chat database: creates the tables of every entity and opens sessions on one
 * database. Written by hand in the form that greenDAO 3.2.2's generator gives.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvito.pisoo.greendao.BuddyRequestDao;
import com.renvito.pisoo.greendao.ChatBoxAndUserDao;
import com.renvito.pisoo.greendao.ChatBoxDao;
import com.renvito.pisoo.greendao.SnapDao;
import com.renvito.pisoo.greendao.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster and to the open helper as the database version SQLite stores
     * with the file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are made one entity at a time. With ifNotExists true, existing tables are left as
        // they are; with false, creating a table that already exists fails.
        BuddyRequestDao.createTable(db, ifNotExists);
        ChatBoxDao.createTable(db, ifNotExists);
        ChatBoxAndUserDao.createTable(db, ifNotExists);
        SnapDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of failing; each of the five
        // tables that exists is dropped along with its rows.
        BuddyRequestDao.dropTable(db, ifExists);
        ChatBoxDao.dropTable(db, ifExists);
        ChatBoxAndUserDao.dropTable(db, ifExists);
        SnapDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain SQLiteDatabase in greenDAO's StandardDatabase, then registers the DAOs as
        // the other constructor does.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering puts each DAO's DaoConfig into daoConfigMap, which every DaoSession made
        // here then clones.
        registerDaoClass(BuddyRequestDao.class);
        registerDaoClass(ChatBoxDao.class);
        registerDaoClass(ChatBoxAndUserDao.class);
        registerDaoClass(SnapDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Uses the session identity scope, so within one session the same key gives back the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope, e.g. IdentityScopeType.None for a session that keeps no
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs when the database file is first made; false means creating a table that already
            // exists would fail.
            createAllTables(db, false);
        }
    }
}
