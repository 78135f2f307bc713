/*
 * Stand-in for the install/usage tracker SDK's TrackerInit (an analytics service, not served): it
 * only records that it was set up, and sends nothing.
 */
package tracker;

public final class TrackerInit {
    private static boolean initialized;

    private TrackerInit() {
    }

    public static void init(boolean debug, String appId, String appKey) {
        initialized = true;
    }
}
