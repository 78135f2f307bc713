/*
 * Shrinks a photo before it is uploaded: decodes it at the power-of-two sample size that keeps
 * both sides at least MAX_SIDE, writes it as a JPEG in the app's cache and returns that path. A
 * file it cannot read or write is returned as it was.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvito.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import image.decode.SampleSizeCalculator;

public final class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    private ImageCompressor() {
    }

    public static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = SampleSizeCalculator.INSTANCE.calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(BaseApplication.getAppContext().getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
