/*
 * The operational activity from the start: the main screen fetches it from the stand-in, the float
 * shows the lottery with its countdown, and a tap opens the panel whose grid places the server's
 * prizes by rank around the start cell and records the lottery as shown.
 */
package com.renvito.pisoo.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
