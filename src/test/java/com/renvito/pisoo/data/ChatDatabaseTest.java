/*
 * Exercises the greenDAO chat store through a DaoMaster opened on the writable database of a
 * DatabaseOpenHelper. Each test writes through one DaoSession. Most reads then go through a second
 * session from the same master, so the values come from stored rows rather than entities already
 * held in memory. One test stores a box with two linked users and four snaps, then checks the peer
 * lookup, the last-snap choice and the nested location, reply and image fields. Another checks
 * that storing a box-user link again adds no row, and the third checks when a box is shown in the
 * list.
 */
package com.renvito.pisoo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.renvito.pisoo.greendao.ChatBoxAndUserDao;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dao.DaoMaster;
import dao.DaoSession;
import pinyin.DatabaseOpenHelper;

/** The chat database as ChatBoxCache opens it: a box, its users and its snaps, stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {

    /**
     * Created anew before each test; every session in a test comes from it, so all of them read
     * and write the same database.
     */
    private DaoMaster master;

    @Before
    public void open() {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(RuntimeEnvironment.getApplication(), "42pisoo.db", null);
        master = new DaoMaster(helper.getWritableDatabase());
    }

    private static User user(long uid, String nick) {
        User user = new User();
        user.setUid(uid);
        user.setNick_name(nick);
        return user;
    }

    private static ChatBoxAndUser link(long cid, long uid) {
        ChatBoxAndUser link = new ChatBoxAndUser();
        link.setCid(cid);
        link.setUid(uid);
        return link;
    }

    /**
     * Every snap built here belongs to box 7, the box the first test stores, so the box's
     * last-snap lookup sees all of them.
     */
    private static Snap snap(long id, int type, long createTime) {
        Snap snap = new Snap();
        snap.setId(id);
        snap.setChatbox_id(7);
        snap.setType(type);
        snap.setCreate_time(createTime);
        return snap;
    }

    @Test
    public void storesABoxWithItsUsersAndSnapsAndReadsThemBack() {
        DaoSession session = master.newSession();
        ChatBox box = new ChatBox();
        box.setId(7);
        box.setUpdate_time(500);
        session.getChatBoxDao().insertOrReplace(box);
        // Users 1 and 2 are tied to box 7 only through the link rows on the next line; nothing set
        // on the box object names them.
        session.getUserDao().insertOrReplaceInTx(user(1, "me"), user(2, "peer"));
        session.getChatBoxAndUserDao().insertOrReplaceInTx(link(7, 1), link(7, 2));

        Snap text = snap(100, 1, 1000);
        text.setText_content("hello");
        Snap images = snap(101, 8, 2000);
        ImageInfo image = new ImageInfo("/sdcard/a.jpg");
        image.setId(9);
        images.setMulti_images(Arrays.asList(image));
        Snap place = snap(102, 10, 3000);
        Location location = new Location();
        location.setName("harbour");
        location.setLatitude(1.5);
        place.setLocation(location);
        // The place snap points at the text snap, so reading it back must also restore the replied
        // snap's text.
        place.setReplied_snap(text);
        // This snap has the newest create time, 4000, but is marked a draft, so the last-snap
        // lookup has to pass over it and settle on 102 at 3000.
        Snap draft = snap(103, 1, 4000);
        draft.setIs_draft(1);
        session.getSnapDao().insertOrReplaceInTx(text, images, place, draft);

        // a fresh session reads from the file, not from the identity scope of the first one
        DaoSession reader = master.newSession();
        ChatBox stored = reader.getChatBoxDao().load(7L);
        assertEquals(500, stored.getUpdate_time());
        // Passing one member's uid gives back the other member: 1 yields the peer and 2 yields
        // user 1.
        assertEquals("peer", stored.getSingleUser(1).getNick_name());
        assertEquals(1, stored.getSingleUser(2).getUid());

        Snap last = stored.loadLastSnapData();
        assertEquals("the newest snap that is not a draft", 102, last.getId());
        assertEquals("harbour", last.getLocation().getName());
        assertEquals(1.5, last.getLocation().getLatitude(), 0);
        assertEquals("hello", last.getReplied_snap().getText_content());

        Snap readImages = reader.getSnapDao().load(101L);
        assertEquals(1, readImages.getMulti_images().size());
        assertEquals(9, readImages.getMulti_images().get(0).getId());
        assertEquals("/sdcard/a.jpg", readImages.getMulti_images().get(0).getImg_url());
    }

    @Test
    public void storingALinkAgainReplacesIt() {
        DaoSession session = master.newSession();
        session.getChatBoxAndUserDao().insertOrReplaceInTx(link(7, 1), link(7, 2));
        // Link (7, 2) is stored a second time, yet the count for box 7 stays 2, so the existing
        // row is replaced rather than duplicated.
        session.getChatBoxAndUserDao().insertOrReplaceInTx(Arrays.asList(link(7, 2)));
        assertEquals(2, session.getChatBoxAndUserDao().queryBuilder()
                .where(ChatBoxAndUserDao.Properties.Cid.eq(7)).buildCount().count());
    }

    @Test
    public void listShowsItsOwnRowsAndChatsWithAPeerAndAMessage() {
        // A box of type 100 is shown even though it has no id, users or messages.
        assertTrue(new ChatBox() {{ setType(100); }}.showChatBox());
        DaoSession session = master.newSession();
        ChatBox box = new ChatBox();
        box.setId(7);
        session.getChatBoxDao().insertOrReplace(box);
        // A box that was just inserted and has no link rows yet is not shown.
        assertFalse("no users", box.showChatBox());

        session.getUserDao().insertOrReplace(user(2, "peer"));
        session.getChatBoxAndUserDao().insertOrReplace(link(7, 2));
        // Loaded through a fresh session, so that the new link row is read together with the box.
        ChatBox linked = master.newSession().getChatBoxDao().load(7L);
        // No snaps exist for box 7 in this test, so the last snap stays null and the box stays
        // hidden until it gets a latest message.
        linked.setLastInfoData();
        assertNull(linked.getLastSnap());
        assertFalse("nothing to show yet", linked.showChatBox());
        linked.setLatestMsg("hi");
        assertTrue(linked.showChatBox());
    }
}
