/*
 * The settings screen from the start: the privacy row opens the privacy policy in the in-app web
 * page; deleting the account asks first, and once confirmed the server closes the account and the
 * app logs out, so logging in again by device makes a new account.
 */
package com.renvito.pisoo.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.H5PageAc;
import com.renvito.pisoo.ui.login.PisooLoginActivity;

import app.call2.PisooPrefs;
import core.AppConfig;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    private static Activity settings() throws Exception {
        Activity main = TestApp.startApp();
        return TestApp.follow(new Intent(main, PisooSettingActivity.class), main, 1);
    }

    @Test
    public void thePrivacyRowOpensThePolicyInTheApp() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.privacy_layout).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PageAc.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.getPrivacyUrl(), page.getStringExtra("url"));
    }

    @Test
    public void deletingTheAccountAfterConfirmingClosesItOnTheServer() throws Exception {
        Activity settings = settings();
        long uid = PisooApplication.getInstance().getCurrentUser().getUid();
        String session = PisooPrefs.getSession();
        settings.findViewById(R.id.disable_account_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestApp.follow(null, settings, 2);
        assertEquals(Long.valueOf(uid), StubServer.uidForSession(session));

        TestApp.findText(confirm.getWindow().getDecorView(), "OK").performClick();
        Activity login = TestApp.follow(null, settings, 3);
        assertEquals(PisooLoginActivity.class, login.getClass());
        assertNull(StubServer.uidForSession(session));

        // the same device now logs in to a new account
        login.findViewById(R.id.quick_login_view).performClick();
        TestApp.follow(null, login, 5);
        assertNotEquals(uid, PisooApplication.getInstance().getCurrentUser().getUid());
    }
}
