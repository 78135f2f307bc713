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

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApp.startServers();
        System.out.println("stand-in server at " + TestApp.http.baseUrl() + ", socket on port " + TestApp.socket.getPort());
    }

    @Test
    public void start() throws Exception {
        Activity front = TestApp.startApp();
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
