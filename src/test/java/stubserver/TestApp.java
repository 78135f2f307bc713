/*
 * What the tests that run the app share: the stand-in servers on free loopback ports with the app
 * pointed at them, the start from the manifest's launcher activity through each screen that the one
 * in front opens, and a wait that runs the main looper.
 */
package stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.discover.CouponManager;
import app.lottery.LotteryManager;
import app.net.ApiClient;
import app.socket.SocketManager;
import data.chatcache.ChatBoxCache;
import stubserver.socket.SocketServer;

public final class TestApp {
    public static StubServer http;
    public static SocketServer socket;

    private TestApp() {
    }

    /**
     * Starts both servers and points the settings at them. Test classes share one sandbox, so the
     * ApiClient, the chat database, the sign-in card and the pay options that an earlier class's app built (and may
     * have closed) are dropped: the app builds its own, as at start.
     */
    public static void startServers() throws Exception {
        startServers(StubServer.seedFile());
    }

    /** The same, with the HTTP server seeded from the given file. */
    public static void startServers(java.io.File seed) throws Exception {
        http = StubServer.start(0, seed);
        System.setProperty("pisoo.base_url", http.baseUrl());
        socket = new SocketServer(0, StubServer::uidForSession);
        socket.start();
        System.setProperty(SocketServer.PORT_SETTING, String.valueOf(socket.getPort()));
        Field client = ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        Field chats = ChatBoxCache.class.getDeclaredField("instance");
        chats.setAccessible(true);
        chats.set(null, null);
        Field signIn = com.renvito.pisoo.PisooMainActivity.class.getDeclaredField("signInData");
        signIn.setAccessible(true);
        signIn.set(null, null);
        com.renvito.pisoo.base.PisooActivity.payOptions = null;
    }

    /** The screens follow started, which a new start closes, as a new process would not have them. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * The launcher activity from the manifest, and then the screens it leads to; returns the one in
     * front. The screens an earlier start opened are destroyed first, so none of their calls, made
     * under the session this start ends, reaches the new app as a refused session.
     */
    public static Activity startApp() throws Exception {
        for (ActivityController<? extends Activity> screen : started) {
            if (!screen.get().isDestroyed()) {
                try {
                    ActivityThread.currentActivityThread().getInstrumentation().callActivityOnDestroy(screen.get());
                } catch (IllegalStateException e) {
                    // a dialog the screen closes on the way out finds its window's frame already gone
                }
            }
        }
        started.clear();
        // as in a new process, no coupon check or coupon request an earlier start left is pending
        com.renvito.pisoo.base.PisooActivity.couponCheckPending = false;
        Field couponLoading = CouponManager.class.getDeclaredField("loading");
        couponLoading.setAccessible(true);
        couponLoading.set(null, false);
        // nor an operational-activity fetch whose answer was dropped with the earlier looper: it
        // kept the next fetch from starting, so the lottery float never showed
        Field lotteryFetch = LotteryManager.class.getDeclaredField("cachedInstance");
        lotteryFetch.setAccessible(true);
        lotteryFetch.set(null, null);
        // nor a socket request of an earlier start waiting for its answer: a timed-out auth is
        // sent again on the next connection, which would sign it in as that earlier user
        Field pending = SocketManager.class.getDeclaredField("timeoutQueue");
        pending.setAccessible(true);
        ((java.util.Collection<?>) pending.get(SocketManager.getInstance())).clear();
        Application app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, 80);
    }

    /**
     * Starts the screen that next names, then for steps rounds of about 150 ms runs the main
     * looper and starts each activity that is asked for; returns the one in front.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent next, Activity front, int steps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < steps; step++) {
            if (next != null) {
                Class<? extends Activity> screen =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("started: " + screen.getName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).setup();
                started.add(controller);
                front = controller.get();
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return front;
    }

    /** The first TextView under view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for at most the given seconds. */
    public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
