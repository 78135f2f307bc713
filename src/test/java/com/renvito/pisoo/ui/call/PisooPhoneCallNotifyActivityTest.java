package com.renvito.pisoo.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.renvito.http.model.CommonLoginData;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import app.call2.CallStateManager;
import app.discover.CouponManager;
import app.socket.SocketManager;
import stubserver.TestApp;
import stubserver.socket.SocketServerTest;

/**
 * Another user calls this one through the stand-in: the incoming-call screen rings, and its
 * refuse and answer buttons reach the stand-in, which keeps the call's state; a call in the
 * background shows its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PisooPhoneCallNotifyActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    @After
    public void closeScreens() {
        destroyScreens();
    }

    @Test
    public void incomingCallRingsAndRefuseEndsItAtTheServer() throws Exception {
        Activity main = startApp("notify-refuse");
        Peer peer = new Peer("caller-refused");
        Club9Call.ChatCall call = peer.call(myUid());

        Activity notify = TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), main, 1);
        assertEquals(peer.nick, ((TextView) notify.findViewById(R.id.notify_title)).getText().toString());
        assertEquals(1, peer.state(call.getId()).getStatus());

        notify.findViewById(R.id.btn_cancel).performClick();
        await(() -> peer.stateOrNull(call.getId()).getStatus() == 9, 10);
        assertTrue(notify.isFinishing());
        // the app hears the end and holds no call, so the next one can ring
        await(() -> CallStateManager.CallStateCompanion.findCurrentCall(null) == null, 10);
    }

    @Test
    public void answerWithoutCoinsOrCardOffersRecharge() throws Exception {
        Activity main = startApp("notify-no-card");
        Peer peer = new Peer("caller-unpaid");
        Club9Call.ChatCall call = peer.call(myUid());
        Activity notify = TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), main, 1);

        // no coins for the price and no experience card: the call ends and the recharge prompt opens
        notify.findViewById(R.id.btn_ok).performClick();
        await(() -> peer.stateOrNull(call.getId()).getStatus() == 9, 10);
        await(() -> CallStateManager.CallStateCompanion.findCurrentCall(null) == null, 10);
        Intent prompt = awaitStarted(PisooPromptRechargeActivity.class);
        assertEquals(peer.uid, prompt.getLongExtra("fromUid", 0));
    }

    @Test
    public void answerWithAClaimedExperienceCardOpensTheCallScreen() throws Exception {
        Activity main = startApp("notify-card");
        PisooApplication app = PisooApplication.getInstance();
        long cardId = app.getAccountApi().coupons(1, "/profile/coupons").blockingFirst().getData()
                .availableExperienceCard().id;
        app.getAccountApi().receiveCoupon(cardId).blockingFirst();
        Peer peer = new Peer("caller-answered");
        Club9Call.ChatCall call = peer.call(myUid());
        Activity notify = TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), main, 1);
        await(() -> CouponManager.getCouponResp() != null, 10);

        notify.findViewById(R.id.btn_ok).performClick();
        await(() -> peer.stateOrNull(call.getId()).getStatus() == 2, 10);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), notify, 1);
        assertEquals(peer.nick, ((TextView) screen.findViewById(R.id.user_name_video)).getText().toString());

        // the caller hangs up: the call screen closes
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(6).build());
        await(screen::isFinishing, 10);
    }

    @Test
    public void answerWithBoughtCoinsRunsTheCall() throws Exception {
        Activity main = startApp("notify-coins");
        buyCoins();
        Peer peer = new Peer("caller-paid");
        Club9Call.ChatCall call = peer.call(myUid());
        Activity notify = TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), main, 1);

        notify.findViewById(R.id.btn_ok).performClick();
        await(() -> peer.stateOrNull(call.getId()).getStatus() == 2, 10);
        TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), notify, 1);
    }

    @Test
    public void aCalleeWithCoinsWhoRefusesLeavesTheCallerARefusal() throws Exception {
        Activity main = startApp("notify-coins-refuse");
        buyCoins();
        Peer peer = new Peer("caller-refused-paid");
        Club9Call.ChatCall call = peer.call(myUid());
        Activity notify = TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), main, 1);

        notify.findViewById(R.id.btn_cancel).performClick();
        // the call ends as a refusal (status 6), not for want of coins (9, bye_reason 7)
        await(() -> peer.stateOrNull(call.getId()).getStatus() == 6, 10);
        assertEquals(0, peer.state(call.getId()).getByeReason());
    }

    @Test
    public void aCallInTheBackgroundShowsItsNotificationWhichOpensTheCall() throws Exception {
        Activity main = startApp("notify-background");
        Peer peer = new Peer("caller-background");
        // the app calls the peer and goes to the background: its call keeps the socket up
        com.renvito.pisoo.UserNavigator.navigateToUser(main, new com.renvito.pisoo.data.User(peer.login.getUser()), 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);
        Club9Call.ChatCall first = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        for (Activity opened : new ArrayList<>(PisooPhoneCallNotifyActivityTest.opened)) {
            ActivityThread.currentActivityThread().getInstrumentation().callActivityOnPause(opened);
            ActivityThread.currentActivityThread().getInstrumentation().callActivityOnStop(opened);
        }
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(first.getId()).setOpt(4).build());
        await(screen::isFinishing, 10);

        // the peer calls back while the app is away: the call's notification shows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        peer.call(myUid());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).getNotification(10001) != null, 10);

        // tapping it opens the app, which rings the call
        Intent tapped = shadowOf(shadowOf(manager).getNotification(10001).contentIntent).getSavedIntent();
        Activity opened = TestApp.follow(tapped, null, 1);
        TestApp.follow(awaitStarted(PisooPhoneCallNotifyActivity.class), opened, 1);
    }

    /** This user buys a pack of coins and the store pays the order. */
    public static void buyCoins() {
        app.api.RenvitoApi api = PisooApplication.getInstance().getAccountApi();
        long order = api.payOrder(4, 102, "{}").blockingFirst().getData().get("order").order_id;
        TestApp.http.payOrder(order);
        assertEquals("1", api.payCheck(4, order, "receipt").blockingFirst().getData().get("result"));
    }

    /** The other user of that login buys a pack of coins; the app's own credentials come back after. */
    public static void buyCoinsAs(CommonLoginData other) {
        app.net.ApiClient client = PisooApplication.getInstance().getRetrofitClient();
        client.setCredentials(other.getSecret(), other.getSession());
        try {
            buyCoins();
        } finally {
            client.setCredentials(app.call2.PisooPrefs.getSecretKey(), app.call2.PisooPrefs.getSession());
        }
    }

    /** The app from its launcher, logged in, with its socket on the stand-in and call permissions held. */
    public static Activity startApp(String device) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SocketManager.getInstance().disconnect();
        await(() -> !SocketManager.getInstance().isConnected(), 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        // frames only as the clock moves on: the screens' endless ripples would otherwise never let the looper idle
        ShadowChoreographer.setPaused(true);
        opened.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Callbacks(opened));
        Activity main = TestApp.startApp();
        // as Android does, the screens the start left behind stop being in front
        for (Activity screen : opened) {
            if (screen != main) {
                ActivityThread.currentActivityThread().getInstrumentation().callActivityOnPause(screen);
            }
        }
        await(() -> TestApp.socket.isOnline(myUid()), 10);
        return main;
    }

    private static final List<Activity> opened = new ArrayList<>();

    /**
     * As the system does once the test is over: every screen the test opened is stopped and destroyed, so no
     * call screen stays marked as showing (which keeps the socket up in the background) for later
     * test classes in this sandbox.
     */
    public static void destroyScreens() {
        for (Activity screen : opened) {
            if (!screen.isDestroyed()) {
                ActivityThread.currentActivityThread().getInstrumentation().callActivityOnStop(screen);
                ActivityThread.currentActivityThread().getInstrumentation().callActivityOnDestroy(screen);
            }
        }
        opened.clear();
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> opened;

        Callbacks(List<Activity> opened) {
            this.opened = opened;
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) {
            opened.add(activity);
        }

        @Override public void onActivityStarted(Activity activity) { }

        @Override public void onActivityResumed(Activity activity) { }

        @Override public void onActivityPaused(Activity activity) { }

        @Override public void onActivityStopped(Activity activity) { }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * Runs the main looper with its clock moving on until the condition holds, for at most the
     * given seconds: what a tap posts runs only once the clock moves.
     */
    public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static long myUid() {
        return PisooApplication.getInstance().getUid();
    }

    /** Runs the looper until the screen asks for the given activity; the intent that starts it. */
    public static Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            if (started[0] != null) {
                return true;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        }, 10);
        return started[0];
    }

    /** Another user, logged in over HTTP and on the socket. */
    public static class Peer {
        public final CommonLoginData login;
        public final SocketServerTest.Client client;
        public final long uid;
        public final String nick;

        public Peer(String device) throws Exception {
            login = PisooApplication.getInstance().getAccountApi()
                    .loginDevice("{\"device_id\":\"" + device + "\"}").blockingFirst().getData();
            uid = login.getUser().getUid();
            nick = login.getUser().getNick_name();
            client = new SocketServerTest.Client(TestApp.socket.getPort());
            client.auth(login.getSession());
        }

        public Club9Call.ChatCall call(long to) throws Exception {
            return rsp(client.request(3, 300, Club9Call.ChatCallReq.newBuilder()
                    .setOpt(0).setToUid(to).setMedia(2).build())).getCall();
        }

        /** The call as the stand-in keeps it. */
        public Club9Call.ChatCall state(long id) throws Exception {
            return rsp(client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(id).setOpt(9).build())).getCall();
        }

        public Club9Call.ChatCall stateOrNull(long id) {
            try {
                return state(id);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        private static Club9Call.ChatCallRsp rsp(AuvMessage.Message msg) throws Exception {
            Club9Call.ChatCallRsp rsp = msg.getMessageObject().unpack(Club9Call.ChatCallRsp.class);
            assertEquals(rsp.getMsg(), 0, rsp.getCode());
            return rsp;
        }
    }
}
