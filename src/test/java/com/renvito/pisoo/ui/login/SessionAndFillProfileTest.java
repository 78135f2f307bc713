/*
 * Login and session from the start, against a server whose config offers no Google login: a
 * session the server refuses over HTTP asks once for a new login, which leads to the login screen;
 * the login screen hides the login way the server does not offer; a device login whose profile
 * was never filled in leads through the profile screens (gender and birthday, then avatar and
 * nickname, an empty one refused) to main, whose Me tab shows the name the server now keeps.
 */
package com.renvito.pisoo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.renvito.http.model.CommonUser;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.profile.PisooSettingActivity;

import app.call2.PisooPrefs;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SessionAndFillProfileTest {

    @BeforeClass
    public static void servers() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(StubServer.seedFile().toPath())).getAsJsonObject();
        seed.getAsJsonObject("ticket").addProperty("login_google", false);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), seed.toString());
        TestApp.startServers(file);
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
    public void aSessionTheServerRefusesAsksOnceForANewLoginAndLeadsToTheLoginScreen() throws Exception {
        Activity main = TestApp.startApp();
        PisooApplication app = PisooApplication.getInstance();
        String session = PisooPrefs.getSession();
        // the same device logs in elsewhere, and the server ends this session
        app.getAccountApi().loginDevice(app.buildClientInfo().toJson()).blockingFirst();
        assertNull(StubServer.uidForSession(session));

        // the Me tab asks for the user and the wallet: both are refused, and main asks once
        main.findViewById(R.id.profile_bar).performClick();
        String relogin = main.getString(R.string.pisoo_string_relogin);
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        TestApp.follow(null, main, 3);
        List<Dialog> asked = ShadowDialog.getShownDialogs().stream().filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == main
                && TestApp.findText(d.getWindow().getDecorView(), relogin) != null).collect(Collectors.toList());
        assertEquals(1, asked.size());

        TestApp.findText(asked.get(0).getWindow().getDecorView(), relogin).performClick();
        Activity front = TestApp.follow(null, main, 3);
        assertEquals(PisooLoginActivity.class, front.getClass());
        assertEquals("", PisooPrefs.getSession());
    }

    @Test
    public void aLoginWayTheServerDoesNotOfferIsHidden() throws Exception {
        Activity login = loggedOut();
        TestApp.await(() -> login.findViewById(R.id.google_login_view).getVisibility() == View.GONE, 10);
        assertEquals(View.VISIBLE, login.findViewById(R.id.quick_login_view).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.other_login_view).getVisibility());
    }

    @Test
    public void aNewUserFillsInTheProfileBeforeMain() throws Exception {
        Activity login = loggedOut();
        login.findViewById(R.id.quick_login_view).performClick();
        Activity turned = TestApp.follow(null, login, 5);
        assertEquals(PisooFillProfileActivity.class, turned.getClass());

        turned.findViewById(R.id.male_group).performClick();
        turned.findViewById(R.id.birthday_layout).performClick();
        TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), turned.getString(R.string.pisoo_string_submit)).performClick();
        // the screen turned mid-form still shows the choices, on the one step it had
        turned.recreate();
        TestApp.await(turned::isDestroyed, 10);
        Activity fill = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof PisooFillProfileActivity).findFirst().get();
        assertTrue(fill.findViewById(R.id.male_group).isSelected());
        assertEquals(1, ((PisooFillProfileActivity) fill).getSupportFragmentManager().getBackStackEntryCount());
        fill.findViewById(R.id.next).performClick();
        TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        TestApp.await(() -> fill.findViewById(R.id.fill_submit) != null, 10);

        fill.findViewById(R.id.fill_submit).performClick();
        assertEquals(fill.getString(R.string.pisoo_string_fill_nickname_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!fill.isFinishing());
        TestApp.await(() -> ((PisooFillProfileActivity) fill).getAvatarImage() != null, 10);
        ((EditText) fill.findViewById(R.id.fill_nickname)).setText("Nova");
        fill.findViewById(R.id.fill_submit).performClick();
        TestApp.await(fill::isFinishing, 10);
        Activity main = TestApp.follow(null, fill, 3);
        assertEquals(PisooMainActivity.class, main.getClass());

        main.findViewById(R.id.profile_bar).performClick();
        TestApp.await(() -> main.findViewById(R.id.name) != null
                && "Nova".contentEquals(((TextView) main.findViewById(R.id.name)).getText()), 10);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        User me = PisooApplication.getInstance().getCurrentUser();
        assertEquals(1, me.getGender());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthday.getTime()), me.getBirthday());
        CommonUser onServer = PisooApplication.getInstance().getAccountApi().userInfo("/user_info").blockingFirst().getData().getUser();
        assertEquals("Nova", onServer.getNick_name());
        assertTrue(onServer.getAvatar_url().startsWith("avatar/"));
    }
}
