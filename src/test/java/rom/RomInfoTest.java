package rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** ROM detection by maker and brand, and the build id when a property cannot be read. */
@RunWith(RobolectricTestRunner.class)
public class RomInfoTest {
    @Test
    public void aRomIsSupportedWhenTheMakerOrBrandNamesIt() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Redmi");
        assertTrue(new MiuiRom().isSupported());
        assertFalse(new VivoRom().isSupported());
        assertFalse(new CyanogenRom().isSupported());

        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        assertFalse(new LeRom().isSupported());
        ShadowBuild.setManufacturer("samsung");
        assertTrue(new SamsungRom().isSupported());
    }

    @Test
    public void anUnreadablePropertyFallsBackToTheBuildId() {
        assertEquals("MIUI " + Build.DISPLAY, new MiuiRom().getRomVersion());
    }
}
