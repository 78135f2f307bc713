/*
 * The app's video cache folder (cache/video/<package>), prepared once at start-up.
 */
package com.renvito.pisoo.ui.media.video;

import android.content.Context;

import java.io.File;

/**
 * One shared instance per process, reached through VideoCache.companion.getInstance(); cacheDir
 * stays null until init is called on it.
 */
public final class VideoCache {
    public static final Companion companion = new Companion();

    private File cacheDir;

    /**
     * Calling init again repoints cacheDir at the folder for the package name given last.
     */
    public void init(Context context, String packageName) {
        cacheDir = new File(new File(context.getCacheDir(), "video"), packageName);
        cacheDir.mkdirs();
    }

    public static final class Companion {
        private VideoCache instance;

        /**
         * Synchronized so two threads asking at once get the same single instance, made on the
         * first call.
         */
        public synchronized VideoCache getInstance() {
            if (instance == null) instance = new VideoCache();
            return instance;
        }
    }
}
