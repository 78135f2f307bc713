/*
 * Allocates a new 1-pixel-wide RGB_565 bitmap per request, ceil(length/2) rows high (5 gives 3),
 * and recycles it on free.
 */
package app.cache

import android.graphics.Bitmap

class SimpleBitmapPool : SizedPool<Bitmap> {
    override fun get(length: Int): Bitmap {
        return Bitmap.createBitmap(1, Math.ceil(length / 2.0).toInt(), Bitmap.Config.RGB_565)
    }

    override fun release(value: Bitmap) {
        value.recycle()
    }
}
