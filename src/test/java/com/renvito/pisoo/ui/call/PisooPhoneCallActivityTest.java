package com.renvito.pisoo.ui.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.myUid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import android.view.View;
import android.widget.RatingBar;

import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.im.AuvSnap;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.ui.chat.PisooPrivateChatActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.UserNavigator;
import com.renvito.pisoo.data.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.TestApp;

/**
 * This user calls another through the stand-in: the callee rings, answers, and the call is hung up;
 * a gift sent from the call's gift panel reaches the callee; the finished call's item in the chat
 * rates it.
 */
@RunWith(RobolectricTestRunner.class)
public class PisooPhoneCallActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @After
    public void closeScreens() {
        PisooPhoneCallNotifyActivityTest.destroyScreens();
    }

    @Test
    public void outgoingCallRingsTheCalleeRunsOnAnswerAndHangsUp() throws Exception {
        Activity main = PisooPhoneCallNotifyActivityTest.startApp("caller-out");
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("callee-in");

        // the call button on the callee's card (the discover feed lists only webcasters)
        User callee = new User(peer.login.getUser());
        UserNavigator.navigateToUser(main, callee, 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);

        Club9Call.ChatCall ringing = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        assertEquals(myUid(), ringing.getFrom());
        assertEquals(0, ringing.getStatus());
        TextView name = screen.findViewById(R.id.user_name_video);
        await(() -> peer.nick.contentEquals(name.getText()), 10);

        // the callee answers: the call runs and its time counts up
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(ringing.getId()).setOpt(3).build());
        TextView time = screen.findViewById(R.id.video_connect_time);
        await(() -> time.getText().length() > 0, 10);

        // hanging up ends the call at the stand-in and closes the screen
        screen.findViewById(R.id.hang_up).performClick();
        await(() -> peer.stateOrNull(ringing.getId()).getStatus() == 9, 10);
        await(screen::isFinishing, 10);
    }

    @Test
    public void aGiftSentInTheCallReachesThePeerCostsCoinsAndShows() throws Exception {
        Activity main = PisooPhoneCallNotifyActivityTest.startApp("caller-gift");
        PisooPhoneCallNotifyActivityTest.buyCoins();
        long coins = StubServer.coinsOf(myUid());
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("callee-gift");
        UserNavigator.navigateToUser(main, new User(peer.login.getUser()), 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);
        Club9Call.ChatCall ringing = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(ringing.getId()).setOpt(3).build());

        // the gift button opens the panel; a gift picked there and sent reaches the peer and costs its price
        screen.findViewById(R.id.chat_gift).performClick();
        await(() -> TestApp.findText(screen.getWindow().getDecorView(), "Rose") != null, 10);
        ((View) TestApp.findText(screen.getWindow().getDecorView(), "Rose").getParent()).performClick();
        await(() -> screen.findViewById(R.id.select_cover_layout).isShown(), 5);
        screen.findViewById(R.id.send_gift).performClick();
        await(() -> StubServer.coinsOf(myUid()) == coins - 10, 10);
        AuvSnap.SnapNotify gift = peer.client.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class);
        assertEquals(ringing.getChatId(), gift.getSnap().getChatboxId());
        assertTrue(gift.getSnap().getJsonContent().contains("\"gift_id\":1"));

        // the call's gift display shows who sent it
        View display = screen.findViewById(R.id.gift_display_item1);
        await(() -> PisooApplication.getInstance().getCurrentUser().getNick_name()
                .contentEquals(((TextView) display.findViewById(R.id.user_name)).getText()), 10);
    }

    @Test
    public void aFinishedCallsItemInTheChatRatesTheCallAtTheServer() throws Exception {
        PisooMainActivity main = (PisooMainActivity) PisooPhoneCallNotifyActivityTest.startApp("caller-rates");
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("callee-rated");
        UserNavigator.navigateToUser(main, new User(peer.login.getUser()), 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);
        Club9Call.ChatCall ringing = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(ringing.getId()).setOpt(3).build());
        TextView time = screen.findViewById(R.id.video_connect_time);
        await(() -> time.getText().length() > 0, 10);
        screen.findViewById(R.id.hang_up).performClick();

        // the call's record reaches the chat with the callee, whose item opens the rating panel
        dao.DaoSession db = data.chatcache.ChatBoxCache.getInstance().getSession();
        await(() -> !db.getSnapDao().queryBuilder().where(com.renvito.pisoo.greendao.SnapDao.Properties.Chatbox_id
                .eq(ringing.getChatId())).list().isEmpty() && db.getChatBoxDao().load(ringing.getChatId()) != null
                && db.getUserDao().load(peer.uid) != null, 10);
        // (the Messages tab's row opens the chat, as PrivateChatTest shows)
        PisooPrivateChatActivity.Companion.start(main, (com.renvito.pisoo.data.ChatBox) db.getChatBoxDao().load(ringing.getChatId()));
        Activity chat = TestApp.follow(awaitStarted(PisooPrivateChatActivity.class), main, 1);
        await(() -> TestApp.findText(chat.getWindow().getDecorView(), "Rate this call") != null, 10);
        TestApp.findText(chat.getWindow().getDecorView(), "Rate this call").performClick();
        await(() -> chat.findViewById(R.id.ratingBar) != null && chat.findViewById(R.id.ratingBar).isShown(), 5);

        // four stars (as a touch on the bar gives) and a tag, then submit: the stand-in keeps the rating
        RatingBar stars = chat.findViewById(R.id.ratingBar);
        stars.setRating(4f);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        TestApp.findText(chat.getWindow().getDecorView(), "Friendly").performClick();
        chat.findViewById(R.id.commit).performClick();
        await(() -> TestApp.socket.ratingOf(ringing.getId(), myUid()) != null, 10);
        assertEquals(4, TestApp.socket.ratingOf(ringing.getId(), myUid()).getRating());
        assertEquals(java.util.List.of(1), TestApp.socket.ratingOf(ringing.getId(), myUid()).getTagIdsList());
    }
}
