/*
 * DAO for CHAT_BOX: one row per chat box, keyed by the chat box id.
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

import com.renvito.pisoo.data.ChatBox;

import dao.DaoSession;

/**
 * Unlike the auto-increment tables, the key here is a primitive long that the caller supplies (the
 * chat box id), and entities are wired to the session when attached.
 */
public class ChatBoxDao extends AbstractDao<ChatBox, Long> {

    public static final String TABLENAME = "CHAT_BOX";

    /**
     * Properties of entity ChatBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long: a chat box always carries its id, so there is no not-inserted null
         * state.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Weight = new Property(2, int.class, "weight", false, "WEIGHT");
        public final static Property Owner = new Property(3, long.class, "owner", false, "OWNER");
        public final static Property Create_time = new Property(4, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(5, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Unread_count = new Property(6, int.class, "unread_count", false, "UNREAD_COUNT");
        /**
         * LatestMsg and Additional_info are the only nullable columns (TEXT without NOT NULL);
         * every other column must hold a value.
         */
        public final static Property LatestMsg = new Property(7, String.class, "latestMsg", false, "LATEST_MSG");
        public final static Property Additional_info = new Property(8, String.class, "additional_info", false, "ADDITIONAL_INFO");
    }

    /**
     * Kept so attachEntity can hand the session to each ChatBox it loads or stores.
     */
    private DaoSession daoSession;

    /**
     * Takes the app's dao.DaoSession type rather than the generic session, so the field can be
     * passed to ChatBox.__setDaoSession.
     */
    public ChatBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid itself and holds
        // exactly the id the caller gives.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BOX\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"WEIGHT\" INTEGER NOT NULL ," + //
                "\"OWNER\" INTEGER NOT NULL ," + //
                "\"CREATE_TIME\" INTEGER NOT NULL ," + //
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + //
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + //
                "\"LATEST_MSG\" TEXT ," + //
                "\"ADDITIONAL_INFO\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BOX\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBox entity) {
        stmt.clearBindings();
        // The id is always bound, so an insert stores the caller's id; a plain insert of an id
        // already in the table fails on the primary key.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getWeight());
        stmt.bindLong(4, entity.getOwner());
        stmt.bindLong(5, entity.getCreate_time());
        stmt.bindLong(6, entity.getUpdate_time());
        // Counts and times are bound as longs; the int fields widen without loss.
        stmt.bindLong(7, entity.getUnread_count());

        // Because clearBindings ran first, a null message leaves index 8 as NULL instead of the
        // previous chat box's text.
        String latestMsg = entity.getLatestMsg();
        if (latestMsg != null) {
            stmt.bindString(8, latestMsg);
        }

        // A null additional_info becomes NULL in the same way.
        String additional_info = entity.getAdditional_info();
        if (additional_info != null) {
            stmt.bindString(9, additional_info);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBox entity) {
        // Same bindings for the raw SQLiteStatement path; both overloads must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getWeight());
        stmt.bindLong(4, entity.getOwner());
        stmt.bindLong(5, entity.getCreate_time());
        stmt.bindLong(6, entity.getUpdate_time());
        stmt.bindLong(7, entity.getUnread_count());

        String latestMsg = entity.getLatestMsg();
        if (latestMsg != null) {
            stmt.bindString(8, latestMsg);
        }

        String additional_info = entity.getAdditional_info();
        if (additional_info != null) {
            stmt.bindString(9, additional_info);
        }
    }

    @Override
    protected final void attachEntity(ChatBox entity) {
        // The base class attaches the entity first; the session is then set on the entity itself
        // so a ChatBox that was read or stored can reach the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed: _id is NOT NULL and the key is a primitive long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ChatBox readEntity(Cursor cursor, int offset) {
        ChatBox entity = new ChatBox();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatBox entity, int offset) {
        // Read in ordinal order starting at offset; index 0 is _id and index 8 is ADDITIONAL_INFO.
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setWeight(cursor.getInt(offset + 2));
        entity.setOwner(cursor.getLong(offset + 3));
        entity.setCreate_time(cursor.getLong(offset + 4));
        entity.setUpdate_time(cursor.getLong(offset + 5));
        entity.setUnread_count(cursor.getInt(offset + 6));
        // Only the two TEXT columns can be NULL, so only they are checked with isNull.
        entity.setLatestMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdditional_info(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatBox entity, long rowId) {
        // Since _id is the rowid, rowId equals the id that was bound, so this write changes
        // nothing for an entity that already had an id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBox entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatBox entity) {
        // Every call throws: with a primitive long id there is no missing-key state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place, matched by the chat box id.
        return true;
    }
}
