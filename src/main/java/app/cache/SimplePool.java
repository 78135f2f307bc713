/*
 * The bitmap storage of BitmapPool: bitmaps kept by their allocated size in bytes.
 */
package app.cache;

import android.graphics.Bitmap;

public class SimplePool extends AbstractPool {
    @Override
    public int sizeOf(Object obj) {
        return ((Bitmap) obj).getAllocationByteCount();
    }
}
