/*
 * Buying VIP from the Me tab: the VIP screen lists the server's VIP options, a tap opens the
 * purchase screen for it; once the card-paid order is checked the Me tab shows the VIP expiry,
 * and a VIP user tapping an option again is asked to confirm before any purchase screen opens.
 */
package com.renvito.pisoo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.home.view.VipBuyConfirmDialog;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivityTest;

import app.call2.PisooPrefs;
import stubserver.TestApp;

/**
 * Every test starts the app with TestApp.startApp, so the stub servers must already be running;
 * servers() starts them once before any test in the class.
 */
@RunWith(RobolectricTestRunner.class)
public class PisooGetVipActivityTest {

    /**
     * JUnit runs this once for the whole class, before the first test, so the servers are shared
     * by every test here rather than restarted per test.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void vipBoughtFromTheMeTabShowsItsExpiryAndAskedFirstWhenBoughtAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = TestApp.startApp();
        main.findViewById(R.id.profile_bar).performClick();
        // The Me tab's views exist only after the tab is shown, so findViewById returns null until
        // then; the await keeps the click below from failing on null.
        TestApp.await(() -> main.findViewById(R.id.vip_layout) != null, 20);
        main.findViewById(R.id.vip_layout).performClick();
        Activity vip = TestApp.follow(shadowOf(app).getNextStartedActivity(), main, 3);
        RecyclerView options = vip.findViewById(R.id.vip_layout);
        // The server's VIP list is expected to hold exactly one option, so row 0 is that option.
        TestApp.await(() -> options.getChildCount() == 1, 20);
        options.getChildAt(0).performClick();
        Activity pay = TestApp.follow(shadowOf(app).getNextStartedActivity(), vip, 3);
        assertTrue(pay instanceof PisooPayHandlerActivity);
        assertEquals("VIP 1 month", ((TextView) pay.findViewById(R.id.item_name)).getText().toString());
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        // The three pay-mode rows must be loaded first, so that pay_lay pays with the first mode,
        // the card, as payByCard also relies on.
        TestApp.await(() -> modes.getChildCount() == 3, 20);

        pay.findViewById(R.id.pay_lay).performClick();
        // Pay stores a check order in the prefs; its single key is the order id that the stub
        // server then marks as paid.
        TestApp.await(() -> PisooPrefs.getCheckOrders() != null, 20);
        TestApp.http.payOrder(PisooPrefs.getCheckOrders().getOrders().keySet().iterator().next());
        // Resuming the pay screen makes it check the stored order, and only a paid order turns the
        // user into a VIP.
        PisooPayHandlerActivityTest.pauseAndResume(pay);
        TestApp.await(() -> PisooApplication.getInstance().getCurrentUser().isVip(), 20);
        // The Me tab refreshes on resume, which brings up vip_view and the expiry text.
        PisooPayHandlerActivityTest.pauseAndResume(main);
        TestApp.await(() -> main.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE, 20);
        assertTrue(((TextView) main.findViewById(R.id.vip_expired_text)).getText().toString().startsWith("VIP until "));

        // Earlier starts are cleared so that the assertNull below sees only what the second tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        options.getChildAt(0).performClick();
        // The user is now a VIP, so the tap shows the confirm dialog and does not open a purchase
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipBuyConfirmDialog);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
