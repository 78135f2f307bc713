/*
 * Decodes a whole ByteArray, from offset 0, through BitmapFactory; decode casts its input, so any
 * other type throws ClassCastException.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayDecoder : BitmapDecoder() {
    override fun decode(data: Any, options: BitmapFactory.Options): Bitmap? {
        return this.decodeBytes(data as ByteArray, options)
    }

    fun decodeBytes(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
