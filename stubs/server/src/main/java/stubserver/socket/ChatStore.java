/*
 * The stand-in server's chat boxes and snaps. Every change is written to the change log of each
 * user it concerns under a key that only grows; a sync answers with the user's changes after the
 * key the app sent, the latest per chat box and per snap, and the key to confirm; confirmed
 * changes are dropped.
 */
package stubserver.socket;

import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatStore {
    private long lastKey;
    private long lastBoxId = 1000;
    private long lastSnapId = 100000;
    private final Map<Long, List<Long>> boxMembers = new HashMap<>();
    private final Map<String, Long> boxOfPair = new HashMap<>();
    private final Map<Long, AuvSnap.Snap> snaps = new LinkedHashMap<>();
    private final Map<Long, List<Change>> logs = new HashMap<>();
    private final Map<Long, Map<Long, Integer>> unread = new HashMap<>();

    /** A stored snap and the member it goes to. */
    static class Created {
        final AuvSnap.Snap snap;
        final long receiver;

        Created(AuvSnap.Snap snap, long receiver) {
            this.snap = snap;
            this.receiver = receiver;
        }
    }

    private static class Change {
        final long key;
        final AuvSync.SyncType type;
        final long id;
        final Object value;     // ChatBox or Snap; null when removed or deleted

        Change(long key, AuvSync.SyncType type, long id, Object value) {
            this.key = key;
            this.type = type;
            this.id = id;
            this.value = value;
        }
    }

    /**
     * Stores a snap in its chat box, or in the sender's box with toUid when it names none (made
     * on the first snap). Null when the box is not the sender's or there is no one to send to.
     */
    synchronized Created createSnap(long uid, AuvSnap.Snap snap, long toUid) {
        long boxId = snap.getChatboxId();
        if (boxId == 0) {
            if (toUid == 0 || toUid == uid) {
                return null;
            }
            String pair = Math.min(uid, toUid) + ":" + Math.max(uid, toUid);
            Long known = boxOfPair.get(pair);
            if (known == null) {
                known = ++lastBoxId;
                boxOfPair.put(pair, known);
                boxMembers.put(known, List.of(uid, toUid));
            }
            boxId = known;
        } else if (!members(boxId).contains(uid)) {
            return null;
        }
        AuvSnap.Snap stored = snap.toBuilder().setId(++lastSnapId).setChatboxId(boxId).setOwnerId(uid)
                .setCreateTime(System.currentTimeMillis()).build();
        snaps.put(stored.getId(), stored);
        long receiver = 0;
        for (long member : members(boxId)) {
            if (member != uid) {
                receiver = member;
                unread.computeIfAbsent(member, k -> new HashMap<>()).merge(boxId, 1, Integer::sum);
            }
            log(member, AuvSync.SyncType.SNAP, stored.getId(), stored);
            log(member, AuvSync.SyncType.CHAT_BOX, boxId, chatBoxFor(member, boxId));
        }
        return new Created(stored, receiver);
    }

    /** The chat box of two users, made (with no snaps yet) when they have none. */
    synchronized long boxOf(long uid, long other) {
        String pair = Math.min(uid, other) + ":" + Math.max(uid, other);
        Long known = boxOfPair.get(pair);
        if (known == null) {
            known = ++lastBoxId;
            boxOfPair.put(pair, known);
            boxMembers.put(known, List.of(uid, other));
        }
        return known;
    }

    /** Only the sender deletes a snap; null when it is not theirs. */
    synchronized AuvSnap.Snap deleteSnap(long uid, long snapId) {
        AuvSnap.Snap snap = snaps.get(snapId);
        if (snap == null || snap.getOwnerId() != uid) {
            return null;
        }
        snaps.remove(snapId);
        for (long member : members(snap.getChatboxId())) {
            log(member, AuvSync.SyncType.SNAP, snapId, null);
        }
        return snap;
    }

    /** Takes the boxes off this user's list; a new snap in one brings it back. */
    synchronized void removeChatBoxes(long uid, List<Long> boxIds) {
        for (long boxId : boxIds) {
            if (members(boxId).contains(uid)) {
                unread.computeIfAbsent(uid, k -> new HashMap<>()).remove(boxId);
                log(uid, AuvSync.SyncType.CHAT_BOX, boxId, null);
            }
        }
    }

    /**
     * Clears the box's snaps for this user only: a SNAP_CLEAR change for the box, and a deletion of
     * each of its snaps so a later SNAP sync brings none of them back.
     */
    synchronized boolean clearChatBox(long uid, long boxId) {
        if (!members(boxId).contains(uid)) {
            return false;
        }
        for (AuvSnap.Snap snap : snaps.values()) {
            if (snap.getChatboxId() == boxId) {
                log(uid, AuvSync.SyncType.SNAP, snap.getId(), null);
            }
        }
        log(uid, AuvSync.SyncType.SNAP_CLEAR, boxId, null);
        return true;
    }

    synchronized AuvSync.SyncRsp sync(long uid, AuvSync.Sync request) {
        long key = request.getLastKey();
        Map<Long, Change> latest = new LinkedHashMap<>();
        for (Change change : logs.getOrDefault(uid, List.of())) {
            if (change.type == request.getType() && change.key > request.getLastKey()) {
                latest.remove(change.id);
                latest.put(change.id, change);
                key = change.key;
            }
        }
        AuvSync.SyncRsp.Builder rsp = AuvSync.SyncRsp.newBuilder().setType(request.getType()).setLastKey(key);
        for (Change change : latest.values()) {
            if (change.type == AuvSync.SyncType.SNAP_CLEAR) {
                rsp.addClearedChatBoxIds(change.id);
            } else if (change.type == AuvSync.SyncType.CHAT_BOX) {
                if (change.value == null) {
                    rsp.addRemovedChatBoxIds(change.id);
                } else {
                    rsp.addChatBoxes((AuvSnap.ChatBox) change.value);
                }
            } else if (change.value == null) {
                rsp.addDeletedSnapIds(change.id);
            } else {
                rsp.addSnaps((AuvSnap.Snap) change.value);
            }
        }
        return rsp.build();
    }

    /** The app stored everything up to key: those changes need not be kept. */
    synchronized void confirm(long uid, AuvSync.SyncType type, long key) {
        logs.getOrDefault(uid, new ArrayList<>()).removeIf(change -> change.type == type && change.key <= key);
    }

    synchronized List<Long> members(long boxId) {
        return boxMembers.getOrDefault(boxId, List.of());
    }

    /** The box as this member sees it: the other users, its unread count and last snap. */
    synchronized AuvSnap.ChatBox chatBoxFor(long member, long boxId) {
        AuvSnap.ChatBox.Builder box = AuvSnap.ChatBox.newBuilder().setId(boxId).setType(0)
                .setUnreadCount(unread.getOrDefault(member, Map.of()).getOrDefault(boxId, 0));
        for (long other : members(boxId)) {
            if (other != member) {
                box.addUids(other);
            }
        }
        for (AuvSnap.Snap snap : snaps.values()) {
            if (snap.getChatboxId() == boxId) {
                box.setLastSnapId(snap.getId()).setUpdateTime(snap.getCreateTime());
            }
        }
        return box.build();
    }

    private void log(long uid, AuvSync.SyncType type, long id, Object value) {
        logs.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Change(++lastKey, type, id, value));
    }
}
