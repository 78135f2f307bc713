/*
 * Transforms the bitmap inside a resource in place, first marking it alpha-capable when the
 * transformation needs alpha. Returns false, doing nothing, if either argument is null.
 */
package app.image

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference as CleanableTask
import com.facebook.imagepipeline.transformation.BitmapTransformation

object TransformApplier {
    @JvmStatic
    fun transformBitmap(transformation: BitmapTransformation?, bitmapResource: CleanableTask<Bitmap>?): Boolean {
        if (transformation != null && bitmapResource != null) {
            val bitmap: Bitmap = bitmapResource.get()
            if (transformation.modifiesTransparency()) {
                bitmap.setHasAlpha(true)
            }
            transformation.transform(bitmap)
            return true
        }
        return false
    }
}
