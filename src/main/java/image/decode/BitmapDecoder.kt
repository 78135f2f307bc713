/*
 * Base of the bitmap decoders: each turns its kind of source (a file path, a byte array) into a
 * Bitmap with the given BitmapFactory options, such as a sample size or bounds-only decoding.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class BitmapDecoder {
    abstract fun decode(data: Any, options: BitmapFactory.Options): Bitmap?
}
