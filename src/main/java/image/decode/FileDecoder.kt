/*
 * Decodes an image from a file path through BitmapFactory; decode casts its input to String, so
 * any other type throws ClassCastException.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileDecoder : BitmapDecoder() {
    public override fun decode(data: Any, options: BitmapFactory.Options): Bitmap? {
        return this.decodeFile(data as String, options)
    }

    fun decodeFile(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
