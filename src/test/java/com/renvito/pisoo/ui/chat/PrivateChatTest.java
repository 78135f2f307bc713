package com.renvito.pisoo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.renvito.http.model.CommonLoginData;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.greendao.SnapDao;
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.call2.PisooPrefs;
import dao.DaoSession;
import app.discover.DiscoverTabsTest;
import app.socket.SocketManager;
import data.chatcache.ChatBoxCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.TestApp;
import stubserver.socket.SocketServerTest;

/**
 * The Messages tab and the one-to-one chat, from the app's start: another user (a raw socket
 * client) writes, the conversation shows in the list, the user opens it and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        SocketManager.getInstance().disconnect();
        TestApp.socket.stop();
    }

    @Test
    public void aSnapFromAnotherUserOpensFromTheMessagesTabTheAnswerReachesThemAndLeavingReadsIt() throws Exception {
        View row = startAndReceive("chat-peer-1", "hello there");
        TextView unread = row.findViewById(R.id.unread_number);
        assertEquals("1", unread.getText().toString());
        // the loaded list watches the other user: their signing in again reaches the app
        Object heard = PisooApplication.getInstance().getOnlineStatus(peerUid);
        peer = new SocketServerTest.Client(TestApp.socket.getPort());
        peer.auth(peerLogin.getSession());
        awaitFrames(() -> PisooApplication.getInstance().getOnlineStatus(peerUid) != heard, 10);

        // tapping the row opens the chat, which shows the message
        Activity chat = open(row, "hello there");

        // the answer typed and sent reaches the other user and is stored as sent
        Snap sent = send(chat, "hi back");
        awaitFrames(() -> find(chat, "hi back") != null, 5);
        // only the newest row keeps the 100dp space below it (density 1 here)
        RecyclerView.LayoutManager rows = ((RecyclerView) rowOf(find(chat, "hi back")).getParent()).getLayoutManager();
        awaitFrames(() -> rows.getBottomDecorationHeight(rowOf(find(chat, "hello there"))) == 0, 5);
        assertEquals(100, rows.getBottomDecorationHeight(rowOf(find(chat, "hi back"))));
        // the user's own message stands on the right, the other user's on the left
        int[] mine = new int[2], theirs = new int[2];
        find(chat, "hi back").getLocationOnScreen(mine);
        find(chat, "hello there").getLocationOnScreen(theirs);
        assertTrue(mine[0] + " " + theirs[0], mine[0] > theirs[0] + 100);
        assertEquals(2, ChatBoxCache.getInstance().getSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(sent.getChatbox_id())).list().size());

        // back in the list the conversation has nothing unread
        chat.findViewById(R.id.common_toolbar_left).performClick();
        awaitFrames(() -> find(main, "hi back") != null
                && rowOf(find(main, "hi back")).findViewById(R.id.unread_number).getVisibility() == View.GONE, 5);
    }

    @Test
    public void aGiftPickedInTheChatReachesTheOtherUserAndCostsCoins() throws Exception {
        Activity chat = open(startAndReceive("chat-peer-gift", "send me a rose"), "send me a rose");
        com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.buyCoins();
        long coins = stubserver.StubServer.coinsOf(me);

        chat.findViewById(R.id.chat_tool_gift).performClick();
        Activity picker = TestApp.follow(null, chat, 3);
        awaitFrames(() -> find(picker, "Rose\n10") != null, 5);
        find(picker, "Rose\n10").performClick();
        shadowOf(chat).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        AuvSnap.SnapNotify got = peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class);
        assertTrue(got.getSnap().getJsonContent().contains("\"gift_id\":1"));
        assertEquals(coins - 10, stubserver.StubServer.coinsOf(me));
    }

    @Test
    public void aSentSnapHeldDownIsWithdrawnForBothUsers() throws Exception {
        Activity chat = open(startAndReceive("chat-peer-2", "are you there"), "are you there");
        Snap sent = send(chat, "oops");

        awaitFrames(() -> find(chat, "oops") != null, 5);
        holdDown(find(chat, "oops"));
        AuvSnap.SnapDeleteNotify gone = peer.awaitPush(2, 211).getMessageObject().unpack(AuvSnap.SnapDeleteNotify.class);
        assertEquals(sent.getId(), gone.getSnapId());
        awaitFrames(() -> find(chat, "oops") == null, 5);
        assertNull(ChatBoxCache.getInstance().getSession().getSnapDao().load(sent.getId()));
        assertNotNull(find(chat, "are you there"));
    }

    @Test
    public void aConversationRemovedFromTheListGoesHereAndOnTheServer() throws Exception {
        View row = startAndReceive("chat-peer-3", "bye now");
        row.performLongClick();
        // the row's menu has the one item Remove
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        awaitFrames(() -> find(main, "bye now") == null, 5);
        assertNull(ChatBoxCache.getInstance().getSession().getChatBoxDao().load(peerBoxId));

        // the server took the box off this user's list and cleared it for them
        SocketManager.getInstance().disconnect();
        awaitFrames(() -> !TestApp.socket.isOnline(me), 10);
        SocketServerTest.Client meElsewhere = new SocketServerTest.Client(TestApp.socket.getPort());
        meElsewhere.auth(PisooPrefs.getSession());
        assertEquals(List.of(peerBoxId), sync(meElsewhere, AuvSync.SyncType.CHAT_BOX).getRemovedChatBoxIdsList());
        assertEquals(List.of(peerBoxId), sync(meElsewhere, AuvSync.SyncType.SNAP_CLEAR).getClearedChatBoxIdsList());
    }

    @Test
    public void oneWhoIsNotVipAndHasUsedTheFreeMessagesIsSentToMembershipInstead() throws Exception {
        Activity chat = open(startAndReceive("chat-peer-4", "write me"), "write me");
        Snap sent = send(chat, "first");

        TextView input = chat.findViewById(R.id.edit_input);
        input.setText("second");
        chat.findViewById(R.id.send_msg).performClick();
        assertEquals(GetMemberShipDialogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("second", input.getText().toString());
        assertEquals(2, ChatBoxCache.getInstance().getSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(sent.getChatbox_id())).list().size());
    }

    @Test
    public void theNoticesRowOpensTheSystemNoticesScreen() throws Exception {
        start();
        openMessagesTab();
        View row = rowOf(find(main, LATEST_NOTICE));
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_number)).getText().toString());

        row.performClick();
        Activity notices = TestApp.follow(null, main, 3);
        assertEquals(PisooSystemNotificationActivity.class, notices.getClass());
        awaitFrames(() -> find(notices, "Welcome! Say hello to someone new today.") != null
                && find(notices, LATEST_NOTICE) != null, 10);

        // a notice held down stays: only the user's own reply is deleted
        holdDown(find(notices, LATEST_NOTICE));
        DiscoverTabsTest.frames(notices, 20);
        assertNotNull(find(notices, LATEST_NOTICE));

        // the tools button opens the bottom panel and a second tap closes it
        View panel = notices.findViewById(R.id.bottom_panel);
        notices.findViewById(R.id.panel_button).performClick();
        awaitFrames(() -> panel.getHeight() == 160, 2);
        notices.findViewById(R.id.panel_button).performClick();
        DiscoverTabsTest.frames(notices, 20);
        assertEquals(0, panel.getHeight());
    }

    @Test
    public void draggingUpTheMessagesListLoadsOlderConversationsPastAPageWithEmptyOnes() throws Exception {
        start();
        // 55 other users write one after another, and the 5 newest take their message back
        DaoSession db = ChatBoxCache.getInstance().getSession();
        AuvSnap.CreateSnapRsp created = null;
        for (int i = 0; i < 55; i++) {
            CommonLoginData other = PisooApplication.getInstance().getAccountApi()
                    .loginDevice("{\"device_id\":\"chat-many-" + i + "\"}").blockingFirst().getData();
            SocketServerTest.Client writer = new SocketServerTest.Client(TestApp.socket.getPort());
            writer.auth(other.getSession());
            created = writer.request(2, 200, AuvSnap.CreateSnapReq.newBuilder().setToUid(me)
                    .setSnap(AuvSnap.Snap.newBuilder().setLocalId(1).setType(1).setTextContent("conversation " + i)).build())
                    .getMessageObject().unpack(AuvSnap.CreateSnapRsp.class);
            if (i >= 50) {
                writer.request(2, 201, AuvSnap.DeleteSnapReq.newBuilder().setSnapId(created.getSnapId()).build());
            }
        }
        long lastBox = created.getChatboxId(), lastSnap = created.getSnapId();
        awaitFrames(() -> db.getChatBoxDao().load(lastBox) != null && db.getSnapDao().load(lastSnap) == null, 20);

        // the list shows the newest that have messages; a drag up at its end brings the older ones
        openMessagesTab();
        awaitFrames(() -> find(main, "conversation 49") != null, 10);
        RecyclerView list = (RecyclerView) rowOf(find(main, "conversation 49")).getParent();
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        awaitFrames(() -> find(main, "conversation 5") != null, 5);
        DiscoverTabsTest.dragUp((View) list.getParent(), list);
        awaitFrames(() -> list.getAdapter().getItemCount() > shown, 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitFrames(() -> find(main, "conversation 0") != null, 5);
    }

    /** The newer of the notices that the stand-in server gives a new user. */
    private static final String LATEST_NOTICE = "Complete your profile to get more matches.";

    PisooMainActivity main;
    SocketServerTest.Client peer;
    long me;
    long peerBoxId;
    long peerUid;
    CommonLoginData peerLogin;

    /** From the start, with the socket authenticated. */
    void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        SocketManager.getInstance().disconnect();
        awaitFrames(() -> !SocketManager.getInstance().isConnected(), 10);
        main = (PisooMainActivity) TestApp.startApp();
        me = PisooApplication.getInstance().getUid();
        // authenticated: the server holds this connection for the user, not an earlier one
        awaitFrames(() -> PisooApplication.getInstance().isInCall(), 10);
    }

    /** Opens the Messages tab, once it shows the latest system notice. */
    void openMessagesTab() throws Exception {
        main.getBinding().msgBar.performClick();
        awaitFrames(() -> find(main, LATEST_NOTICE) != null, 20);
    }

    /**
     * From the start, another user writes to this one; once it is stored, the Messages tab opens;
     * returns its row for the conversation.
     */
    View startAndReceive(String peerDevice, String text) throws Exception {
        start();
        CommonLoginData other = PisooApplication.getInstance().getAccountApi()
                .loginDevice("{\"device_id\":\"" + peerDevice + "\"}").blockingFirst().getData();
        peer = new SocketServerTest.Client(TestApp.socket.getPort());
        peer.auth(other.getSession());
        peerUid = other.getUser().getUid();
        peerLogin = other;
        AuvSnap.CreateSnapRsp created = peer.request(2, 200, AuvSnap.CreateSnapReq.newBuilder().setToUid(me)
                .setSnap(AuvSnap.Snap.newBuilder().setLocalId(1).setType(1).setTextContent(text)).build())
                .getMessageObject().unpack(AuvSnap.CreateSnapRsp.class);
        peerBoxId = created.getChatboxId();
        DaoSession db = ChatBoxCache.getInstance().getSession();
        awaitFrames(() -> db.getSnapDao().load(created.getSnapId()) != null && db.getChatBoxDao().load(peerBoxId) != null
                && db.getUserDao().load(other.getUser().getUid()) != null, 10);

        openMessagesTab();
        awaitFrames(() -> find(main, text) != null, 10);
        return rowOf(find(main, text));
    }

    /** Holds down the message whose text view is given: the long press goes to its bubble. */
    static void holdDown(View text) {
        View held = text;
        while (!held.isLongClickable()) {
            held = (View) held.getParent();
        }
        held.performLongClick();
    }

    /** Taps the row and returns the chat screen once it shows the text. */
    Activity open(View row, String text) throws Exception {
        row.performClick();
        Activity chat = TestApp.follow(null, main, 5);
        assertEquals(PisooPrivateChatActivity.class, chat.getClass());
        awaitFrames(() -> find(chat, text) != null, 10);
        return chat;
    }

    /** Types and sends the text; returns the stored snap once the other user has it and it is marked sent. */
    Snap send(Activity chat, String text) throws Exception {
        ((TextView) chat.findViewById(R.id.edit_input)).setText(text);
        chat.findViewById(R.id.send_msg).performClick();
        AuvSnap.SnapNotify got = peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class);
        assertEquals(text, got.getSnap().getTextContent());
        assertEquals(me, got.getSnap().getOwnerId());
        Snap[] stored = new Snap[1];
        awaitFrames(() -> {
            stored[0] = (Snap) ChatBoxCache.getInstance().getSession().getSnapDao().load(got.getSnap().getId());
            return stored[0] != null && stored[0].getSnap_send_status() == 0;
        }, 5);
        return stored[0];
    }

    /**
     * Runs the main looper in frame-long steps until the condition holds. The chat screen's
     * hearts float without end, so frames run only as this clock moves (the choreographer is
     * paused) and an idle looper is never waited for; each frame also waits as long in real time,
     * so that the servers' threads keep up on a busy machine.
     */
    static void awaitFrames(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
        }
        assertTrue(condition.getAsBoolean());
    }

    static AuvSync.SyncRsp sync(SocketServerTest.Client client, AuvSync.SyncType type) throws Exception {
        return client.request(1, 700, AuvSync.Sync.newBuilder().setType(type).build())
                .getMessageObject().unpack(AuvSync.SyncRsp.class);
    }

    /** A shown view whose text is the given one, or null. */
    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    public static View rowOf(View view) {
        assertNotNull(view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
