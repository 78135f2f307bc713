/*
 * The login screen from the start: after logging out in the settings, Google sign-in (its token
 * from the setting google.signin.idtoken) logs in against the stand-in server under the account the
 * server keeps for that token, new and so led to fill in its profile; a cancelled sign-in stays on
 * the login screen. The account-and-password page logs the seeded account, whose profile is
 * filled in, straight into the main screen, its gender, birthday and region carried, and refuses a
 * wrong password with the server's message.
 */
package com.renvito.pisoo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.profile.PisooSettingActivity;

import app.call2.PisooPrefs;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    /** Starts the app, then logs out from the settings; returns the login screen. */
    private static Activity loggedOut() throws Exception {
        Activity main = TestApp.startApp();
        Activity settings = TestApp.follow(new Intent(main, PisooSettingActivity.class), main, 1);
        settings.findViewById(R.id.log_out_layout).performClick();
        Activity login = TestApp.follow(null, settings, 3);
        assertEquals(PisooLoginActivity.class, login.getClass());
        return login;
    }

    @Test
    public void googleSignInLogsInAndLeadsTheNewAccountToFillItsProfile() throws Exception {
        Activity login = loggedOut();
        long deviceUid = PisooApplication.getAppInstance().getCurrentUser().getUid();

        login.findViewById(R.id.google_login_view).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Login onError", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        login.findViewById(R.id.google_login_view).performClick();
        picker = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent);
        Activity front = TestApp.follow(null, login, 20);
        assertEquals(PisooFillProfileActivity.class, front.getClass());
        assertTrue(login.isFinishing());
        long uid = PisooApplication.getAppInstance().getCurrentUser().getUid();
        assertEquals(Long.valueOf(uid), StubServer.uidForSession(PisooPrefs.getSession()));
        assertNotEquals(deviceUid, uid);
    }

    @Test
    public void accountAndPasswordPageLogsInTheSeededAccount() throws Exception {
        Activity login = loggedOut();
        login.findViewById(R.id.other_login_view).performClick();
        Activity page = TestApp.follow(null, login, 2);
        assertEquals(PisooOtherLoginPageActivity.class, page.getClass());

        ((EditText) page.findViewById(R.id.account_input)).setText("15550001");
        ((EditText) page.findViewById(R.id.password_input)).setText("wrong");
        page.findViewById(R.id.login_view).performClick();
        TestApp.await(() -> "wrong mobile or password".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.password_input)).setText("secret-pass");
        page.findViewById(R.id.login_view).performClick();
        TestApp.await(page::isFinishing, 10);
        Activity front = TestApp.follow(null, login, 20);
        assertEquals(PisooMainActivity.class, front.getClass());
        User me = PisooApplication.getAppInstance().getCurrentUser();
        assertEquals("Tester", me.getNick_name());
        assertEquals(1, me.getGender());
        assertEquals("1995-05-20", me.getBirthday());
        assertEquals("BR", me.getRegionCode());
        assertEquals(Long.valueOf(PisooApplication.getAppInstance().getCurrentUser().getUid()),
                StubServer.uidForSession(PisooPrefs.getSession()));
    }
}
