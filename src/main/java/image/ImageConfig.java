/*
 * Image loading settings shared by the app; PisooApplication turns the cache on at start-up.
 */
package image;

public final class ImageConfig {
    public static final ImageConfig instance = new ImageConfig();

    private boolean cacheEnabled;

    private ImageConfig() {
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }
}
