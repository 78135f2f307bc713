/*
 * Chooses a power-of-two sample size from the image bounds already stored in the options; 1 means
 * no subsampling.
 */
package image.decode

import android.graphics.BitmapFactory

object SampleSizeCalculator {
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height, width) = options.outHeight to options.outWidth
        var sampleSize = 1
        // Example: bounds 4000x3000 with a 1000x1000 request give halves 2000 and 1500, which pass
        // at 1, so the size doubles to 2; at 2 the 750 height fails, so 2 is returned.
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Keep doubling while the halved sides still cover the requested size
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }
}
