/*
 * The operational activity from the start: the main screen fetches it from the stand-in, the float
 * shows the lottery with its countdown, and a tap opens the panel whose grid places the server's
 * prizes by rank around the start cell and records the lottery as shown; before taking part, the
 * start cell offers the lottery's pay option and its button opens the pay screen with it.
 */
package com.renvito.pisoo.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity;

import app.call2.PisooPrefs;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LotteryFloatTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void mainScreenShowsTheServersLotteryAndItsPanel() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        LotteryFloatView lottery = main.getBinding().lotteryLay;
        TestApp.await(() -> lottery.getVisibility() == View.VISIBLE, 10);
        assertEquals(View.VISIBLE, lottery.findViewById(R.id.lottery_float).getVisibility());
        assertEquals(View.GONE, lottery.findViewById(R.id.first_charge_float).getVisibility());
        String countdown = ((TextView) lottery.findViewById(R.id.lottery_float_count_down)).getText().toString();
        assertTrue(countdown, countdown.matches("2[34]:\\d\\d:\\d\\d"));

        lottery.findViewById(R.id.root_layout).performClick();
        TestApp.await(() -> lottery.getLotteryPanel() != null && lottery.getLotteryPanel().isShowing(), 5);
        assertTrue(PisooPrefs.isLotteryAcShowed(7));
        RecyclerView grid = lottery.getLotteryPanel().getRootView().findViewById(R.id.lottery_prize_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(9, grid.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        collectTexts(grid.getChildAt(0), titles);
        collectTexts(grid.getChildAt(1), titles);
        collectTexts(grid.getChildAt(2), titles);
        assertTrue(titles.toString(), titles.containsAll(List.of("50 coins", "Free video call", "5 coins")));

        // Not yet taking part: the start cell offers the lottery's pay option, whose button opens
        // the pay screen with it (source 17).
        grid.getChildAt(4).findViewById(R.id.lottery_prize_start_root).performClick();
        TestApp.await(() -> main.findViewById(R.id.lottery_charge_ok) != null, 5);
        assertEquals("500 coins", ((TextView) main.findViewById(R.id.coin_charge_text)).getText().toString());
        assertEquals("1 chances", ((TextView) main.findViewById(R.id.chance_text)).getText().toString());
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.lottery_charge_ok).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PisooPayHandlerActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(401, ((CoinChargeData) pay.getParcelableExtra("data")).id);
        assertEquals(17, pay.getIntExtra("fromType", 0));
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
