/*
 * The application's background jobs from the start: going to the background closes the socket and
 * coming back reconnects it and fetches the user again; a login elsewhere ends the session, and the
 * socket's session-invalid notice on the way back asks for a new login and leads to the login
 * screen; a received push is filed and the screen it names clears it (a chat push, the Messages
 * tab); a tapped push opens the screen its url names; the ad attribution Adjust reports reaches
 * the server.
 */
package com.renvito.pisoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.gson.JsonObject;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.renvito.pisoo.ui.chat.PisooSystemNotificationActivity;
import com.renvito.pisoo.ui.login.PisooLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import app.call2.PisooPrefs;
import app.poll.IntervalPoller;
import app.socket.SocketManager;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AppBackgroundJobsTest {
    /** The started screens not stopped since, as the system holds them. */
    private final List<Activity> started = new ArrayList<>();

    /** A route's answer as the server sends it. */
    interface Raw {
        @FormUrlEncoded
        @POST(".")
        Observable<JsonObject> call(@Field("req_path__") String path);
    }

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    /** The sandbox is shared: no attribution and no reconnect timer left for the next tests. */
    @After
    public void cleanUp() {
        Adjust.attribute(null);
        IntervalPoller.getInstance().stopPolling();
    }

    /** Starts the app connected to this class's socket; returns main. */
    private PisooMainActivity start() throws Exception {
        SocketManager.getInstance().disconnect();
        TestApp.await(() -> !SocketManager.getInstance().isConnected(), 10);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { started.add(a); }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { started.remove(a); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        long uid = PisooApplication.getInstance().getCurrentUser().getUid();
        TestApp.await(() -> TestApp.socket.isOnline(uid) && PisooApplication.getInstance().isInCall(), 10);
        return main;
    }

    /** The home button: every started screen stops. */
    private void toBackground() {
        for (Activity a : new ArrayList<>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
    }

    /** Back to the app: main comes to the front again. */
    private static void backTo(Activity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    @Test
    public void theBackgroundClosesTheSocketAndTheWayBackReconnectsAndFetchesTheUser() throws Exception {
        PisooMainActivity main = start();
        PisooApplication app = PisooApplication.getInstance();
        long uid = app.getCurrentUser().getUid();

        toBackground();
        TestApp.await(() -> !TestApp.socket.isOnline(uid) && !SocketManager.getInstance().isConnected(), 10);
        // meanwhile the user turns on do-not-disturb elsewhere
        assertEquals(0, app.getAccountApi().disturb(1).blockingFirst().getCode());
        assertTrue(!app.getCurrentUser().isNoDisturb());

        backTo(main);
        TestApp.await(() -> TestApp.socket.isOnline(uid) && app.getCurrentUser().isNoDisturb(), 10);
    }

    @Test
    public void aToastNoticeFromTheSocketIsShownByTheScreenInFront() throws Exception {
        start();
        assertTrue(TestApp.socket.sendToast(PisooApplication.getInstance().getUid(), "Welcome back"));
        TestApp.await(() -> "Welcome back".equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void aLoginElsewhereEndsTheSessionAndTheSocketNoticeLeadsToTheLoginScreen() throws Exception {
        PisooMainActivity main = start();
        PisooApplication app = PisooApplication.getInstance();
        String session = PisooPrefs.getSession();
        toBackground();
        app.getAccountApi().loginDevice(app.buildClientInfo().toJson()).blockingFirst();
        assertEquals(null, StubServer.uidForSession(session));

        backTo(main);
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog relogin = ShadowDialog.getLatestDialog();
        TextView confirm = TestApp.findText(relogin.getWindow().getDecorView(), main.getString(R.string.pisoo_string_relogin));
        confirm.performClick();

        Activity front = TestApp.follow(null, main, 3);
        assertEquals(PisooLoginActivity.class, front.getClass());
        assertTrue(main.isFinishing());
        assertEquals("", PisooPrefs.getSession());
        TestApp.await(() -> !SocketManager.getInstance().isConnected(), 10);
    }

    @Test
    public void aTappedPushOpensTheScreenItsUrlNames() throws Exception {
        PisooMainActivity main = start();

        OneSignal.open(new OSNotification(7, "Pisoo", "You have a message",
                new JSONObject().put("url", "pisoo://chat?c=&s=")));
        TestApp.await(() -> main.binding.mainViewPager.getCurrentItem() == 2, 5);

        OneSignal.open(new OSNotification(8, "Pisoo", "A notice for you",
                new JSONObject().put("url", "pisoo://sys_msg")));
        // main comes to the front (single top: the same screen), and it opens the notices over it
        String screen = PisooSystemNotificationActivity.class.getName();
        List<Intent> asked = new ArrayList<>();
        TestApp.await(() -> {
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen)) {
                asked.add(next);
            }
            return !asked.isEmpty();
        }, 5);
        Activity front = TestApp.follow(asked.get(0), main, 2);
        assertEquals(PisooSystemNotificationActivity.class, front.getClass());
        assertTrue(!front.isFinishing());
    }

    @Test
    public void aReceivedPushIsFiledAndTheScreenItNamesClearsIt() throws Exception {
        PisooMainActivity main = start();
        OneSignal.receive(new OSNotification(9, "Pisoo", "A notice for you",
                new JSONObject().put("url", "pisoo://sys_msg")));
        assertEquals("9", PisooPrefs.getPushNotificationIds("4"));

        TestApp.follow(new Intent(main, PisooSystemNotificationActivity.class), main, 2);
        assertEquals("", PisooPrefs.getPushNotificationIds("4"));
    }

    @Test
    public void aReceivedPushWithoutAUrlIsStillShown() throws Exception {
        start();
        // a plain notice that names no screen still shows while the app is in front
        OSNotification notice = new OSNotification(11, "Pisoo", "Happy weekend", new JSONObject());
        assertSame(notice, OneSignal.receive(notice));
    }

    @Test
    public void aReceivedChatPushIsClearedWhenTheMessagesTabShows() throws Exception {
        PisooMainActivity main = start();
        OneSignal.receive(new OSNotification(10, "Pisoo", "You have a message",
                new JSONObject().put("url", "pisoo://chat?c=&s=")));
        assertEquals("10", PisooPrefs.getPushNotificationIds("1"));

        main.binding.msgBar.performClick();
        TestApp.await(() -> "".equals(PisooPrefs.getPushNotificationIds("1")), 5);
    }

    @Test
    public void theAttributionAdjustReportsReachesTheServer() throws Exception {
        start();
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Facebook Ads";
        attribution.campaign = "spring";
        attribution.costAmount = 0.5;
        Adjust.attribute(attribution);

        TestApp.await(PisooPrefs::isUploadedAdjustInfo, 10);
        JsonObject user = PisooApplication.getInstance().getRetrofitClient().getService(Raw.class)
                .call("/user_info").blockingFirst().getAsJsonObject("data").getAsJsonObject("user");
        JsonObject adInfo = com.google.gson.JsonParser.parseString(user.get("ad_info").getAsString()).getAsJsonObject();
        assertEquals("spring", adInfo.get("campaign").getAsString());
        assertEquals("Facebook Ads", adInfo.get("network").getAsString());
    }
}
