/*
 * The daily sign-in from the start: the main screen's sign-up bar opens the sheet with the
 * stand-in's week of rewards (overlays hidden); claiming today's shows what it gave, after which the
 * card is signed for today and a second tap only offers the premium package, and the Me tab shows
 * one reward's coins.
 */
package app.call;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivityTest;

import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void todaysRewardIsClaimedOnce() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        Dialog sheet = signInToday(main);
        assertEquals("10 coins", ((TextView) sheet.findViewById(R.id.text_get_reward_coin_value)).getText().toString());
        sheet.findViewById(R.id.dialog_get_reward_confirm).performClick();
        TextView claim = sheet.findViewById(R.id.get_reward);
        TestApp.await(() -> "Unlock premium rewards".contentEquals(claim.getText()), 10);

        claim.performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dialog_get_premium).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_get_reward).getVisibility());
        sheet.dismiss();
        main.findViewById(R.id.profile_bar).performClick();
        TestApp.await(() -> main.findViewById(R.id.balance_count) != null, 10);
        PisooPayHandlerActivityTest.pauseAndResume(main);
        TestApp.await(() -> "10".contentEquals(((TextView) main.findViewById(R.id.balance_count)).getText()), 10);
    }

    /** Opens the sign-in sheet from the main screen and claims today's reward; returns the sheet showing what it gave. */
    public static Dialog signInToday(PisooMainActivity main) throws Exception {
        TestApp.await(() -> PisooMainActivity.getSignInData() != null, 10);
        main.findViewById(R.id.sign_up_bar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View rewardGiven = sheet.findViewById(R.id.dialog_get_reward);
        assertEquals(View.GONE, rewardGiven.getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.dialog_get_premium).getVisibility());
        RecyclerView days = sheet.findViewById(R.id.recycler_view);
        assertEquals(7, days.getAdapter().getItemCount());
        TextView claim = sheet.findViewById(R.id.get_reward);
        assertEquals("Claim", claim.getText().toString());
        claim.performClick();
        TestApp.await(() -> rewardGiven.getVisibility() == View.VISIBLE, 10);
        return sheet;
    }
}
