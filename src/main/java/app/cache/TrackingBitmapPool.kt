/*
 * Allocates bitmaps like the simple pool but records each one by identity in inUse, removing it
 * before recycling on free.
 */
package app.cache

import android.graphics.Bitmap
import com.facebook.common.internal.Sets

class TrackingBitmapPool : SizedPool<Bitmap> {
    private val inUse: MutableSet<Bitmap> = Sets.newIdentityHashSet()

    override fun get(length: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(1, Math.ceil(length / 2.0).toInt(), Bitmap.Config.RGB_565)
        inUse.add(newBitmap)

        return newBitmap
    }

    override fun release(value: Bitmap) {
        inUse.remove(value)
        value.recycle()
    }
}
