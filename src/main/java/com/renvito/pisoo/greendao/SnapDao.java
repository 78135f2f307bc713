/*
 * DAO for SNAP: one row per snap, keyed by the snap id (the local id until the server answers).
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

import java.util.List;

import com.renvito.pisoo.data.ImageInfo;
import com.renvito.pisoo.data.ImageInfoListConverter;
import com.renvito.pisoo.data.Location;
import com.renvito.pisoo.data.LocationConverter;

import com.renvito.pisoo.data.Snap;

import dao.DaoSession;

/**
 * Maps Snap objects to rows of the SNAP table and back for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into a prepared insert or
 * update statement by column position, and readEntity fills an entity from a cursor row using the
 * same positions shifted by an offset. Null text fields and the two converter-backed fields are
 * left unbound, so they store NULL and read back as null. The Properties ordinals, the column
 * order in createTable, the bind positions and the cursor offsets must stay aligned: adding or
 * reordering a column in only one place shifts every later value.
 */
public class SnapDao extends AbstractDao<Snap, Long> {

    /**
     * DaoConfig reads this constant by reflection to learn the table name, so it has to match the
     * name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "SNAP";

    /**
     * Properties of entity Snap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column index, so its bind position is ordinal + 1 and its
         * cursor column is offset + ordinal. Ordinal 0 is the primary key and maps to the _id
         * column rather than to a column named after the field.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Local_id = new Property(1, long.class, "local_id", false, "LOCAL_ID");
        /**
         * This is the column indexed in createTable, so conditions built on this Property can use
         * IDX_SNAP_CHATBOX_ID.
         */
        public final static Property Chatbox_id = new Property(2, long.class, "chatbox_id", false, "CHATBOX_ID");
        public final static Property OwnerId = new Property(3, long.class, "ownerId", false, "OWNER_ID");
        public final static Property Owner_name = new Property(4, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Owner_head = new Property(5, String.class, "owner_head", false, "OWNER_HEAD");
        public final static Property Highest_role_type = new Property(6, int.class, "highest_role_type", false, "HIGHEST_ROLE_TYPE");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Snap_send_status = new Property(8, int.class, "snap_send_status", false, "SNAP_SEND_STATUS");
        public final static Property Is_draft = new Property(9, int.class, "is_draft", false, "IS_DRAFT");
        public final static Property Unread = new Property(10, int.class, "unread", false, "UNREAD");
        public final static Property Create_time = new Property(11, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Text_content = new Property(12, String.class, "text_content", false, "TEXT_CONTENT");
        public final static Property Json_content = new Property(13, String.class, "json_content", false, "JSON_CONTENT");
        public final static Property Cover_url = new Property(14, String.class, "cover_url", false, "COVER_URL");
        public final static Property Play_url = new Property(15, String.class, "play_url", false, "PLAY_URL");
        public final static Property Video_id = new Property(16, long.class, "video_id", false, "VIDEO_ID");
        public final static Property Img_id = new Property(17, long.class, "img_id", false, "IMG_ID");
        public final static Property Img_original_url = new Property(18, String.class, "img_original_url", false, "IMG_ORIGINAL_URL");
        public final static Property Img_width = new Property(19, int.class, "img_width", false, "IMG_WIDTH");
        public final static Property Img_height = new Property(20, int.class, "img_height", false, "IMG_HEIGHT");
        public final static Property Voice_id = new Property(21, long.class, "voice_id", false, "VOICE_ID");
        public final static Property Voice_url = new Property(22, String.class, "voice_url", false, "VOICE_URL");
        public final static Property Voice_duration = new Property(23, int.class, "voice_duration", false, "VOICE_DURATION");
        /**
         * Multi_images and Location are declared as String because the table holds their text
         * form, while the entity exposes a List<ImageInfo> and a Location; the converter fields
         * below translate between the two.
         */
        public final static Property Multi_images = new Property(24, String.class, "multi_images", false, "MULTI_IMAGES");
        public final static Property Location = new Property(25, String.class, "location", false, "LOCATION");
        public final static Property Replied_snap_id = new Property(26, long.class, "replied_snap_id", false, "REPLIED_SNAP_ID");
    }

    /**
     * Kept so attachEntity can hand the session to each Snap that greenDAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Each DAO instance owns its converters, and both bindValues forms and readEntity use them, so
     * the text written and the text parsed come from the same class.
     */
    private final ImageInfoListConverter multi_imagesConverter = new ImageInfoListConverter();
    private final LocationConverter locationConverter = new LocationConverter();

    public SnapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index statement below, so a call with ifNotExists true on an
        // existing database skips both statements instead of failing on the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, and String or converted fields get nullable TEXT
        // columns; this matches bindValues, which always binds the first kind and may leave the
        // second unbound. _id is INTEGER PRIMARY KEY, so in SQLite it is the rowid itself.
        db.execSQL("CREATE TABLE " + constraint + "\"SNAP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + //
                "\"LOCAL_ID\" INTEGER NOT NULL ," + //
                "\"CHATBOX_ID\" INTEGER NOT NULL ," + //
                "\"OWNER_ID\" INTEGER NOT NULL ," + //
                "\"OWNER_NAME\" TEXT ," + //
                "\"OWNER_HEAD\" TEXT ," + //
                "\"HIGHEST_ROLE_TYPE\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"SNAP_SEND_STATUS\" INTEGER NOT NULL ," + //
                "\"IS_DRAFT\" INTEGER NOT NULL ," + //
                "\"UNREAD\" INTEGER NOT NULL ," + //
                "\"CREATE_TIME\" INTEGER NOT NULL ," + //
                "\"TEXT_CONTENT\" TEXT ," + //
                "\"JSON_CONTENT\" TEXT ," + //
                "\"COVER_URL\" TEXT ," + //
                "\"PLAY_URL\" TEXT ," + //
                "\"VIDEO_ID\" INTEGER NOT NULL ," + //
                "\"IMG_ID\" INTEGER NOT NULL ," + //
                "\"IMG_ORIGINAL_URL\" TEXT ," + //
                "\"IMG_WIDTH\" INTEGER NOT NULL ," + //
                "\"IMG_HEIGHT\" INTEGER NOT NULL ," + //
                "\"VOICE_ID\" INTEGER NOT NULL ," + //
                "\"VOICE_URL\" TEXT ," + //
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + //
                "\"MULTI_IMAGES\" TEXT ," + //
                "\"LOCATION\" TEXT ," + //
                "\"REPLIED_SNAP_ID\" INTEGER NOT NULL);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SNAP_CHATBOX_ID ON \"SNAP\"" +
                " (CHATBOX_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so IDX_SNAP_CHATBOX_ID needs no separate
        // statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Snap entity) {
        // Cached statements are reused from one entity to the next. Without clearing, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The id is a primitive and is always bound, so the row takes the entity's own id rather
        // than one that SQLite assigns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getLocal_id());
        stmt.bindLong(3, entity.getChatbox_id());
        stmt.bindLong(4, entity.getOwnerId());

        String owner_name = entity.getOwner_name();
        // A null value skips the bind and leaves the NULL that clearBindings set; every String and
        // converted field below follows this pattern.
        if (owner_name != null) {
            stmt.bindString(5, owner_name);
        }

        String owner_head = entity.getOwner_head();
        if (owner_head != null) {
            stmt.bindString(6, owner_head);
        }
        stmt.bindLong(7, entity.getHighest_role_type());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getSnap_send_status());
        stmt.bindLong(10, entity.getIs_draft());
        stmt.bindLong(11, entity.getUnread());
        stmt.bindLong(12, entity.getCreate_time());

        String text_content = entity.getText_content();
        if (text_content != null) {
            stmt.bindString(13, text_content);
        }

        String json_content = entity.getJson_content();
        if (json_content != null) {
            stmt.bindString(14, json_content);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(15, cover_url);
        }

        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(16, play_url);
        }
        stmt.bindLong(17, entity.getVideo_id());
        stmt.bindLong(18, entity.getImg_id());

        String img_original_url = entity.getImg_original_url();
        if (img_original_url != null) {
            stmt.bindString(19, img_original_url);
        }
        stmt.bindLong(20, entity.getImg_width());
        stmt.bindLong(21, entity.getImg_height());
        stmt.bindLong(22, entity.getVoice_id());

        String voice_url = entity.getVoice_url();
        if (voice_url != null) {
            stmt.bindString(23, voice_url);
        }
        stmt.bindLong(24, entity.getVoice_duration());

        List<ImageInfo> multi_images = entity.getMulti_images();
        if (multi_images != null) {
            // The list is stored as the converter's text, and readEntity reverses it with
            // convertToEntityProperty of the same converter.
            stmt.bindString(25, multi_imagesConverter.convertToDatabaseValue(multi_images));
        }

        Location location = entity.getLocation();
        if (location != null) {
            stmt.bindString(26, locationConverter.convertToDatabaseValue(location));
        }
        // Position 27 is ordinal 26 plus one, the last of the 27 columns in createTable.
        stmt.bindLong(27, entity.getReplied_snap_id());
    }

    /**
     * Binds the same values to a raw Android SQLiteStatement. greenDAO calls this form when the
     * database wraps standard SQLite and the DatabaseStatement form otherwise, so any column
     * change must be made identically in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Snap entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getLocal_id());
        stmt.bindLong(3, entity.getChatbox_id());
        stmt.bindLong(4, entity.getOwnerId());

        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(5, owner_name);
        }

        String owner_head = entity.getOwner_head();
        if (owner_head != null) {
            stmt.bindString(6, owner_head);
        }
        stmt.bindLong(7, entity.getHighest_role_type());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getSnap_send_status());
        stmt.bindLong(10, entity.getIs_draft());
        stmt.bindLong(11, entity.getUnread());
        stmt.bindLong(12, entity.getCreate_time());

        String text_content = entity.getText_content();
        if (text_content != null) {
            stmt.bindString(13, text_content);
        }

        String json_content = entity.getJson_content();
        if (json_content != null) {
            stmt.bindString(14, json_content);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(15, cover_url);
        }

        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(16, play_url);
        }
        stmt.bindLong(17, entity.getVideo_id());
        stmt.bindLong(18, entity.getImg_id());

        String img_original_url = entity.getImg_original_url();
        if (img_original_url != null) {
            stmt.bindString(19, img_original_url);
        }
        stmt.bindLong(20, entity.getImg_width());
        stmt.bindLong(21, entity.getImg_height());
        stmt.bindLong(22, entity.getVoice_id());

        String voice_url = entity.getVoice_url();
        if (voice_url != null) {
            stmt.bindString(23, voice_url);
        }
        stmt.bindLong(24, entity.getVoice_duration());

        List<ImageInfo> multi_images = entity.getMulti_images();
        if (multi_images != null) {
            stmt.bindString(25, multi_imagesConverter.convertToDatabaseValue(multi_images));
        }

        Location location = entity.getLocation();
        if (location != null) {
            stmt.bindString(26, locationConverter.convertToDatabaseValue(location));
        }
        stmt.bindLong(27, entity.getReplied_snap_id());
    }

    @Override
    protected final void attachEntity(Snap entity) {
        super.attachEntity(entity);
        // Gives each Snap this DAO's session as greenDAO attaches it after a load or insert.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of this entity's block is _id. The offset is nonzero only when the cursor puts
        // other columns before this entity's.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Snap readEntity(Cursor cursor, int offset) {
        Snap entity = new Snap();
        // Delegates to the filling overload so that both share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Snap entity, int offset) {
        // Primitive columns are NOT NULL and are read without a null check. Every read uses offset
        // + ordinal: for example, Location has ordinal 25, is bound at position 26, and is read at
        // offset + 25.
        entity.setId(cursor.getLong(offset + 0));
        entity.setLocal_id(cursor.getLong(offset + 1));
        entity.setChatbox_id(cursor.getLong(offset + 2));
        entity.setOwnerId(cursor.getLong(offset + 3));
        entity.setOwner_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwner_head(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHighest_role_type(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setSnap_send_status(cursor.getInt(offset + 8));
        entity.setIs_draft(cursor.getInt(offset + 9));
        entity.setUnread(cursor.getInt(offset + 10));
        entity.setCreate_time(cursor.getLong(offset + 11));
        entity.setText_content(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJson_content(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCover_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPlay_url(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVideo_id(cursor.getLong(offset + 16));
        entity.setImg_id(cursor.getLong(offset + 17));
        entity.setImg_original_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setImg_width(cursor.getInt(offset + 19));
        entity.setImg_height(cursor.getInt(offset + 20));
        entity.setVoice_id(cursor.getLong(offset + 21));
        entity.setVoice_url(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVoice_duration(cursor.getInt(offset + 23));
        // A NULL column becomes a null list without calling the converter, mirroring the bind that
        // bindValues skips.
        entity.setMulti_images(cursor.isNull(offset + 24) ? null : multi_imagesConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setLocation(cursor.isNull(offset + 25) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setReplied_snap_id(cursor.getLong(offset + 26));
    }

    @Override
    protected final Long updateKeyAfterInsert(Snap entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, rowId equals the id that bindValues bound, so this
        // writes back the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Snap entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Snap entity) {
        // AbstractDao.save uses hasKey to choose between update and insert, so save throws on this
        // DAO; callers must use insert, insertOrReplace or update. A primitive key gives no way to
        // tell an unsaved Snap apart.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() to rewrite an existing row, matched by its id.
        return true;
    }
}
