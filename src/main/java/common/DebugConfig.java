/*
 * The app-wide debug switch; PisooApplication turns it off when its class loads.
 */
package common;

public final class DebugConfig {
    private static boolean debugMode;

    private DebugConfig() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
