/*
 * The image loader that app.viewer.ViewerConfig holds for the big-image viewer: it fetches an
 * image ahead of showing it.
 */
package app.loader;

import android.net.Uri;

public interface ImageLoader {
    void prefetch(Uri uri);
}
