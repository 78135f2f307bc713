/*
 * Buying coins with a pay mode other than Google Play, from the app's start: Me tab, balance,
 * a coin item, the purchase screen. With no store product the Google Play row is not offered; pay
 * stores a check order and opens the order's check page; once the provider has paid the order,
 * coming back to the screen checks it, the server credits the coins, the Me tab and the balance
 * screen, come back to, show them (its list without the first-charge offer) and the balance
 * screen's transactions list the recharge. The H5 and open-url
 * modes open the order's page in the app's own web page.
 */
package com.renvito.pisoo.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.H5PageAc;
import com.renvito.pisoo.data.PayCheckOrders;

import app.call2.PisooPrefs;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class PisooPayHandlerActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void cardPaymentOpensTheCheckPageAndCreditsTheCoinsOnceThePaidOrderIsChecked() throws Exception {
        Activity main = TestApp.startApp();
        Activity pay = openCoinItem(main, "100 coins");
        assertEquals("100 coins", ((TextView) pay.findViewById(R.id.item_name)).getText().toString());
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        TestApp.await(() -> modes.getChildCount() == 3, 20);
        assertEquals("Card", ((TextView) modes.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        assertEquals("$0.99", ((TextView) modes.getChildAt(0).findViewById(R.id.price_view)).getText().toString());

        pay.findViewById(R.id.pay_lay).performClick();
        TestApp.await(() -> PisooPrefs.getCheckOrders() != null, 20);
        PayCheckOrders stored = PisooPrefs.getCheckOrders();
        assertEquals(1, stored.getOrders().size());
        long orderId = stored.getOrders().keySet().iterator().next();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(TestApp.http.baseUrl() + "pay/page?order_id=" + orderId, page.getDataString());

        TestApp.http.payOrder(orderId);
        pauseAndResume(pay);
        TestApp.await(() -> PisooPrefs.getCheckOrders().getOrders().isEmpty(), 20);
        TestApp.await(() -> PisooApplication.getInstance().getCurrentUser().getBalance() == 100f, 20);
        pauseAndResume(main);
        TestApp.await(() -> "100".equals(((TextView) main.findViewById(R.id.balance_count)).getText().toString()), 20);

        // Back on the balance screen: the first-charge offer has left the server's list.
        pauseAndResume(balance);
        RecyclerView items = balance.findViewById(R.id.charge_recyclerview);
        TestApp.follow(null, balance, 3);
        assertEquals(2, items.getChildCount());
        assertEquals(items.getChildAt(0), row(items, "100 coins"));
        TestApp.await(() -> "100".equals(((TextView) balance.findViewById(R.id.account)).getText().toString()), 20);
        balance.findViewById(R.id.more_trans).performClick();
        Activity bills = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), balance, 3);
        RecyclerView records = bills.findViewById(R.id.recycler_view);
        TestApp.await(() -> records.getChildCount() == 1, 20);
        assertEquals("+ 100", ((TextView) records.getChildAt(0).findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void h5AndOpenUrlModesOpenTheOrdersPageInTheApp() throws Exception {
        Activity pay = openCoinItem(TestApp.startApp(), "100 coins");
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        TestApp.await(() -> modes.getChildCount() == 3, 20);
        for (int row = 1; row <= 2; row++) {
            modes.getChildAt(row).performClick();
            pay.findViewById(R.id.pay_lay).performClick();
            TestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(H5PageAc.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").startsWith(TestApp.http.baseUrl() + "pay/page?order_id="));
        }
        assertEquals(2, PisooPrefs.getCheckOrders().getOrders().size());
    }

    /** As when the user leaves the screen and comes back to it. */
    public static void pauseAndResume(Activity screen) {
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** The balance screen openCoinItem last opened. */
    private static Activity balance;

    /** Me tab, then the balance screen, then the coin item of that name; returns the purchase screen. */
    public static Activity openCoinItem(Activity main, String name) throws Exception {
        main.findViewById(R.id.profile_bar).performClick();
        TestApp.await(() -> main.findViewById(R.id.balance_layout) != null, 20);
        main.findViewById(R.id.balance_layout).performClick();
        balance = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), main, 3);
        RecyclerView items = balance.findViewById(R.id.charge_recyclerview);
        TestApp.await(() -> row(items, name) != null, 20);
        row(items, name).performClick();
        Activity pay = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), balance, 3);
        assertTrue(pay instanceof PisooPayHandlerActivity);
        return pay;
    }

    private static View row(RecyclerView items, String name) {
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(R.id.charge_name);
            if (label != null && name.contentEquals(label.getText())) {
                return items.getChildAt(i);
            }
        }
        return null;
    }
}
