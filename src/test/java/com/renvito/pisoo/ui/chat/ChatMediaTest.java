/*
 * Robolectric tests of what the two users of a private chat exchange, where the app under test
 * talks to the stub server and the other user is PrivateChatTest's raw socket client. Each test
 * starts its own scenario through the shared `chat` helper, acts on the real views, then checks
 * the outcome in one of three places: the push the peer receives (kind 2, command 210, a
 * SnapNotify), the snap rows in ChatBoxCache's SnapDao, or what is shown on screen. The servers
 * start once per class and the app's socket and the socket server are stopped after it. The
 * private helpers answer the gallery picker, post the peer's snaps, fetch uploaded files and
 * search the view tree.
 */
package com.renvito.pisoo.ui.chat;

import static com.renvito.pisoo.ui.chat.PrivateChatTest.awaitFrames;
import static com.renvito.pisoo.ui.chat.PrivateChatTest.find;
import static com.renvito.pisoo.ui.chat.PrivateChatTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auvchat.proto.im.AuvSnap;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.greendao.SnapDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.socket.SocketManager;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest;
import data.chatcache.ChatBoxCache;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.TestApp;

/**
 * What the two users of a chat send each other besides plain text: an emoji, a picture and a
 * video (uploaded, then carried by the snap), a gift and a voice snap; a send that fails and its
 * resend; the notices and a chat push. The other user is a raw socket client (PrivateChatTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    /**
     * JUnit 4 builds a new test instance per test method, so every test gets a fresh helper whose
     * main activity, peer client, peerBoxId, peerLogin and peerUid are set by startAndReceive or
     * start.
     */
    private final PrivateChatTest chat = new PrivateChatTest();

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // The app's socket is disconnected before the socket server stops, and only after the last
        // test of the class.
        SocketManager.getInstance().disconnect();
        TestApp.socket.stop();
    }

    @Test
    public void anEmojiPickedFromThePanelReachesTheOtherUser() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-1", "smile"), "smile");
        room.findViewById(R.id.chat_emoji_view).performClick();
        // A one-slot array lets the lambda store the grid it finds, since a lambda can only
        // capture effectively final locals.
        GridView[] grid = new GridView[1];
        awaitFrames(() -> (grid[0] = firstOf(room.getWindow().getDecorView(), GridView.class)) != null, 5);
        // A null view with position 0 and id 0 picks the first emoji without needing a laid-out
        // cell.
        grid[0].performItemClick(null, 0, 0);
        String emoji = ((TextView) room.findViewById(R.id.edit_input)).getText().toString();
        // A first code point above 0xFFFF means the emoji is a surrogate pair, so this checks that
        // the whole emoji went into the input, not half of it.
        assertTrue(emoji.codePointAt(0) > 0xFFFF);

        room.findViewById(R.id.send_msg).performClick();
        AuvSnap.Snap got = chat.peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class).getSnap();
        assertEquals(emoji, got.getTextContent());
    }

    @Test
    public void aPictureSentReachesTheOtherUserAsTheStoredFileAndTheirAnswerShowsIt() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-2", "show me"), "show me");
        // A real 40x30 PNG in the cache dir gives the picker result a file that can actually be
        // uploaded.
        File picture = new File(room.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(room, picture, false);

        AuvSnap.Snap got = chat.peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class).getSnap();
        assertEquals(2, got.getType());
        assertTrue(got.getImgId() > 0);
        assertTrue(download(got.getImgUrl()).length > 0);
        // The sender's copy is stored under the server's snap id only after the reply arrives, so
        // poll before loading it.
        awaitFrames(() -> ChatBoxCache.getInstance().getSession().getSnapDao().load(got.getId()) != null, 5);
        Snap mine = (Snap) ChatBoxCache.getInstance().getSession().getSnapDao().load(got.getId());
        assertEquals(got.getImgUrl(), mine.getImg_original_url());

        // the other user sends the stored picture back: it shows as a picture in the open chat
        AuvSnap.CreateSnapRsp back = chat.peer.request(2, 200, AuvSnap.CreateSnapReq.newBuilder().setSnap(got.toBuilder()
                .setId(0).setLocalId(2).setChatboxId(chat.peerBoxId)).build()).getMessageObject().unpack(AuvSnap.CreateSnapRsp.class);
        // Two shown chat_image views: the picture sent and the copy the peer sent back, which is
        // the received snap with its id cleared, local id 2 and the peer's chat box id.
        awaitFrames(() -> count(room.getWindow().getDecorView(), R.id.chat_image) == 2, 10);
        // The copy is stored under the id from the peer's CreateSnapRsp and keeps the original URL
        // and width.
        Snap theirs = (Snap) ChatBoxCache.getInstance().getSession().getSnapDao().load(back.getSnapId());
        assertEquals(got.getImgUrl(), theirs.getImg_original_url());
        assertEquals(got.getImgWidth(), theirs.getImg_width());
    }

    @Test
    public void aVideoSentReachesTheOtherUserWithItsUrlAndCover() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-3", "a clip?"), "a clip?");
        File video = new File(room.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Eight bytes are enough for the upload; the later download must return exactly these
            // eight.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Passing true sets select_result_video_selected, so the file is taken as a video rather
        // than a picture.
        pick(room, video, true);
        // the upload's answer is taken on the main thread
        awaitFrames(() -> ChatBoxCache.getInstance().getSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Type.eq(0), SnapDao.Properties.Snap_send_status.eq(0)).count() == 1, 10);

        // The push is awaited only once the store holds exactly one type-0 snap with send status
        // 0.
        AuvSnap.Snap got = chat.peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class).getSnap();
        assertEquals(0, got.getType());
        assertTrue(got.getVideoId() > 0);
        assertEquals(8, download(got.getPlayUrl()).length);
        // With this server the cover URL equals the play URL, so the single uploaded file serves
        // as both.
        assertEquals(got.getPlayUrl(), got.getCoverUrl());
        awaitFrames(() -> count(room.getWindow().getDecorView(), R.id.chat_video_cover) == 1, 5);
    }

    @Test
    public void aTextAGiftAndAVoiceSnapFromTheOtherUserShowAtOnceInTheOpenChat() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-4", "hi"), "hi");
        peerSends(AuvSnap.Snap.newBuilder().setType(1).setTextContent("still there?"));
        // the other user buys a pack of coins, which pay for the gift it sends
        PisooPhoneCallNotifyActivityTest.buyCoinsAs(chat.peerLogin);
        peerSends(AuvSnap.Snap.newBuilder().setType(6).setJsonContent(
                "{\"type\":8,\"gift_id\":3,\"count\":1,\"name\":\"Rose\",\"icon\":\"\"}"));
        peerSends(AuvSnap.Snap.newBuilder().setType(5).setVoiceId(9).setVoiceDuration(7)
                .setVoiceUrl(TestApp.http.baseUrl() + "files/voice-9"));
        // The voice snap shows its duration 7 as 7 followed by a double quote, and the gift shows
        // its name from the JSON.
        awaitFrames(() -> find(room, "still there?") != null && find(room, "Rose") != null
                && find(room, "7\"") != null, 10);
    }

    @Test
    public void aNewConversationShowsTheSendersNameAndTheNoticesAndSupportRowsTheirTitles() throws Exception {
        chat.startAndReceive("media-peer-5", "new here");
        View row = rowOf(find(chat.main, "new here"));
        // A sender with no conversation yet is named in its row as User followed by its uid.
        assertNotNull(TestApp.findText(row, "User" + chat.peerUid));
        assertNotNull(find(chat.main, chat.main.getString(R.string.pisoo_string_system_notify)));
        assertNotNull(find(chat.main, chat.main.getString(R.string.pisoo_string_custom_services)));
    }

    @Test
    public void tappingTheOtherUsersMessageSendsNothing() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-6", "tap me"), "tap me");
        View tapped = find(room, "tap me");
        // Walks up from the text view, clicking each ancestor until the list itself, so any click
        // listener on the bubble or row gets hit.
        for (View v = tapped; v != null && !(v instanceof RecyclerView); v = (View) v.getParent()) {
            v.performClick();
        }
        awaitFrames(() -> true, 1);
        // the next thing the other user gets is the answer, not their own message again
        assertEquals("ok", chat.send(room, "ok").getText_content());
    }

    @Test
    public void aSendWithTheSocketDownShowsFailedAndIsSentFromItsMarkOnceTheSocketIsBack() throws Exception {
        Activity room = chat.open(chat.startAndReceive("media-peer-7", "ping"), "ping");
        // Waiting for the disconnect to finish makes sure the send below fails rather than racing
        // the socket.
        SocketManager.getInstance().disconnect();
        awaitFrames(() -> !SocketManager.getInstance().isConnected(), 10);
        ((TextView) room.findViewById(R.id.edit_input)).setText("pong");
        room.findViewById(R.id.send_msg).performClick();
        View[] mark = new View[1];
        // The row's error_text mark must be shown; the array keeps it for the resend tap.
        awaitFrames(() -> find(room, "pong") != null
                && (mark[0] = rowOf(find(room, "pong")).findViewById(R.id.error_text)).isShown(), 10);

        // The resend tap waits until isInCall() reports true.
        awaitFrames(() -> PisooApplication.getInstance().isInCall(), 10);
        mark[0].performClick();
        AuvSnap.Snap got = chat.peer.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class).getSnap();
        assertEquals("pong", got.getTextContent());
        // Once the resend goes through, the row's failure mark hides again.
        awaitFrames(() -> !rowOf(find(room, "pong")).findViewById(R.id.error_text).isShown(), 5);
    }

    @Test
    public void theNoticesOpenOnTheNewest() throws Exception {
        chat.start();
        chat.openMessagesTab();
        String latest = "Complete your profile to get more matches.";
        rowOf(find(chat.main, latest)).performClick();
        Activity notices = TestApp.follow(null, chat.main, 3);
        awaitFrames(() -> find(notices, latest) != null, 10);
        View row = rowOf(find(notices, latest));
        RecyclerView list = (RecyclerView) row.getParent();
        // The newest notice sits at the last adapter position; finding its row as a child means
        // the list opened scrolled to that end.
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(row));
    }

    @Test
    public void aTappedChatPushOpensItsConversation() throws Exception {
        chat.startAndReceive("media-peer-8", "come back");
        // The notification's url carries the peer's chat box id in its c parameter, which is what
        // the app opens on tap.
        OneSignal.open(new OSNotification(9, "Pisoo", "come back",
                new JSONObject().put("url", "pisoo://chat?c=" + chat.peerBoxId + "&s=")));
        List<Intent> asked = new ArrayList<>();
        // Started intents for other activities are consumed and dropped; only the first
        // private-chat intent is kept.
        awaitFrames(() -> {
            Intent next = shadowOf(chat.main.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PisooPrivateChatActivity.class.getName())) {
                asked.add(next);
            }
            return !asked.isEmpty();
        }, 5);
        Activity room = TestApp.follow(asked.get(0), chat.main, 2);
        awaitFrames(() -> find(room, "come back") != null, 5);
    }

    /** Taps the gallery tool and answers the picker with the file. */
    private static void pick(Activity room, File file, boolean video) {
        room.findViewById(R.id.chat_tool_gallery).performClick();
        // The gallery tool starts an activity for result; answering that same intent routes the
        // result back to the chat screen.
        ShadowActivity.IntentForResult picker = shadowOf(room).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>(List.of(file.getPath()));
        // The picker's reply lists the one path under select_result, with the video flag
        // alongside.
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", paths).putExtra("select_result_video_selected", video));
    }

    private void peerSends(AuvSnap.Snap.Builder snap) throws Exception {
        // The snap is set to the peer's chat box id so it lands in this conversation; the server's
        // reply is ignored.
        chat.peer.request(2, 200, AuvSnap.CreateSnapReq.newBuilder().setSnap(snap.setChatboxId(chat.peerBoxId)).build());
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole body, so the caller can check its length against what was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Counts every shown view with this id in the subtree, depth first, including the root itself.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    /**
     * Returns the first shown match in depth-first pre-order; isShown also checks ancestors, so
     * nothing under a hidden group is returned.
     */
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
