/*
 * The session from the start: a session the server refuses over HTTP asks once for a new login,
 * which leads to the login screen.
 */
package com.renvito.pisoo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;


import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;

import app.call2.PisooPrefs;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SessionAndFillProfileTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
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
}
