/*
 * Tells whether the device runs a vendor ROM: its maker, brand or build id names it, or, for a
 * property fragment such as ".cm.version", the system property "ro" + fragment is set.
 */
package device;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

public final class BrandMatcher {
    private BrandMatcher() {
    }

    public static boolean matches(String romName) {
        if (TextUtils.isEmpty(romName)) {
            return false;
        }
        String name = romName.toLowerCase(Locale.US);
        if (name.startsWith(".")) {
            try {
                return !TextUtils.isEmpty(PropertyReader.getInstance().getProperty("ro" + name));
            } catch (IOException e) {
                return false;
            }
        }
        for (String field : new String[]{Build.MANUFACTURER, Build.BRAND, Build.DISPLAY}) {
            if (field != null && field.toLowerCase(Locale.US).contains(name)) {
                return true;
            }
        }
        return false;
    }
}
