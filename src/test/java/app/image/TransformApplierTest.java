/*
 * Tests that TransformApplier.transformBitmap runs a Fresco BitmapTransformation on the bitmap
 * held by a CloseableReference and returns true. Because this transformation modifies
 * transparency, the bitmap is marked as having alpha afterwards. A null transformation gives
 * false.
 */
package app.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.transformation.BitmapTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransformApplierTest {

    @Test
    public void transformsTheBitmapInPlaceWithAlphaWhenAsked() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The bitmap starts without alpha, so the hasAlpha check below proves that the call set
        // it.
        bitmap.setHasAlpha(false);
        Bitmap[] seen = new Bitmap[1];
        BitmapTransformation transformation = new BitmapTransformation() {
            @Override public void transform(Bitmap b) { seen[0] = b; }
            @Override public boolean modifiesTransparency() { return true; }
        };
        // The reference owns the bitmap and recycles it when released.
        CloseableReference<Bitmap> ref = CloseableReference.of(bitmap, Bitmap::recycle);

        assertTrue(TransformApplier.transformBitmap(transformation, ref));
        // The transformation receives the same bitmap object, so the work is done in place and not
        // on a copy.
        assertSame(bitmap, seen[0]);
        assertTrue(bitmap.hasAlpha());
        assertFalse(TransformApplier.transformBitmap(null, ref));
    }
}
