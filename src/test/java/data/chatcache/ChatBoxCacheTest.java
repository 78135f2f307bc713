/*
 * Checks ChatBoxCache against a real SQLite database in the Robolectric sandbox. Each test starts
 * from a new cache instance and closes its helper afterwards, so no test sees another's rows. The
 * box and snap builders make entities with only the fields the cache reads. sync calls
 * saveChatBoxes and then syncTempUsers on the same list, in that order. The tests trace how unread
 * counts, update times, user links, lookups by owner, the replacement of local snaps and deletes
 * come out of those calls.
 */
package data.chatcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteOpenHelper;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ChatBox;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.greendao.SnapDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ChatBoxCache's writers and readers as the socket sync (saveChatBoxes, syncTempUsers, saveSnaps,
 * deleteChatBoxes) and the chat screens (updateTime, reads by id and owner) call them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxCacheTest {

    private ChatBoxCache cache;
    /**
     * Uid of the signed-in user; boxes are owned by it, and snaps whose owner is not this uid are
     * the ones that add unread.
     */
    private long me;

    @Before
    public void freshCache() throws Exception {
        // Test classes share one sandbox: drop the instance an earlier test opened on its own files.
        Field instance = ChatBoxCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        cache = ChatBoxCache.getInstance();
        // getInstance is called only after the static was cleared, so it builds a new cache bound
        // to this test's database.
        me = PisooApplication.getInstance().getUid();
    }

    @After
    public void closeDatabase() throws Exception {
        // The helper is read by reflection and closed so that the next test's new instance opens
        // the database again instead of sharing an open handle.
        Field helper = ChatBoxCache.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        ((SQLiteOpenHelper) helper.get(cache)).close();
    }

    /**
     * Each trailing uid becomes a User in syncTempUsers, which syncTempUsers later stores as links
     * between this box and those users.
     */
    private static ChatBox box(long id, int type, long owner, long updateTime, long... uids) {
        ChatBox box = new ChatBox();
        box.setId(id);
        box.setType(type);
        box.setOwner(owner);
        box.setUpdate_time(updateTime);
        // A new list per box keeps boxes built by separate calls from sharing their user entries.
        box.syncTempUsers = new ArrayList<>();
        for (long uid : uids) {
            User user = new User();
            user.setUid(uid);
            box.syncTempUsers.add(user);
        }
        return box;
    }

    private static Snap snap(long id, long boxId, long owner, long createTime) {
        Snap snap = new Snap();
        snap.setId(id);
        snap.setChatbox_id(boxId);
        snap.setOwnerId(owner);
        snap.setCreate_time(createTime);
        return snap;
    }

    private void sync(ChatBox... boxes) {
        List<ChatBox> list = Arrays.asList(boxes);
        cache.saveChatBoxes(list);
        cache.syncTempUsers(list);
    }

    /**
     * Counts a box's snaps with a greenDAO query straight on the snap table, without going through
     * the cache's own readers.
     */
    private long snapCount(long boxId) {
        return cache.getSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(boxId)).buildCount().count();
    }

    @Test
    public void syncedBoxWithItsUsersAndSnapsReadsBack() {
        // Box 7 links me, 2 and 3; both snaps come from uid 2, so each adds one unread, and the
        // later create_time of 2000 overtakes the box's own 500.
        sync(box(7, 0, me, 500, me, 2, 3));
        cache.saveSnaps(Arrays.asList(snap(100, 7, 2, 1000), snap(101, 7, 2, 2000)));
        // a later sync of the box names other users: their links replace the old ones
        sync(box(7, 0, me, 500, me, 2));

        // Clearing greenDAO's identity scope makes the next read load the row from the database
        // instead of returning an entity already held in memory.
        cache.getSession().getChatBoxDao().detachAll();
        ChatBox stored = cache.getChatBoxById(7);
        assertEquals("one unread per snap from the peer", 2, stored.getUnread_count());
        assertEquals(2000, stored.getUpdate_time());
        assertEquals(101, stored.loadLastSnapData().getId());
        // After the resync names only me and 2, uid 2 keeps its one link and uid 3 has none.
        assertEquals(1, cache.countChatBoxUsers(2));
        assertEquals(0, cache.countChatBoxUsers(3));
        // Box 70 has type 1, so it is stored by no reader that this lookup can reach.
        sync(box(70, 1, me, 1));
        assertNull("only chat boxes of type 0", cache.getChatBoxById(70));
    }

    @Test
    public void unreadAndTimesArriveBeforeAndAfterTheBoxIsStored() {
        // All three updates target box 8 before it exists: unread +1 at 300, a peer snap at 400,
        // then time 450. When the sync creates it at 200, unread is 1 + 1 = 2 and the time is the
        // largest pending value, 450.
        cache.updateUnread(8, 1, 300);
        cache.saveSnaps(Arrays.asList(snap(200, 8, 2, 400)));
        cache.updateTime(8, 450);
        sync(box(8, 0, me, 200, me, 2));
        ChatBox stored = cache.getChatBoxById(8);
        assertEquals("pending unread counts add up", 2, stored.getUnread_count());
        assertEquals("the latest pending time", 450, stored.getUpdate_time());
        assertEquals("created at the synced update time", 200, stored.getCreate_time());

        // A delta of 0 sets the count to 0; the time 100 is below the stored 450, so it is not
        // applied.
        cache.updateUnread(8, 0, 100);
        stored = cache.getChatBoxById(8);
        assertEquals("a delta of 0 resets", 0, stored.getUnread_count());
        assertEquals("an unread update never moves the time back", 450, stored.getUpdate_time());
        cache.addUnread(8, 3);
        // Unlike updateUnread, updateTime applies an earlier time, moving 450 back to 420.
        cache.updateTime(8, 420);
        assertEquals(420, cache.getChatBoxById(8).getUpdate_time());

        // a resync keeps the local unread count and the later time
        ChatBox again = box(8, 0, me, 300, me, 2);
        // The synced count of 9 is not applied: the stored 3 from addUnread stays, and the stored
        // 420 beats the synced 300.
        again.setUnread_count(9);
        sync(again);
        cache.getSession().getChatBoxDao().detachAll();
        stored = cache.getChatBoxById(8);
        assertEquals(3, stored.getUnread_count());
        assertEquals(420, stored.getUpdate_time());
    }

    @Test
    public void lookupByOwnerFallsBackToTheLinkedUser() {
        // Box 9 (type 0) is owned by 5 and links 5 and 6; box 10 has type 1 and is owned by 11.
        // Uid 12 has no box at all.
        sync(box(9, 0, 5, 1, 5, 6), box(10, 1, 11, 1, 11));
        assertEquals(9, cache.getChatBoxByOwner(5).getId());
        assertEquals("through the link of uid 6", 9, cache.getChatBoxByOwner(6).getId());
        assertNull("a box of another type", cache.getChatBoxByOwner(11));
        assertNull(cache.getChatBoxByOwner(12));
    }

    @Test
    public void ownSnapReplacesItsLocalRecord() {
        sync(box(12, 0, me, 100, me, 2));
        // A pending snap is stored under its negative local id, so -77 is its key until the server
        // copy arrives.
        Snap local = snap(0, 12, me, 500);
        local.setLocal_id(-77);
        local.setId(local.getLocal_id());
        cache.getSession().getSnapDao().insertOrReplace(local);

        // The server copy has its own id 300 but carries the same local id -77, which is how
        // saveSnaps finds and removes the pending row.
        Snap sent = snap(300, 12, me, 600);
        sent.setLocal_id(-77);
        cache.saveSnaps(Arrays.asList(sent));
        assertNull(cache.getSession().getSnapDao().load(-77L));
        assertEquals(1, snapCount(12));
        ChatBox stored = cache.getChatBoxById(12);
        // The snap's owner is me, so it adds no unread, while its create_time of 600 still becomes
        // the box's update time.
        assertEquals("own snaps count no unread", 0, stored.getUnread_count());
        assertEquals(600, stored.getUpdate_time());
    }

    @Test
    public void deletingBoxesDropsTheirLinksAndSnaps() {
        sync(box(13, 0, me, 1, me, 2), box(14, 0, me, 1, me, 4));
        cache.saveSnaps(Arrays.asList(snap(400, 13, 2, 10), snap(401, 14, 4, 10)));
        // A box with only its id set is enough for deleteChatBoxes to find box 13.
        ChatBox removed = new ChatBox();
        removed.setId(13);
        cache.deleteChatBoxes(Arrays.asList(removed));

        assertNull(cache.getChatBoxById(13));
        assertEquals(0, cache.countChatBoxUsers(2));
        assertEquals(0, snapCount(13));
        // Box 14 and its link to uid 4 are left untouched by deleting box 13.
        assertEquals("other boxes stay", 1, snapCount(14));
        assertEquals(1, cache.countChatBoxUsers(4));
    }
}
