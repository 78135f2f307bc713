package app.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.auvchat.proto.club9.Club9Call;
import com.renvito.http.model.CommonLoginData;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.UserNavigator;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.Peer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestApp;

/** A call to a user who is away comes back busy, and the sheet of online anchors calls one of them. */
@RunWith(RobolectricTestRunner.class)
public class OnlineAnchorDialogTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @After
    public void closeScreens() {
        PisooPhoneCallNotifyActivityTest.destroyScreens();
    }

    @Test
    public void callToAnAbsentUserOffersOnlineAnchorsAndATapCallsOne() throws Exception {
        Activity main = PisooPhoneCallNotifyActivityTest.startApp("anchor-seeker");
        CommonLoginData away = PisooApplication.getInstance().getAccountApi()
                .loginDevice("{\"device_id\":\"away-user\"}").blockingFirst().getData();
        Peer first = new Peer("anchor-one");
        Peer second = new Peer("anchor-two");

        UserNavigator.navigateToUser(main, new User(away.getUser()), 1);
        TestApp.follow(PisooPhoneCallNotifyActivityTest.awaitStarted(PisooPhoneCallActivity.class), main, 1);
        await(() -> ShadowDialog.getLatestDialog() instanceof OnlineAnchorDialog, 10);
        Dialog sheet = ShadowDialog.getLatestDialog();

        View card = sheet.findViewById(R.id.user_0);
        await(() -> card.findViewById(R.id.progress_bar).getVisibility() == View.GONE, 10);
        card.findViewById(R.id.oncall_lay).performClick();
        TestApp.follow(PisooPhoneCallNotifyActivityTest.awaitStarted(PisooPhoneCallActivity.class), main, 1);
        // the stand-in holds the tapped anchor in the new call
        await(() -> busy(first) || busy(second), 10);
    }

    /** Whether the stand-in has the anchor in a call. */
    private static boolean busy(Peer anchor) {
        try {
            return anchor.client.request(3, 302, Club9Call.CheckCallReq.newBuilder().setToUid(anchor.uid).build())
                    .getMessageObject().unpack(Club9Call.CheckCallRsp.class).getBusy();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
