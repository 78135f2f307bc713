/*
 * DAO for BUDDY_REQUEST: received friend requests.
 * Written by hand in the form that greenDAO 3.2.2's generator gives.
 */
package com.renvito.pisoo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.renvito.pisoo.data.BuddyRequest;

/**
 * The key is a boxed Long, so a request whose id is null has not been inserted yet and gets its id
 * from SQLite.
 */
public class BuddyRequestDao extends AbstractDao<BuddyRequest, Long> {

    public static final String TABLENAME = "BUDDY_REQUEST";

    /**
     * Properties of entity BuddyRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to the _id column and is the primary key; the ordinal plus 1 is the bind
         * index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, matching the NOT NULL column, so it always has a value to bind.
         */
        public final static Property From_user_id = new Property(1, long.class, "from_user_id", false, "FROM_USER_ID");
    }

    public BuddyRequestDao(DaoConfig config, org.greenrobot.greendao.AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite does not hand out an id again after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"BUDDY_REQUEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"FROM_USER_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyRequest entity) {
        // The statement object can be reused between entities; clearing first ensures an entity
        // with a null id leaves index 1 as NULL rather than keeping the previous entity's id,
        // which would collide on the primary key.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound (NULL), so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFrom_user_id());
    }

    /**
     * Same bindings for the raw SQLiteStatement path; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyRequest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFrom_user_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // the row is part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BuddyRequest readEntity(Cursor cursor, int offset) {
        BuddyRequest entity = new BuddyRequest();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BuddyRequest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The column is NOT NULL, so it is read without a null check.
        entity.setFrom_user_id(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BuddyRequest entity, long rowId) {
        // Writes the new row id back into the entity so that later updates or deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuddyRequest entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuddyRequest entity) {
        // True once the entity was inserted or was given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
