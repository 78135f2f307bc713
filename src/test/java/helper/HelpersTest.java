/*
 * Calls the static text, number, URL, id, JSON and density helpers with fixed inputs and compares
 * each result with an exact expected value. The dp test runs with the xxhdpi qualifier so that
 * pixel results depend on a known density.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.text.NumberFormatter;
import app.util.ToastUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import util.DensityUtils;
import utils.JsonUtils;

/** The helpers that compute text, numbers and sizes. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Target type for the JSON reads, with the single field the test JSON fills.
     */
    public static class Item {
        String name;
    }

    @Test
    public void amountsDropANeedlessFractionAndCountsGetSeparators() {
        // 12.0 drops its fraction; 3.456 rounds to two places as 3.46. A long such as 1500 prints
        // without a separator, but formatCount groups 12500 as 12,500 and returns text that is not
        // a number unchanged.
        assertEquals("12", NumberFormatter.format(12.0f));
        assertEquals("3.46", NumberFormatter.format(3.456));
        assertEquals("1500", NumberFormatter.format(1500L));
        assertEquals("12,500", NumberFormatter.formatCount("12500"));
        assertEquals("n/a", NumberFormatter.formatCount("n/a"));
    }

    @Test
    public void countdownsAndOrderIdsFromTheirRawValues() {
        // 3725 seconds is 1 h 2 min 5 s, giving 01:02:05. A negative countdown shows as zero.
        // toParam trims the spaces around 123 and gives 0 for text that does not parse.
        assertEquals("01:02:05", CallNotificationHelper.formatTime(3725));
        assertEquals("00:00:00", CallNotificationHelper.formatCountDown(-4));
        assertEquals(123L, CallNotificationHelper.toParam(" 123 "));
        assertEquals(0L, CallNotificationHelper.toParam("token"));
    }

    @Test
    public void urlParametersLocalIdsAndJson() {
        assertEquals("12", ToastUtils.getUrlParam("app://chat?c=12&s=3", "c"));
        assertNull(ToastUtils.getUrlParam("app://chat?c=12", "s"));
        long first = ToastUtils.generateLocalId();
        // Each call returns a larger id than the one before it.
        assertTrue(ToastUtils.generateLocalId() > first);
        assertEquals("bob", JsonUtils.fromJson("{\"name\":\"bob\"}", Item.class).name);
        // Truncated JSON yields null instead of an exception.
        assertNull(JsonUtils.fromJson("{\"name\":", Item.class));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpRoundsToTheNearestPixelAtTheDeviceDensity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At xxhdpi one dp is 3 px, so 10.5 dp is 31.5 px, which rounds to 32, and 10 dp is
        // exactly 30.
        assertEquals(32, DensityUtils.dp2px(activity, 10.5f));
        assertEquals(30, DensityUtils.dpToPx(activity, 10f));
    }
}
