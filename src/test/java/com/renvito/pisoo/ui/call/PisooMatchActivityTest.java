package com.renvito.pisoo.ui.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.myUid;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.auvchat.proto.club9.Club9Call;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.call.match.PisooMatchActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestApp;

/** Random match: another user waits, this one opens the match screen and is matched with them. */
@RunWith(RobolectricTestRunner.class)
public class PisooMatchActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @After
    public void closeScreens() {
        PisooPhoneCallNotifyActivityTest.destroyScreens();
    }

    @Test
    public void matchScreenIsMatchedWithTheWaitingUserAndShowsThem() throws Exception {
        Activity main = PisooPhoneCallNotifyActivityTest.startApp("matcher");
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("match-waiting");
        peer.client.request(3, 303, Club9Call.ChatCallMatchReq.newBuilder().setType(0).build());

        // nothing in the app opens the match screen yet: its companion start, as a caller would
        PisooMatchActivity.Companion.start(main);
        Activity screen = TestApp.follow(awaitStarted(PisooMatchActivity.class), main, 1);

        Club9Call.ChatCallMatchPSH found = peer.client.awaitPush(3, 309).getMessageObject().unpack(Club9Call.ChatCallMatchPSH.class);
        assertEquals(myUid(), found.getMatchUser().getUid());
        TextView nickname = screen.findViewById(R.id.connecting_nickname);
        await(() -> peer.nick.equals(nickname.getText().toString()), 10);
        // the app takes the matched call: the stand-in sees it answered
        await(() -> peer.stateOrNull(found.getCall().getId()).getStatus() == 2, 10);
    }
}
