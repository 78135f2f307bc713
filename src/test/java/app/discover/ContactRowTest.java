/*
 * The Me tab's contact row from the start: the service chooser's contact choice opens WhatsApp
 * with the support number the server's config gives.
 */
package app.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renvito.pisoo.R;

import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ContactRowTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before the class's tests, so the servers start once for all of them.
        TestApp.startServers();
    }

    @Test
    public void contactRowOpensWhatsappWithTheConfiguredNumber() throws Exception {
        Activity main = TestApp.startApp();
        main.findViewById(R.id.profile_bar).performClick();
        // The Me tab's rows are created after the tab opens, so the test waits for the contact row
        // to exist.
        TestApp.await(() -> main.findViewById(R.id.whatsapp_layout) != null, 10);
        main.findViewById(R.id.whatsapp_layout).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Searches the chooser dialog's view tree for the option with this text and taps it.
        TestApp.findText(chooser.getWindow().getDecorView(), "Contact customer service").performClick();

        // If no activity start was recorded, this returns null and the next line fails.
        Intent whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        Uri uri = whatsapp.getData();
        // The link must go to the WhatsApp API host and carry the number in its phone query
        // parameter.
        assertEquals("api.whatsapp.com", uri.getHost());
        assertEquals("639171234567", uri.getQueryParameter("phone"));
    }
}
