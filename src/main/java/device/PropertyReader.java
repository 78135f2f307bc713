/*
 * Reads Android system properties (the build's ro.* values) through the getprop tool.
 */
package device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class PropertyReader {
    private static final PropertyReader INSTANCE = new PropertyReader();

    private PropertyReader() {
    }

    public static PropertyReader getInstance() {
        return INSTANCE;
    }

    /** The property's value, "" when unset; IOException when getprop cannot be run. */
    public String getProperty(String key) throws IOException {
        Process process = new ProcessBuilder("getprop", key).redirectErrorStream(true).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } finally {
            process.destroy();
        }
    }
}
