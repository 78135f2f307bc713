/*
 * Reads Android system properties (the ro.* build properties) by key, through the platform's
 * android.os.SystemProperties. One shared instance.
 */
package device;

import java.io.IOException;
import java.lang.reflect.Method;

public final class PropertyReader {
    private static final PropertyReader INSTANCE = new PropertyReader();

    private PropertyReader() {
    }

    public static PropertyReader getInstance() {
        return INSTANCE;
    }

    /** The property's value, "" when it is not set; IOException when the platform can't be asked. */
    public String getProperty(String key) throws IOException {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IOException("cannot read system property " + key, e);
        }
    }
}
