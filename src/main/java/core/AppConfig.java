/*
 * The app's settings that differ between builds and machines. Each one comes from a setting: a
 * Java system property (-Dpisoo.base_url=...) or else an environment variable (PISOO_BASE_URL).
 * The server's base URL defaults to this machine's loopback address on port pisoo.port (8480).
 */
package core;

import java.net.InetAddress;

public class AppConfig {

    /** Adds ApiClient's request logging. */
    public static boolean debug = Boolean.parseBoolean(setting("pisoo.debug", "false"));

    private static final AppConfig current = new AppConfig();

    public final BuildURLs buildURLs = new BuildURLs();

    /** Web pages the app opens. */
    public static class BuildURLs {
        public final String privacyURL = getPrivacyUrl();
    }

    public static AppConfig current() {
        return current;
    }

    /** Reads a setting: the system property, else the environment variable of the same name. */
    public static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        if (value == null || value.isEmpty()) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value == null || value.isEmpty() ? fallback : value;
    }

    public static String getBaseUrl() {
        return setting("pisoo.base_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + setting("pisoo.port", "8480") + "/");
    }

    /** Signs requests made before login, when no user secret is stored. */
    public static String getDefaultSecretKey() {
        return setting("pisoo.default_secret", "pisoo-local-secret");
    }

    public static String getTrackerAppId() {
        return setting("pisoo.tracker_app_id", "");
    }

    public static String getTrackerAppKey() {
        return setting("pisoo.tracker_app_key", "");
    }

    public static String getTermsUrl() {
        return setting("pisoo.terms_url", getBaseUrl() + "terms");
    }

    public static String getPrivacyUrl() {
        return setting("pisoo.privacy_url", getBaseUrl() + "privacy");
    }

    // Push notifications carry one of these links; PushMessageHandler files them by which they contain.
    public static String CHAT_URL() {
        return setting("pisoo.chat_url", "pisoo://chat");
    }

    public static String ANCHOR_ONLINE_URL() {
        return setting("pisoo.anchor_online_url", "pisoo://anchor_online");
    }

    public static String SYS_MSG_URL() {
        return setting("pisoo.sys_msg_url", "pisoo://sys_msg");
    }

    public static String FREE_CARD_URL() {
        return setting("pisoo.free_card_url", "pisoo://free_card");
    }
}
