/*
 * A conversation: the row of the CHAT_BOX table (see ChatBoxDao) and the list item of the messages
 * tab. Type 0 is a chat with users; the list adds rows of its own types (5 system notice, 100
 * customer service, 101 membership). Weight -1 hides a box from the list. Its users come through
 * the CHAT_BOX_AND_USER link table; syncTempUsers holds the users a sync brought until
 * ChatBoxCache.syncTempUsers links them.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvito.pisoo.greendao.SnapDao;
import com.renvito.pisoo.greendao.UserDao;

import java.util.ArrayList;
import java.util.List;

import dao.DaoSession;

public class ChatBox implements Parcelable {

    public static final Creator<ChatBox> CREATOR = JsonParcels.creator(ChatBox.class);

    private long id;
    private int type;
    private int weight;
    private long owner;
    private long create_time;
    private long update_time;
    private int unread_count;
    private String latestMsg;
    private String additional_info;

    /** Users that arrived with a sync, not yet linked in CHAT_BOX_AND_USER. */
    public List<User> syncTempUsers;

    /** The linked users, loaded once from the database (or carried in a parcel). */
    private List<User> users;

    /** The newest sent snap, filled by setLastInfoData. */
    private transient Snap lastSnap;

    private transient DaoSession daoSession;

    public ChatBox() {
    }

    /** Called by ChatBoxDao when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The users linked to this box; empty when the box is detached from the database. */
    public List<User> getUsers() {
        if (users == null) {
            if (daoSession == null) {
                return new ArrayList<>();
            }
            UserDao targetDao = daoSession.getUserDao();
            List<User> usersNew = targetDao._queryChatBox_Users(id);
            synchronized (this) {
                if (users == null) {
                    users = usersNew;
                }
            }
        }
        return users;
    }

    /**
     * The other party of the chat: the first linked user whose uid is not the given one (the
     * signed-in user's), or null when there is none.
     */
    public User getSingleUser(long uid) {
        for (User user : getUsers()) {
            if (user != null && user.getUid() != uid) {
                return user;
            }
        }
        return null;
    }

    /** The newest snap of this box that is not a draft, or null. */
    public Snap loadLastSnapData() {
        if (daoSession == null) {
            return null;
        }
        List<Snap> snaps = daoSession.getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(id))
                .whereOr(SnapDao.Properties.Is_draft.isNull(), SnapDao.Properties.Is_draft.eq(0))
                .orderDesc(SnapDao.Properties.Create_time, SnapDao.Properties.Id)
                .limit(1)
                .list();
        return snaps.isEmpty() ? null : snaps.get(0);
    }

    /** Loads the newest snap for the list row. */
    public void setLastInfoData() {
        lastSnap = loadLastSnapData();
    }

    public Snap getLastSnap() {
        return lastSnap;
    }

    /**
     * Whether the messages list shows this box: the list's own rows always; a chat only when it
     * has another user and something to show (a stored snap or a latest message).
     */
    public boolean showChatBox() {
        if (type != 0) {
            return true;
        }
        if (getUsers().isEmpty()) {
            return false;
        }
        return lastSnap != null || !TextUtils.isEmpty(latestMsg);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public String getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }
}
