package com.renvito.pisoo.ui.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.myUid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.renvito.pisoo.ui.chat.PrivateChatTest;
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
 * in the running call a gift sent from its gift panel reaches the callee, the gifts sent and
 * received show, and the finished call's item in the chat opened from the Messages tab rates it.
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
    public void aGiftSentAndOneReceivedInTheCallShowAndTheChatFromTheMessagesTabRatesTheCall() throws Exception {
        PisooMainActivity main = (PisooMainActivity) PisooPhoneCallNotifyActivityTest.startApp("caller-gift");
        PisooPhoneCallNotifyActivityTest.buyCoins();
        long coins = StubServer.coinsOf(myUid());
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("callee-gift");
        UserNavigator.navigateToUser(main, new User(peer.login.getUser()), 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);
        Club9Call.ChatCall ringing = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(ringing.getId()).setOpt(3).build());
        TextView time = screen.findViewById(R.id.video_connect_time);
        await(() -> time.getText().length() > 0, 10);

        // the running call shows one hang-up button and the gift button
        assertTrue(screen.findViewById(R.id.hang_up).isShown());
        assertFalse(screen.findViewById(R.id.hang_up_center).isShown());
        assertTrue(screen.findViewById(R.id.chat_gift).isShown());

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

        // the call's gift displays show who sent it, and a gift the peer sends (paid with its coins) too
        String me = PisooApplication.getInstance().getCurrentUser().getNick_name();
        await(() -> shownGiftFrom(screen, me), 10);
        PisooPhoneCallNotifyActivityTest.buyCoinsAs(peer.login);
        peer.client.request(2, 200, AuvSnap.CreateSnapReq.newBuilder().setSnap(AuvSnap.Snap.newBuilder()
                .setChatboxId(ringing.getChatId()).setLocalId(2).setType(6)
                .setJsonContent("{\"type\":8,\"gift_id\":2,\"count\":1,\"name\":\"Cake\",\"icon\":\"\",\"min_duration\":1000,\"max_duration\":3000}")).build());
        await(() -> shownGiftFrom(screen, peer.nick), 10);
        screen.findViewById(R.id.hang_up).performClick();
        await(screen::isFinishing, 10);

        // the chat, opened from its row in the Messages tab, shows the call's record, whose item opens the rating panel
        main.getBinding().msgBar.performClick();
        await(() -> TestApp.findText(main.getWindow().getDecorView(), peer.nick) != null, 20);
        PrivateChatTest.rowOf(TestApp.findText(main.getWindow().getDecorView(), peer.nick)).performClick();
        Activity chat = TestApp.follow(null, main, 5);
        assertEquals(PisooPrivateChatActivity.class, chat.getClass());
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

    /** Whether one of the call's gift displays shows, on the screen, a gift from the named user. */
    private static boolean shownGiftFrom(Activity screen, String name) {
        TextView sender = TestApp.findText(screen.findViewById(R.id.gift_lay), name);
        return sender != null && sender.isShown();
    }
}
