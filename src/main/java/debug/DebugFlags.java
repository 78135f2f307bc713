/*
 * Debug-only behaviour flag; PisooApplication clears it when its class loads.
 */
package debug;

public final class DebugFlags {
    public static boolean enabled;

    private DebugFlags() {
    }
}
