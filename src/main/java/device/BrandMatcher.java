/*
 * Tells whether this device is of a brand or ROM, by name: the name matches when the manufacturer,
 * the brand or a word of the build display id is that name, ignoring case ("flyme" matches a
 * display id "Flyme 8.0.5.0A").
 */
package device;

import android.os.Build;

public final class BrandMatcher {
    private BrandMatcher() {
    }

    public static boolean matches(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
            return true;
        }
        for (String word : String.valueOf(Build.DISPLAY).split("[^A-Za-z0-9]+")) {
            if (name.equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }
}
