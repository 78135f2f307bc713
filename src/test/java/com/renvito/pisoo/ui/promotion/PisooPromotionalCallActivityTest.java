package com.renvito.pisoo.ui.promotion;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.myUid;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.startApp;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.auvchat.proto.club9.Club9Call;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.Peer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import stubserver.TestApp;

/**
 * The stand-in makes an induced (promotional) call from an online host, as a real server does on
 * its own: the promotional screen shows the host, and its refuse and answer reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PisooPromotionalCallActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    /** The screens close; a refusal's coupon check (a process-wide flag) is not left for the next start. */
    @After
    public void closeScreens() {
        PisooPhoneCallNotifyActivityTest.destroyScreens();
        com.renvito.pisoo.base.PisooActivity.couponCheckPending = false;
    }

    @Test
    public void aPromotionalCallShowsAndItsRefusalReachesTheServer() throws Exception {
        Activity main = startApp("promo-refuses");
        Peer host = new Peer("promo-host-1");
        focus(main);
        Club9Call.ChatCall call = TestApp.socket.induceCall(host.uid, myUid());
        Activity promo = TestApp.follow(awaitStarted(PisooPromotionalCallActivity.class), main, 1);
        await(() -> host.nick.contentEquals(((TextView) promo.findViewById(R.id.user_name)).getText()), 10);

        promo.findViewById(R.id.refuse).performClick();
        await(() -> host.stateOrNull(call.getId()).getStatus() == 6, 10);
        assertTrue(promo.isFinishing());
    }

    @Test
    public void aPromotionalCallAnsweredRunsTheCallAtTheServer() throws Exception {
        Activity main = startApp("promo-answers");
        Peer host = new Peer("promo-host-2");
        focus(main);
        Club9Call.ChatCall call = TestApp.socket.induceCall(host.uid, myUid());
        Activity promo = TestApp.follow(awaitStarted(PisooPromotionalCallActivity.class), main, 1);
        await(() -> host.nick.contentEquals(((TextView) promo.findViewById(R.id.user_name)).getText()), 10);

        promo.findViewById(R.id.answer).performClick();
        TestApp.follow(awaitStarted(com.renvito.pisoo.ui.call.PisooPhoneCallActivity.class), promo, 1);
        await(() -> host.stateOrNull(call.getId()).getStatus() == 2, 10);
    }

    /** As on a device, the screen in front holds the window focus (no dialog over it); Robolectric gives none. */
    private static void focus(Activity screen) {
        ShadowViewRootImpl root = Shadow.extract(screen.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);
    }

}
