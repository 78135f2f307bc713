/*
 * A Google Play purchase from the app's start (Me tab, balance, a coin item, pay), with the store
 * stand-in set to paid as only a test in this package may. The store row is offered at the store's
 * price and chosen first. The server does not take the store's purchase until the order is paid:
 * its check answers unpaid, the app says so and keeps the purchase unconsumed. Once the order is
 * paid, buying again finds the product still owned, the app checks the owned purchase again, the
 * server credits the coins, the purchase is consumed and the user's balance shows them. Then the
 * rule that keeps the store row out for a currency the server's config marks NGC.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;

import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @After
    public void unpaid() {
        BillingClient.paid = false;
        BillingClient.owned.clear();
    }

    @Test
    public void storePurchaseIsCreditedOnlyOnceTheServerFindsItsOrderPaid() throws Exception {
        BillingClient.paid = true;
        Activity main = TestApp.startApp();
        Activity pay = com.renvito.pisoo.ui.pay.PisooPayHandlerActivityTest.openCoinItem(main, "600 coins");
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        TestApp.await(() -> modes.getAdapter().getItemCount() == 4, 20);
        assertEquals("Google Play", ((TextView) modes.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        // The store row shows the store's own price (the stand-in's is $0.99), the other the server's.
        TestApp.await(() -> "$0.99".equals(((TextView) modes.getChildAt(0).findViewById(R.id.price_view)).getText().toString()), 20);
        assertEquals("$4.99", ((TextView) modes.getChildAt(1).findViewById(R.id.price_view)).getText().toString());

        pay.findViewById(R.id.pay_lay).performClick();
        TestApp.await(() -> "Recharge failed".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(1, BillingClient.owned.size());
        assertEquals(0f, PisooApplication.getInstance().getCurrentUser().getBalance(), 0f);

        TestApp.http.payOrder(Long.parseLong(BillingClient.owned.get(0).getAccountIdentifiers().getObfuscatedProfileId()));
        pay.findViewById(R.id.pay_lay).performClick();
        TestApp.await(() -> "Recharge successful".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertTrue(BillingClient.owned.isEmpty());
        TestApp.await(() -> PisooApplication.getInstance().getCurrentUser().getBalance() == 660f, 20);
    }

    @Test
    public void storeRowIsNotOfferedForACurrencyTheConfigMarksNgc() throws Exception {
        BillingClient.paid = true;
        Activity main = TestApp.startApp();
        PisooApplication.getAppInstance().getConfigRsp().extensions.ngc_region_codes = List.of("USD");
        Activity pay = com.renvito.pisoo.ui.pay.PisooPayHandlerActivityTest.openCoinItem(main, "100 coins");
        RecyclerView modes = pay.findViewById(R.id.recharge_recyclerview);
        TestApp.await(() -> modes.getChildCount() > 0, 20);
        assertEquals(3, modes.getChildCount());
        assertEquals("Card", ((TextView) modes.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
    }
}
