/*
 * Base for ROM detectors: each subclass passes a name that isSupported hands to BrandMatcher, and
 * supplies getRomVersion. Subclasses either read a property through getProp or return the shared
 * display id directly.
 */
package rom;

import android.os.Build;
import android.text.TextUtils;

import device.BrandMatcher;
import device.PropertyReader;

import java.io.IOException;

public abstract class RomInfo {

    /**
     * Read once when the class initialises and shared by every subclass.
     */
    static final String displayVersion = Build.DISPLAY;

    String romName;

    public RomInfo(String romName) {
        this.romName = romName;
    }

    public boolean isSupported() {
        return BrandMatcher.matches(romName);
    }

    public abstract String getRomVersion();

    // Reads a system property, falling back to the build display id when it is empty or unreadable.
    String getProp(String key){
        try {
            String prop = PropertyReader.getInstance().getProperty(key);
            if (TextUtils.isEmpty(prop)) {
                // An empty or null property is treated like a failed read.
                return displayVersion;
            }
            return prop;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return displayVersion;
    }

}
