/*
 * The transactions screen's month picker from the start: after today's sign-in the current month
 * lists its bill; picking the same month a year back lists nothing and shows the empty view, its
 * notice white on the dark page.
 */
package com.renvito.pisoo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.CommonEmptyView;

import app.call.SignInDialogTest;
import stubserver.TestApp;

/**
 * Starts from the app's main screen and walks through Me, balance and transactions to the month
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void aMonthWithoutBillsShowsTheEmptyView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        // Signing in today writes the current month's one bill; the sign-in dialog is dismissed so
        // that the taps below reach the main screen.
        SignInDialogTest.signInToday(main).dismiss();
        main.findViewById(R.id.profile_bar).performClick();
        TestApp.await(() -> main.findViewById(R.id.balance_layout) != null, 10);
        main.findViewById(R.id.balance_layout).performClick();
        Activity balance = TestApp.follow(shadowOf(app).getNextStartedActivity(), main, 3);
        balance.findViewById(R.id.more_trans).performClick();
        Activity bills = TestApp.follow(shadowOf(app).getNextStartedActivity(), balance, 3);
        RecyclerView records = bills.findViewById(R.id.recycler_view);
        // The single row is today's sign-in bill, which proves the current month is listed before
        // the month is changed.
        TestApp.await(() -> records.getChildCount() == 1, 10);

        bills.findViewById(R.id.layout_month).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The year picker is found by position: the content's first child, its second child, and
        // that child's first child.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Only the year changes, so if the picker shows year N with month M, the screen asks for
        // month M of year N-1.
        year.setValue(year.getValue() - 1);
        TestApp.findText(picker, "Confirm").performClick();
        ViewGroup empty = bills.findViewById(R.id.empty_container);
        // Both conditions are awaited, because the old rows are cleared and the empty view is
        // added as separate steps.
        TestApp.await(() -> records.getChildCount() == 0 && empty.getChildCount() > 0, 10);
        assertTrue(empty.getChildAt(empty.getChildCount() - 1) instanceof CommonEmptyView);
        assertEquals(android.graphics.Color.WHITE, TestApp.findText(empty, "No data").getCurrentTextColor());
        // The month button shows YearMonth's string form, year, dash, then the two-digit month,
        // for the month a year back.
        assertEquals(String.valueOf(java.time.YearMonth.now().minusYears(1)),
                ((android.widget.TextView) bills.findViewById(R.id.btn_month)).getText().toString());
    }
}
