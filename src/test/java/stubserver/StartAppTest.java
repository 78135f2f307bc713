/*
 * The start command. It starts the stand-in server (HTTP and socket, on free loopback ports) and
 * points the app at it, then Robolectric boots the app from its manifest as Android would: the
 * Application, then the launcher activity. It lets the first screens run for a few seconds,
 * following each activity that the one in front starts, then prints which activity is in front
 * and the text it shows, and ends. As a test it checks that a new install gets through the
 * splash's device login to the main screen. Run it alone from the repository root:
 *   mvn -B -q test -Dtest=StartAppTest -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.socket.SocketServer;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer http = StubServer.start(0, StubServer.seedFile());
        System.setProperty("pisoo.base_url", http.baseUrl());
        SocketServer socket = new SocketServer(0, StubServer::uidForSession);
        socket.start();
        System.setProperty(SocketServer.PORT_SETTING, String.valueOf(socket.getPort()));
        System.out.println("stand-in server at " + http.baseUrl() + ", socket on port " + socket.getPort());
        // Test classes share one sandbox: the app builds its client anew at start, as on a device.
        java.lang.reflect.Field client = app.net.ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        for (int step = 0; step < 80; step++) {
            if (next != null) {
                Class<? extends Activity> screen =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("started: " + screen.getName());
                front = Robolectric.buildActivity(screen, next).setup().get();
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("in front: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(front.getWindow().getDecorView(), texts);
        System.out.println("it shows: " + texts);
        assertEquals("com.renvito.pisoo.PisooMainActivity", front.getClass().getName());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
