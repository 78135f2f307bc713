/*
 * Checks SampleSizeCalculator's choice of power-of-two sample size from the bounds of a real
 * encoded PNG. Large images are halved while the result still covers the request. An image that
 * already fits, or a request with a zero side, keeps sample size 1.
 */
package image.decode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleSizeCalculatorTest {

    /**
     * Encodes a blank PNG of the given size and decodes only its bounds, so outWidth and outHeight
     * come from real decoding rather than being set by hand.
     */
    private static BitmapFactory.Options boundsOf(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size(), options);
        return options;
    }

    @Test
    public void halvesWhileBothHalvedSidesStillCoverTheRequest() {
        BitmapFactory.Options options = boundsOf(4000, 3000);
        // 4000×3000: with 2 the sides are 2000×1500, which cover 1000×1000, and 4 would leave 750
        // high, so 2 is chosen. For 100×100, 16 gives 250×187 and 32 would give 125×93, so 16 is
        // chosen.
        assertEquals(2, SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, 1000, 1000));
        assertEquals(16, SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, 100, 100));
    }

    @Test
    public void keepsFullSizeWhenTheImageFitsOrNoSizeIsAsked() {
        BitmapFactory.Options options = boundsOf(400, 300);
        assertEquals(1, SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, 800, 600));
        // A zero requested width counts as no size asked, so the image stays full size.
        assertEquals(1, SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, 0, 100));
    }
}
