/*
 * The sign-in card's premium package from the start: the sheet's offer shows both prices and opens
 * the pay screen with the check-in option; once that order is paid (by card), the open sheet shows
 * the package paid and today's claim adds the premium part to the free reward.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.ui.lottery.LotteryFloatTest;

import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SignInPremiumTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void thePremiumPackageAddsItsPartToTodaysReward() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        TestApp.await(() -> PisooMainActivity.getSignInData() != null, 10);
        main.findViewById(R.id.sign_up_bar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.premium_reward).performClick();
        assertEquals("$1.99", ((TextView) sheet.findViewById(R.id.get_premium_price)).getText().toString());
        assertEquals("$3.99", ((TextView) sheet.findViewById(R.id.get_premium_original_price)).getText().toString());
        sheet.findViewById(R.id.get_premium_buy_now).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(501, ((CoinChargeData) buy.getParcelableExtra("data")).id);
        Activity pay = TestApp.follow(buy, main, 3);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.check_in_lay).getVisibility());
        LotteryFloatTest.payByCard(pay);
        // The open sheet shows the premium part paid, without a restart.
        TextView premium = sheet.findViewById(R.id.text_reminder_to_buy_title);
        TestApp.await(() -> "Unlock premium".contentEquals(premium.getText()), 10);

        sheet.findViewById(R.id.get_reward).performClick();
        TestApp.await(() -> sheet.findViewById(R.id.dialog_get_reward).getVisibility() == View.VISIBLE, 10);
        assertEquals("30 coins", ((TextView) sheet.findViewById(R.id.text_get_reward_coin_value)).getText().toString());
        assertEquals("Daily and premium rewards", ((TextView) sheet.findViewById(R.id.text_get_reward_context)).getText().toString());
    }

}
