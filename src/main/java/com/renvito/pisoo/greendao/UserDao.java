/*
 * DAO for USER: stored users, keyed by uid.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import com.renvito.pisoo.data.ChatBoxAndUser;

import com.renvito.pisoo.data.User;

/**
 * Maps User objects to the USER table and back for greenDAO, binding and reading by column
 * position, with UID as the key instead of _id. Text columns may be NULL and are left unbound when
 * the field is null, while the two int columns are always written. It also returns the users of a
 * chat box by joining through the ChatBoxAndUser link table; that query is built once and reused
 * on each thread.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", true, "UID");
        public final static Property Ucode = new Property(1, String.class, "ucode", false, "UCODE");
        public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Display_name = new Property(3, String.class, "display_name", false, "DISPLAY_NAME");
        public final static Property Avatar_url = new Property(4, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Signature = new Property(6, String.class, "signature", false, "SIGNATURE");
        public final static Property Relation = new Property(7, int.class, "relation", false, "RELATION");
        public final static Property Gender = new Property(8, int.class, "gender", false, "GENDER");
    }

    /**
     * Built by _queryChatBox_Users on its first call and reused afterwards; it is guarded by this.
     */
    private Query<User> chatBox_UsersQuery;

    /**
     * No session is kept and attachEntity is not overridden, so loaded User entities are not given
     * one.
     */
    public UserDao(DaoConfig config, org.greenrobot.greendao.AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID is INTEGER PRIMARY KEY and therefore SQLite's rowid, so each row is stored under the
        // uid bound from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UID\" INTEGER PRIMARY KEY NOT NULL ," + //
                "\"UCODE\" TEXT ," + //
                "\"NICK_NAME\" TEXT ," + //
                "\"DISPLAY_NAME\" TEXT ," + //
                "\"AVATAR_URL\" TEXT ," + //
                "\"BIRTHDAY\" TEXT ," + //
                "\"SIGNATURE\" TEXT ," + //
                "\"RELATION\" INTEGER NOT NULL ," + //
                "\"GENDER\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first keeps a null field of this user from inheriting the value bound for the
        // previous user on the reused statement.
        stmt.clearBindings();
        // The uid is always bound, so a plain insert of a uid that already exists fails on the
        // primary key, while insertOrReplace overwrites the row.
        stmt.bindLong(1, entity.getUid());

        String ucode = entity.getUcode();
        // A null ucode leaves position 2 NULL, and readEntity turns that back into null rather
        // than an empty string.
        if (ucode != null) {
            stmt.bindString(2, ucode);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(4, display_name);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(5, avatar_url);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }
        stmt.bindLong(8, entity.getRelation());
        stmt.bindLong(9, entity.getGender());
    }

    /**
     * The raw SQLiteStatement twin of the method above; the positions in both must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(2, ucode);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(4, display_name);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(5, avatar_url);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }
        stmt.bindLong(8, entity.getRelation());
        stmt.bindLong(9, entity.getGender());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is UID, the key column.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
        entity.setUcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplay_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRelation(cursor.getInt(offset + 7));
        entity.setGender(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId equals the uid that was bound, because UID is the rowid.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // save() relies on hasKey, so it throws here; insert, insertOrReplace or update must be
        // called instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "users" relationship of ChatBox through CHAT_BOX_AND_USER. */
    public List<User> _queryChatBox_Users(long cid) {
        // The lock covers only building the query, so two first callers cannot each build one;
        // running the query happens outside the lock.
        synchronized (this) {
            if (chatBox_UsersQuery == null) {
                QueryBuilder<User> queryBuilder = queryBuilder();
                // The join matches the link table's Uid to this table's primary key, and the where
                // keeps link rows of chat box cid. The cid here only seeds the parameter.
                queryBuilder.join(ChatBoxAndUser.class, ChatBoxAndUserDao.Properties.Uid)
                        .where(ChatBoxAndUserDao.Properties.Cid.eq(cid));
                chatBox_UsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // below cannot change a query that another thread is running.
        Query<User> query = chatBox_UsersQuery.forCurrentThread();
        // Parameter 0 is the Cid condition, so replacing it lets the cached query serve any chat
        // box. For example, a first call with cid 5 builds the query with 5; a later call with cid
        // 9 sets 9 here and lists the users linked to chat box 9.
        query.setParameter(0, cid);
        return query.list();
    }
}
