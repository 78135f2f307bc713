package com.renvito.pisoo.ui.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.myUid;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.auvchat.proto.club9.Club9Call;
import com.renvito.pisoo.R;
import com.renvito.pisoo.UserNavigator;
import com.renvito.pisoo.data.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestApp;

/** This user calls another through the stand-in: the callee rings, answers, and the call is hung up. */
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
}
