package app.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Set;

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
        Activity call = TestApp.follow(PisooPhoneCallNotifyActivityTest.awaitStarted(PisooPhoneCallActivity.class), main, 1);
        // as Android does: the call screen covers the main screen, and its end brings it back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        await(call::isFinishing, 10);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        await(() -> ShadowDialog.getLatestDialog() instanceof OnlineAnchorDialog, 10);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet names the callee it could not reach and the anchors it offers
        assertEquals(away.getUser().getNick_name(), ((TextView) sheet.findViewById(R.id.nickname)).getText().toString());

        View card = sheet.findViewById(R.id.user_0);
        await(() -> card.findViewById(R.id.progress_bar).getVisibility() == View.GONE, 10);
        assertEquals(Set.of(first.nick, second.nick), Set.of(
                ((TextView) card.findViewById(R.id.nickname)).getText().toString(),
                ((TextView) sheet.findViewById(R.id.user_1).findViewById(R.id.nickname)).getText().toString()));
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
