/*
 * The operational activities from the start: a new user's float, laid over the screen whose cards
 * and tabs beneath still take taps, shows the first-charge offer, whose panel, opened by a tap where
 * the float is drawn, opens the pay screen with it; once that first payment is checked the float
 * turns to the lottery, whose panel places the server's prizes by rank around the start cell and records the
 * lottery as shown. Before taking part the start cell offers the lottery's pay option; once that
 * order is paid the user takes part with the lottery's draws, a spin lands on the first pending
 * result, its claim credits the prize, and the float stays while a draw remains.
 */
package com.renvito.pisoo.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.PisooActivity;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.data.event.PisooEventLotteryActivityChange;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivityTest;
import com.renvito.pisoo.ui.profile.PisooProfileDetailActivity;

import app.call2.PisooPrefs;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LotteryFloatTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void firstChargeUntilTheFirstPaymentThenTheLotteryBoughtSpunAndClaimed() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        LotteryFloatView lottery = main.getBinding().lotteryLay;
        TestApp.await(() -> lottery.getVisibility() == View.VISIBLE, 10);
        assertEquals(View.VISIBLE, lottery.findViewById(R.id.first_charge_float).getVisibility());
        assertEquals(View.GONE, lottery.findViewById(R.id.lottery_float).getVisibility());
        TestApp.await(() -> PisooActivity.payOptions != null, 10);
        // The float lies over the screen: a card and a tab beneath it still take a finger's taps.
        TestApp.await(() -> TestApp.findText(main.getWindow().getDecorView(), "Amara") != null, 10);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        tap(main, TestApp.findText(main.getWindow().getDecorView(), "Amara"));
        assertEquals(PisooProfileDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, main.findViewById(R.id.msg_bar));
        assertEquals(2, main.getBinding().mainViewPager.getCurrentItem());
        tap(main, lottery.findViewById(R.id.root_layout));
        TestApp.await(() -> lottery.getFirstChargePanel() != null && lottery.getFirstChargePanel().isShowing(), 5);
        View offer = lottery.getFirstChargePanel().getRootView().findViewById(R.id.pay_option_lay);
        assertEquals(View.VISIBLE, offer.getVisibility());
        offer.performClick();
        Intent firstCharge = shadowOf(main).getNextStartedActivity();
        assertEquals(301, ((CoinChargeData) firstCharge.getParcelableExtra("data")).id);
        payByCard(TestApp.follow(firstCharge, main, 3));

        TestApp.await(() -> lottery.findViewById(R.id.lottery_float).getVisibility() == View.VISIBLE, 20);
        String countdown = ((TextView) lottery.findViewById(R.id.lottery_float_count_down)).getText().toString();
        assertTrue(countdown, countdown.matches("2[34]:\\d\\d:\\d\\d"));
        tap(main, lottery.findViewById(R.id.root_layout));
        TestApp.await(() -> lottery.getLotteryPanel() != null && lottery.getLotteryPanel().isShowing(), 5);
        assertTrue(PisooPrefs.isLotteryAcShowed(7));
        RecyclerView grid = lottery.getLotteryPanel().getRootView().findViewById(R.id.lottery_prize_grid);
        assertEquals(9, grid.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            collectTexts(cell(grid, i), titles);
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("50 coins", "Free video call", "5 coins")));

        // Not yet taking part: the start cell offers the lottery's pay option, whose button opens
        // the pay screen with it (source 17).
        cell(grid, 4).findViewById(R.id.lottery_prize_start_root).performClick();
        TestApp.await(() -> main.findViewById(R.id.lottery_charge_ok) != null, 5);
        assertEquals("500 coins", ((TextView) main.findViewById(R.id.coin_charge_text)).getText().toString());
        assertEquals("2 chances", ((TextView) main.findViewById(R.id.chance_text)).getText().toString());
        main.findViewById(R.id.lottery_charge_ok).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PisooPayHandlerActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(401, ((CoinChargeData) pay.getParcelableExtra("data")).id);
        assertEquals(17, pay.getIntExtra("fromType", 0));
        payByCard(TestApp.follow(pay, main, 3));

        // Taking part: the open panel shows the draws; a spin lands on the first result and claims it.
        TestApp.await(() -> "Start (2 left)".contentEquals(startText(grid)), 20);
        cell(grid, 4).findViewById(R.id.lottery_prize_start_root).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lottery_result_result) != null, 10);
        String prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lottery_result_result)).getText().toString();
        float coins = 600 + 500 + (prize.endsWith(" coins") ? Float.parseFloat(prize.split(" ")[0]) : 0);
        assertEquals("Start (1 left)", startText(grid).toString());
        main.findViewById(R.id.profile_bar).performClick();
        PisooPayHandlerActivityTest.pauseAndResume(main);
        TestApp.await(() -> PisooApplication.getInstance().getCurrentUser().getBalance() == coins, 20);

        PisooApplication.getEventBus().post(new PisooEventLotteryActivityChange());
        assertEquals(View.VISIBLE, lottery.getVisibility());
        assertEquals(View.VISIBLE, lottery.findViewById(R.id.lottery_float).getVisibility());
    }

    /** Pays on the pay screen with its first mode (the card); the provider pays the order and the user comes back. */
    public static void payByCard(Activity pay) throws Exception {
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        TestApp.await(() -> modes.getChildCount() > 0, 20);
        pay.findViewById(R.id.pay_lay).performClick();
        TestApp.await(() -> PisooPrefs.getCheckOrders() != null && !PisooPrefs.getCheckOrders().getOrders().isEmpty(), 20);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        TestApp.http.payOrder(PisooPrefs.getCheckOrders().getOrders().keySet().iterator().next());
        PisooPayHandlerActivityTest.pauseAndResume(pay);
        TestApp.await(() -> PisooPrefs.getCheckOrders().getOrders().isEmpty(), 20);
    }

    /** A finger's tap on the middle of the view where it is drawn, through the screen's window. */
    public static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid's cell at that position, after laying the grid out as a screen would. */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position);
    }

    private static CharSequence startText(RecyclerView grid) {
        return ((TextView) cell(grid, 4).findViewById(R.id.lottery_prize_start_text)).getText();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
