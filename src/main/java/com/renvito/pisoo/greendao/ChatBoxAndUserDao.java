/*
 * DAO for CHAT_BOX_AND_USER: links chat boxes and users, unique per (CID, UID).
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

import com.renvito.pisoo.data.ChatBoxAndUser;

/**
 * Rows get their id from SQLite as in other auto-increment tables; the real identity of a link is
 * the (cid, uid) pair.
 */
public class ChatBoxAndUserDao extends AbstractDao<ChatBoxAndUser, Long> {

    public static final String TABLENAME = "CHAT_BOX_AND_USER";

    /**
     * Properties of entity ChatBoxAndUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long so that null marks a link not yet inserted; ordinal 0 is bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Cid and Uid are primitive and NOT NULL, bound at indexes 2 and 3.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
    }

    public ChatBoxAndUserDao(DaoConfig config, org.greenrobot.greendao.AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table and its unique index are created together, so a link table never exists
        // without the uniqueness rule.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BOX_AND_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"CID\" INTEGER NOT NULL ," + //
                "\"UID\" INTEGER NOT NULL);");
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_BOX_AND_USER_CID_UID ON \"CHAT_BOX_AND_USER\"" +
                " (CID ASC,UID ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BOX_AND_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBoxAndUser entity) {
        // Clears the previous entity's values first, so a null id leaves index 1 as NULL and
        // SQLite picks a new id.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert gets an AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        stmt.bindLong(3, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBoxAndUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        stmt.bindLong(3, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; _id comes first, then CID and
        // UID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatBoxAndUser readEntity(Cursor cursor, int offset) {
        ChatBoxAndUser entity = new ChatBoxAndUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatBoxAndUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Both columns are NOT NULL, so they are read without null checks, in ordinal order.
        entity.setCid(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBoxAndUser entity, long rowId) {
        // The row id is copied back so the object can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBoxAndUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatBoxAndUser entity) {
        // False until the link is inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be changed in place with update, keyed by _id.
        return true;
    }
}
