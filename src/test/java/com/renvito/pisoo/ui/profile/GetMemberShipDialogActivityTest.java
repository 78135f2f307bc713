/*
 * The membership dialog from the app's start: a non-VIP user picking a VIP-only region on the home
 * tab gets the VIP hint, whose tap opens the dialog with the server's VIP options; picking one
 * opens the purchase screen for it with the caller's source type, and the dialog closes.
 */
package com.renvito.pisoo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renvito.pisoo.R;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity;

import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GetMemberShipDialogActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void vipOnlyRegionHintOpensTheDialogWhoseOptionOpensThePurchaseScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = TestApp.startApp();
        TestApp.await(() -> TestApp.findText(main.getWindow().getDecorView(), "Colombia") != null, 20);
        View tab = TestApp.findText(main.getWindow().getDecorView(), "Colombia");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        View hint = main.findViewById(R.id.can_vip_lay);
        TestApp.await(() -> hint.getVisibility() == View.VISIBLE, 20);
        hint.performClick();
        Activity dialog = TestApp.follow(shadowOf(app).getNextStartedActivity(), main, 3);
        assertTrue(dialog instanceof GetMemberShipDialogActivity);

        RecyclerView options = dialog.findViewById(R.id.vip_layout);
        TestApp.await(() -> options.getChildCount() == 1, 20);
        options.getChildAt(0).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PisooPayHandlerActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(11, pay.getIntExtra("fromType", 0));
        assertEquals(201L, ((CoinChargeData) pay.getParcelableExtra("data")).id);
        TestApp.await(dialog::isFinishing, 20);
    }
}
