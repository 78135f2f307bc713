/*
 * One chat message: a row of the SNAP table (see SnapDao). Types: 0 video, 1 text, 2 image,
 * 4 reply target, 5 voice, 6 json, 8 several images, 9 gif, 10 location. A snap not yet
 * acknowledged by the server is stored under its local id (id == local_id); snap_send_status is
 * 0 draft, 1 sending, 2 failed. replied_snap is the snap this one answers, kept by its id.
 */
package com.renvito.pisoo.data;

import java.util.ArrayList;
import java.util.List;

import dao.DaoSession;

public class Snap {
    /**
     * The key SnapDao.load looks up, and the value a replying snap copies into its
     * replied_snap_id.
     */
    private long id;
    private long local_id;
    private long chatbox_id;
    private long ownerId;
    private String owner_name;
    private String owner_head;
    private int highest_role_type;
    private int type;
    private int snap_send_status;
    private int is_draft;
    private int unread;
    private long create_time;
    private String text_content;
    private String json_content;
    private String cover_url;
    private String play_url;
    private long video_id;
    private long img_id;
    private String img_original_url;
    private int img_width;
    private int img_height;
    private long voice_id;
    private String voice_url;
    private int voice_duration;
    /**
     * Starts as an empty list, so a new snap can be given images with getMulti_images().add; its
     * List<ImageInfo> type is the one ImageInfoListConverter turns into a JSON column.
     */
    private List<ImageInfo> multi_images = new ArrayList<>();
    /**
     * Null until set; its Location type is the one LocationConverter turns into a JSON column.
     */
    private Location location;
    /**
     * 0 when no snap is replied to, which is what setReplied_snap(null) writes.
     */
    private long replied_snap_id;
    /** The chat's other user, set by the chat screen for display; not stored. */
    private User oppizeUser;

    /**
     * Cached result of the last load or set; it matches replied_snap_id only while
     * replied_snap__resolvedKey equals that id.
     */
    private Snap replied_snap;
    /**
     * The id the cache was filled for, null before the first load or set; transient, so Gson and
     * Java serialization skip it.
     */
    private transient Long replied_snap__resolvedKey;

    /**
     * Null until __setDaoSession runs; while it is null, getReplied_snap never reads the database.
     */
    private transient DaoSession daoSession;

    public Snap() {
    }

    /** Called by SnapDao when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The replied snap, loaded by replied_snap_id on first use when the snap is attached. */
    public Snap getReplied_snap() {
        // Read once, so the comparison, the load and the recorded key all use the same id even if
        // setReplied_snap_id runs meanwhile.
        long key = this.replied_snap_id;
        // Loads when attached and the cache is empty or was filled for another id; e.g. with
        // resolvedKey 5 and replied_snap_id 7, the Long-to-long comparison 5 != 7 triggers a load
        // of 7.
        if (daoSession != null && (replied_snap__resolvedKey == null || replied_snap__resolvedKey != key)) {
            // The read runs outside the lock; the lock only guards the paired update of cache and
            // key below.
            Snap replied_snapNew = daoSession.getSnapDao().load(key);
            // Cache and key are written together so code holding the same lock never sees one
            // without the other.
            synchronized (this) {
                replied_snap = replied_snapNew;
                replied_snap__resolvedKey = key;
            }
        }
        // Without a session this is whatever setReplied_snap last stored, or null.
        return replied_snap;
    }

    public void setReplied_snap(Snap replied_snap) {
        synchronized (this) {
            this.replied_snap = replied_snap;
            // Null clears the id to 0; otherwise the id follows the target's current id, so
            // replying to a snap still stored under its local id records that local id.
            replied_snap_id = replied_snap == null ? 0 : replied_snap.getId();
            // Marks the cache as resolved for this id, so the next getReplied_snap returns it
            // without a database read.
            replied_snap__resolvedKey = replied_snap_id;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public long getChatbox_id() {
        return chatbox_id;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_head() {
        return owner_head;
    }

    public void setOwner_head(String owner_head) {
        this.owner_head = owner_head;
    }

    public int getHighest_role_type() {
        return highest_role_type;
    }

    public void setHighest_role_type(int highest_role_type) {
        this.highest_role_type = highest_role_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSnap_send_status() {
        return snap_send_status;
    }

    public void setSnap_send_status(int snap_send_status) {
        this.snap_send_status = snap_send_status;
    }

    public int getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(int is_draft) {
        this.is_draft = is_draft;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getJson_content() {
        return json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public long getImg_id() {
        return img_id;
    }

    public void setImg_id(long img_id) {
        this.img_id = img_id;
    }

    public String getImg_original_url() {
        return img_original_url;
    }

    public void setImg_original_url(String img_original_url) {
        this.img_original_url = img_original_url;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public long getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(long voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public List<ImageInfo> getMulti_images() {
        // Returns the live list, so changes to it change this snap.
        return multi_images;
    }

    public void setMulti_images(List<ImageInfo> multi_images) {
        // Replaces the list itself; passing null makes getMulti_images return null.
        this.multi_images = multi_images;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public long getReplied_snap_id() {
        return replied_snap_id;
    }

    /**
     * Changes only the key: the cached replied_snap stays until an attached getReplied_snap sees
     * the new id differ from replied_snap__resolvedKey and reloads.
     */
    public void setReplied_snap_id(long replied_snap_id) {
        this.replied_snap_id = replied_snap_id;
    }

    public User getOppizeUser() {
        return oppizeUser;
    }

    public void setOppizeUser(User oppizeUser) {
        this.oppizeUser = oppizeUser;
    }
}
