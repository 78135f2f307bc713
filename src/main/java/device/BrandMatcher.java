/*
 * Tells whether the device runs a vendor ROM: the device's maker or brand is one that ships it
 * (MIUI on Xiaomi, EMUI on Huawei and Honor, ...), or, for a property fragment such as
 * ".cm.version", the system property "ro" + fragment is set.
 */
package device;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BrandMatcher {
    /** ROM name to the makers that ship it; a name not listed is its own maker. */
    private static final Map<String, List<String>> MAKERS = new HashMap<>();

    static {
        MAKERS.put("miui", Arrays.asList("xiaomi", "redmi", "poco"));
        MAKERS.put("emui", Arrays.asList("huawei", "honor"));
        MAKERS.put("flyme", Collections.singletonList("meizu"));
        MAKERS.put("le", Arrays.asList("letv", "leeco", "lemobile"));
        MAKERS.put("360", Arrays.asList("360", "qiku"));
    }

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
        List<String> makers = MAKERS.containsKey(name) ? MAKERS.get(name) : Collections.singletonList(name);
        for (String field : new String[]{Build.MANUFACTURER, Build.BRAND}) {
            if (field != null && makers.contains(field.trim().toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
