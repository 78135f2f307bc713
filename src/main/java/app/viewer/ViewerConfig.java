package app.viewer;

import android.net.Uri;

import app.loader.ImageLoader;

/**
 * 图片加载实例，使用单例方案
 */
public final class ViewerConfig {
    /** 单例实例 */
    private static volatile ViewerConfig instance = null;

    /** ImageLoader config ImageLoader图片加载器配置 */
    private final ImageLoader config;

    /**
     * add ImageLoader
     *
     * @param config ImageLoader对象
     */
    private ViewerConfig(ImageLoader config) {
        this.config = config;
    }

    /**
     * Get current Config
     *
     * @return ImageLoader config
     */
    public static ImageLoader getConfig() {
        if (instance == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return instance.config;
    }

    /**
     * init Config
     *
     * @param config 配置类
     */
    public static void init(ImageLoader config) {
        instance = new ViewerConfig(config);
    }

    /**
     * Prefetch uris
     * 预读取Uris
     *
     * @param uris uris
     */
    public static void prefetch(Uri... uris) {
        if (uris == null) {
            return;
        }
        ImageLoader config = getConfig();
        for (Uri uri : uris) {
            config.prefetch(uri);
        }
    }

}
