/*
 * Keeps chat boxes, their user links, snaps and users in a per-login local database through one
 * shared instance. Every method first calls getSession, which reopens the database whenever the
 * logged-in uid changes. Unread counts and update times that arrive before their chat box is
 * stored are held in pendingStates. saveChatBoxes later copies them onto the box when it is first
 * saved, so updateUnread, updateTime and saveSnaps may run before the box exists.
 */
package data.chatcache;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.renvito.base.BaseApplication;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ChatBox;
import com.renvito.pisoo.data.ChatBoxAndUser;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.greendao.BuddyRequestDao;
import com.renvito.pisoo.greendao.ChatBoxAndUserDao;
import com.renvito.pisoo.greendao.ChatBoxDao;
import com.renvito.pisoo.greendao.SnapDao;
import com.renvito.pisoo.greendao.UserDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dao.DaoMaster;

import dao.DaoSession;

import pinyin.DatabaseOpenHelper;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChatBoxCache {

    /**
     * Created lazily by the synchronized getInstance, so at most one instance is ever made.
     */
    private static ChatBoxCache instance;
    /**
     * The helper and session are cached as a pair; getSession replaces both when the database name
     * for the current uid no longer matches the helper's.
     */
    private DatabaseOpenHelper dbHelper;
    private DaoSession session;

    //to cache the state BEFORE chatbox is created
    private final LongSparseArray<PendingBoxState> pendingStates = new LongSparseArray<>();

    public static synchronized ChatBoxCache getInstance() {
        if (instance == null) instance = new ChatBoxCache();
        return instance;
    }


    public void clearLatestMsg(long chatboxId) {
        AbstractDao d = getSession().getChatBoxDao();
        ChatBox chatBox = (ChatBox) d.load(chatboxId);
        if (chatBox != null) {
            chatBox.setLatestMsg("");
            d.update(chatBox);
        }
    }

    public void deleteChatBoxes(List<ChatBox> chatboxes) {
        AbstractDao d = getSession().getChatBoxDao();
        List<Long> chatBoxIds = new ArrayList<>();
        for (ChatBox tmp : chatboxes) {
            chatBoxIds.add(tmp.getId());
        }
        // Links and snaps are handled by id before the box list itself is passed on;
        // deleteSnapsForBoxes also calls clearLatestMsg for every id.
        deleteChatBoxUsers(chatBoxIds);
        deleteSnapsForBoxes(chatBoxIds);
        d.deleteInTx(chatboxes);
    }

    /** Deletes the unsent draft snaps of a chat box. */
    public void clearDraft(long chatboxId) {
        AbstractDao d = getSession().getSnapDao();
        QueryBuilder qb = d.queryBuilder();
        qb.where(SnapDao.Properties.Chatbox_id.eq(chatboxId), SnapDao.Properties.Is_draft.eq(1));
        d.deleteInTx(qb.build().list());
    }

    public void deleteSnapsForBoxes(List<Long> chatBoxIds) {
        AbstractDao d = getSession().getSnapDao();
        QueryBuilder qb = d.queryBuilder();
        qb.where(SnapDao.Properties.Chatbox_id.in(chatBoxIds));
        List<Snap> snaps = qb.build().list();
        if (snaps != null && !snaps.isEmpty()) {
            d.deleteInTx(snaps);
        }

        for (Long tmp : chatBoxIds) {
            clearLatestMsg(tmp);
        }
    }

    private void deleteChatBoxUsers(List<Long> chatBoxIds) {
        // A null or empty id list is skipped entirely, so no query is built.
        if (chatBoxIds != null && !chatBoxIds.isEmpty()) {
            AbstractDao d = getSession().getChatBoxAndUserDao();
            QueryBuilder qb = d.queryBuilder();
            qb.where(ChatBoxAndUserDao.Properties.Cid.in(chatBoxIds));
            List<ChatBoxAndUser> chatBoxAndUsers = qb.build().list();

            if (chatBoxAndUsers != null && !chatBoxAndUsers.isEmpty()) {
                for (ChatBoxAndUser chatBoxAndUser : chatBoxAndUsers) {
                    d.delete(chatBoxAndUser);
                }
            }

        }
    }

    public void removeUsers(List<User> users) {
        AbstractDao d = getSession().getUserDao();
        for (User tmp : users) {
            // A user still counted in chat box links or as the sender of a buddy request is kept,
            // so those rows don't lose their user record.
            int boxCount = countChatBoxUsers(tmp.getUid());
            int buddyRequestCount = countBuddyRequests(tmp.getUid());

            if(boxCount > 0 || buddyRequestCount > 0) {
                // Still referenced by a chat box or buddy request: only clear relation bit 2
                tmp.setRelation(tmp.getRelation() & ~2);
                tmp.setNick_name("");
                d.insertOrReplaceInTx(new User[]{tmp});
            } else {
                d.deleteInTx(new User[]{tmp});
            }
        }
    }

    public DaoMaster openDatabase(String dbName) {
        // A previous helper is closed only when its database name differs from the requested one.
        if (dbHelper != null && !dbHelper.getDatabaseName().equals(dbName)) {
            dbHelper.close();
        }
        dbHelper = new DatabaseOpenHelper(BaseApplication.getContext(), dbName, null);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

        return new DaoMaster(writableDatabase);
    }

    /**
     * 获取session
     * One thread at a time: the socket thread and the main thread both reach it first, and two
     * openings at once both created the tables ("table already exists").
     */
    public synchronized DaoSession getSession() {
        long currentLoginId = PisooApplication.getInstance().getUid();
        String dbName = "pisoo.db";
        // Uid 0 uses the shared name "pisoo.db"; otherwise the uid is prefixed, so uid 42 gives
        // "42pisoo.db".
        if (currentLoginId != 0) {
            dbName = PisooApplication.getInstance().getUid() + "pisoo.db";
        }
        // The cached session is reused only when the helper, the session and a matching database
        // name are all present; any mismatch opens a new database and session.
        if (dbHelper != null && session != null && TextUtils.equals(dbName, dbHelper.getDatabaseName())) {
        } else {
            session = openDatabase(dbName).newSession();
        }
        return session;
    }

    public int countChatBoxUsers(long uid) {
        AbstractDao chatBoxAndUserDao = getSession().getChatBoxAndUserDao();
        QueryBuilder query = chatBoxAndUserDao.queryBuilder();
        query.where(ChatBoxAndUserDao.Properties.Uid.eq(uid));
        // The query count is cast to int.
        return (int) query.buildCount().count();
    }


    public int countBuddyRequests(long uid) {
        AbstractDao buddyRequestDao = getSession().getBuddyRequestDao();
        QueryBuilder query = buddyRequestDao.queryBuilder();
        query.where(BuddyRequestDao.Properties.From_user_id.eq(uid));
        return (int) query.buildCount().count();
    }

    public User getUserByUid(long uid) {
        AbstractDao dao = getSession().getUserDao();
        QueryBuilder query = dao.queryBuilder();
        // The raw condition limits the match to users whose relation has the bit of value 2 set.
        query.where(UserDao.Properties.Uid.eq(uid), new WhereCondition.StringCondition("RELATION & 2 = 2"));
        return (User) query.build().unique();
    }

    public ChatBox getChatBoxById(long boxId) {
        AbstractDao d = getSession().getChatBoxDao();
        QueryBuilder qb = d.queryBuilder();
        // Only boxes of type 0 match, so an id that belongs to a box of another type gives null.
        qb.where(ChatBoxDao.Properties.Type.eq(0), ChatBoxDao.Properties.Id.eq(boxId));
        return (ChatBox) qb.build().unique();

    }

    public ChatBox getChatBoxByOwner(long ownerId) {
        AbstractDao d = getSession().getChatBoxDao();
        QueryBuilder qb = d.queryBuilder();
        qb.where(ChatBoxDao.Properties.Type.eq(0), ChatBoxDao.Properties.Owner.eq(ownerId));

        List<ChatBox> openfires = qb.limit(1).list();

        // First tries a type-0 box owned by this id; failing that, it takes the first chat box
        // link row for that uid and resolves its cid through getChatBoxById, which again requires
        // type 0.
        ChatBox chatbox = openfires != null && !openfires.isEmpty() ? openfires.get(0) : null;
        if (chatbox == null) {
            AbstractDao d2 = getSession().getChatBoxAndUserDao();
            QueryBuilder qb2 = d2.queryBuilder();

            qb2.where(ChatBoxAndUserDao.Properties.Uid.eq(ownerId));
            List<ChatBoxAndUser> relations = qb2.limit(1).list();
            ChatBoxAndUser rc = relations != null && !relations.isEmpty() ? relations.get(0) : null;
            if (rc == null) {
                return null;
            }
            return getChatBoxById(rc.getCid());
        } else {
            return chatbox;
        }
    }

    public void addUnread(long chatHashId, int n) {
        // Passes an update time of 0: an existing box keeps its time, but a pending entry has its
        // time overwritten with 0.
        updateUnread(chatHashId, n, 0);
    }

    public void updateUnread(long chatHashId, int t, long updateTime) {
        AbstractDao d = getSession().getChatBoxDao();
        ChatBox chatBox = (ChatBox) d.load(chatHashId);
        if (chatBox != null) {
            int originUnread = chatBox.getUnread_count();
            // A delta of 0 resets the count, and any other value is added: unread 3 with t = 2
            // gives 5, and with t = 0 gives 0. In the pending branch below, t = 0 simply adds
            // nothing.
            if (t == 0) {
                chatBox.setUnread_count(0);
            } else {
                chatBox.setUnread_count(originUnread + t);
            }
            // A stored box's time only moves forward, while the pending record always takes the
            // latest updateTime passed in.
            if (updateTime > chatBox.getUpdate_time()) {
                chatBox.setUpdate_time(updateTime);
            }
            d.update(chatBox);
        } else {
            // With no stored box, deltas pile up per id: calls with t = 1 and then t = 2 leave a
            // pending count of 3 for saveChatBoxes to apply.
            PendingBoxState pendingBoxState = pendingStates.get(chatHashId);
            if (pendingBoxState == null) {
                pendingStates
                        .put(chatHashId, new PendingBoxState(t, updateTime));
            } else {
                // Add more unread count
                pendingStates.put(chatHashId,
                        new PendingBoxState(pendingBoxState.unreadCount + t,
                                updateTime));
            }
        }
    }

    public void updateTime(long chatHashId, long updateTime) {
        AbstractDao daoSession = getSession().getChatBoxDao();
        ChatBox chatBox = (ChatBox) daoSession.load(chatHashId);
        if (chatBox != null) {
            // Unlike updateUnread, the time is set even when it is older than the stored one.
            chatBox.setUpdate_time(updateTime);
            daoSession.update(chatBox);
        } else {
            PendingBoxState pendingBoxState = pendingStates.get(chatHashId);
            if (pendingBoxState == null) {
                pendingStates
                        .put(chatHashId, new PendingBoxState(0, updateTime));
            } else {
                // Keeps the pending unread count and replaces only the time.
                pendingStates
                        .put(chatHashId, new PendingBoxState(pendingBoxState.unreadCount,
                                updateTime));
            }
        }
    }

    public void touchChatBox(long chatboxId) {
        AbstractDao d = getSession().getChatBoxDao();
        ChatBox chatBox = (ChatBox) d.load(chatboxId);
        if (chatBox != null) {
            // A weight of -1 is raised to 0 before the update time is set to now.
            if (chatBox.getWeight() == -1) chatBox.setWeight(0);
            chatBox.setUpdate_time(System.currentTimeMillis());
            d.update(chatBox);
        }
    }


    public void syncTempUsers(List<ChatBox> chatboxes) {

        for (ChatBox item : chatboxes) {

            // A null syncTempUsers list leaves the new set empty, so every existing link row for
            // the box is dropped below.
            List<User> relations = item.syncTempUsers;

            List<ChatBoxAndUser> new_relations = new ArrayList<>();

            Set<Long> userIdSet = new HashSet<>();

            if (relations != null) {
                for (User relation : relations) {
                    userIdSet.add(relation.getUid());
                    ChatBoxAndUser chatBoxAndUser = new ChatBoxAndUser();
                    chatBoxAndUser.setCid(item.getId());
                    chatBoxAndUser.setUid(relation.getUid());
                    new_relations.add(chatBoxAndUser);
                }
            }

            AbstractDao d = getSession().getChatBoxAndUserDao();

            QueryBuilder qb = d.queryBuilder();
            qb.where(ChatBoxAndUserDao.Properties.Cid.eq(item.getId()));

            // The old rows are read before the new ones are written, so the comparison sees only
            // the previous state.
            List<ChatBoxAndUser> old_relations = qb.build().list();

            d.insertOrReplaceInTx(new_relations);

            List<ChatBoxAndUser> d_relations = new ArrayList<>();
            if (old_relations != null && !old_relations.isEmpty()) {
                for (ChatBoxAndUser rc : old_relations) {
                    // For example, old links for users {1, 2, 3} and new users {2, 4}: rows for 2
                    // and 4 are written, and the old rows for 1 and 3 are dropped.
                    if (userIdSet.contains(rc.getUid())) {
                        continue;
                    }
                    d_relations.add(rc);
                }
            }

            if (d_relations.size() > 0) {
                d.deleteInTx(d_relations);
            }

        }

    }

    public void saveChatBoxes(List<ChatBox> chatboxes) {
        if (chatboxes == null) return;
        AbstractDao session = getSession().getChatBoxDao();
        for (ChatBox tmp : chatboxes) {
            ChatBox old = (ChatBox) session.load(tmp.getId());

            if (old != null) {
                // An already stored box keeps the later of the two update times (old 100 and
                // incoming 80 give 100) and its local unread count, since the incoming value would
                // not reflect reads counted on this device.
                tmp.setUpdate_time(Math.max(tmp.getUpdate_time(), old.getUpdate_time()));
                tmp.setUnread_count(old.getUnread_count());
                continue;
            }

            // A new box's create time starts as its incoming update time; a pending state may then
            // replace the update time but never the create time.
            tmp.setCreate_time(tmp.getUpdate_time());

            PendingBoxState state = pendingStates.get(tmp.getId());
            if (state != null) {
                tmp.setUnread_count(state.unreadCount);
                tmp.setUpdate_time(state.updateTime);
                pendingStates.remove(tmp.getId());
            }

        }
        // The whole list, new and existing boxes alike, is written in a single call after the
        // merge.
        session.insertOrReplaceInTx(chatboxes);
    }

    public void saveSnaps(List<Snap> snaps) {
        AbstractDao daoSession = getSession().getSnapDao();
        for (Snap tmp : snaps) {
            // For the current user's own snaps with a nonzero local id, the record stored under
            // that local id is removed before the snap is written. It goes by that key: the
            // session hands back the very snap it stored, whose id may already be the server's.
            if (tmp.getLocal_id() != 0 && tmp.getOwnerId() == PisooApplication.getInstance().getUid()) {
                Snap deletedSnap = (Snap) daoSession.load(tmp.getLocal_id());
                if (deletedSnap != null) {
                    daoSession.deleteByKey(tmp.getLocal_id());
                }
            }
            daoSession.insertOrReplace(tmp);
            // Own snaps only move the box time, while snaps from others add one unread. Both go
            // through pendingStates when the box is not yet stored.
            if (tmp.getOwnerId() == PisooApplication.getInstance().getUid()) {
                updateTime(tmp.getChatbox_id(), tmp.getCreate_time());
            } else {
                updateUnread(tmp.getChatbox_id(), 1, tmp.getCreate_time());
            }

            // For type 4 snaps, replies whose replied_snap_id equals this id get this snap set as
            // their replied snap, but only when the record found for the id is not itself type 4.
            if (tmp.getType() == 4) {
                Snap deleted = (Snap) daoSession.load(tmp.getId());
                if (deleted != null && deleted.getType() != 4) {
                    QueryBuilder snapQuery = daoSession.queryBuilder();
                    snapQuery.where(SnapDao.Properties.Replied_snap_id.eq(tmp.getId()));
                    List<Snap> replied = snapQuery.build().list();
                    if (replied != null && !replied.isEmpty()) {
                        for (Snap tmpSnap : replied) {
                            tmpSnap.setReplied_snap(tmp);
                            daoSession.insertOrReplace(tmpSnap);
                        }
                    }
                }
            }
        }
    }

    public void markSnapRead(long snapId) {
        // Ids of zero or below are ignored without opening the session.
        if (snapId <= 0) return;
        AbstractDao daoSession = getSession().getSnapDao();
        Snap snap = (Snap) daoSession.load(snapId);
        if (snap != null) {
            snap.setUnread(0);
            daoSession.update(snap);
        }
    }

    public boolean updateUserProfile(User user) {
        try {
            AbstractDao daoSession = getSession().getUserDao();
            QueryBuilder userQuery = daoSession.queryBuilder();
            userQuery.where(UserDao.Properties.Uid.eq(user.getUid()));
            User tmp = (User) userQuery.build().unique();
            if (tmp != null) {
                tmp.setNick_name(user.getNick_name());
                tmp.setDisplay_name(user.getDisplay_name());
                tmp.setAvatar_url(user.getAvatar_url());
                // Birthday is overwritten only with a non-empty value, while nickname, display
                // name, avatar and signature are always copied, even when empty.
                if (!TextUtils.isEmpty(user.getBirthday()))
                    tmp.setBirthday(user.getBirthday());
                tmp.setSignature(user.getSignature());
                daoSession.update(tmp);
                return true;
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        // Returns false when no stored user has the uid or when anything thrown was caught and
        // printed.
        return false;
    }


    /**
     * Unread count and update time collected for a chat box id before that box is stored;
     * updateUnread and updateTime always replace the entry with a new object instead of changing
     * it.
     */
    static class PendingBoxState {
        int unreadCount;
        long updateTime;

        PendingBoxState(int ur, long ut) {
            unreadCount = ur;
            updateTime = ut;
        }
    }

}
