/*
 * Checks the ROM detectors with Robolectric's overridable system properties and Build fields.
 * getRomVersion builds a brand-prefixed version from a ROM property, or from Build.DISPLAY when
 * that property is empty. isSupported is decided by Build.MANUFACTURER.
 */
package rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RomInfoTest {

    @Test
    public void readsTheRomVersionFromSystemPropertiesElseTheDisplayId() {
        // The EMUI property is reported with a HUAWEI prefix.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1.0");
        assertEquals("HUAWEI EmotionUI_9.1.0", new EmuiRom().getRomVersion());

        // An empty incremental version makes the MIUI detector use Build.DISPLAY instead.
        ShadowSystemProperties.override("ro.build.version.incremental", "");
        assertEquals("MIUI " + Build.DISPLAY, new MiuiRom().getRomVersion());
    }

    @Test
    public void isSupportedByTheDeviceBrand() {
        // MANUFACTURER is a static final field, so it is set by reflection; OPPO matches the Oppo
        // detector and not the Vivo one.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        assertTrue(new OppoRom().isSupported());
        assertFalse(new VivoRom().isSupported());
    }
}
