/*
 * Writes one 400×300 PNG to a file and keeps its bytes, then decodes it in the two-pass order the
 * decoders expect. A bounds-only decode fills outWidth and outHeight, SampleSizeCalculator turns
 * them into a sample size for 100×100, and a full decode with the same options gives half-size
 * bitmaps from both the file and the bytes.
 */
package image.decode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesAFileAndBytesAtTheSampleSizeForTheRequestedSize() throws Exception {
        // The encoded bytes are kept in memory so the same image can feed both FileDecoder and
        // ByteArrayDecoder.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.writeTo(out);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size fields of options are filled; the returned
        // bitmap is not used.
        FileDecoder.INSTANCE.decode(file.getPath(), options);
        assertEquals(400, options.outWidth);
        // For 400×300 and a 100×100 request, a sample of 2 keeps 200×150, which still covers it,
        // while 4 would give 100×75, too short.
        options.inSampleSize = SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, 100, 100);
        // Cleared so that the next decode returns pixels at the chosen sample size instead of
        // bounds only.
        options.inJustDecodeBounds = false;

        Bitmap fromFile = FileDecoder.INSTANCE.decode(file.getPath(), options);
        assertEquals(200, fromFile.getWidth());
        assertEquals(150, fromFile.getHeight());
        // The same options, still with sample size 2, are reused for the bytes, so their width
        // also halves, from 400 to 200.
        Bitmap fromBytes = ByteArrayDecoder.INSTANCE.decode(png.toByteArray(), options);
        assertEquals(200, fromBytes.getWidth());
    }
}
