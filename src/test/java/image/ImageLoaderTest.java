/*
 * The image loader: a picture by path reaches a plain image view through the Fresco pipeline, a
 * picture view gets a controller (none for a blank URL), avatars are round, and the sized URL the
 * VIP gate asks for carries the blur.
 */
package image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.renvito.pictureservice.view.FCHeadImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics makes Bitmap.compress write real PNG bytes that the loader can later decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
  /**
   * A new temporary folder is created for each test and removed afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void loadsAPictureIntoAPlainImageView() throws Exception {
    File png = folder.newFile("p.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The view is built on the context that ensureStarted returns, once the loader has been set
    // up.
    ImageView view = new ImageView(ImageLoader.ensureStarted(context));
    ImageLoader.load(png.getAbsolutePath(), view, 8, 8);
    // Loading happens off the test thread: the loop polls up to 100 times with 50 ms pauses, about
    // 5 s in all, idling the main looper each time so posted results reach the view.
    for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(view.getDrawable());
  }

  @Test
  public void pictureViewsGetAControllerAndAvatarsAreRound() {
    FCHeadImageView head = new FCHeadImageView(context);
    // FCHeadImageView sets circular rounding itself, before anything is loaded into it.
    assertTrue(head.getHierarchy().getRoundingParams().getRoundAsCircle());
    // The host is in the reserved .invalid domain and is never reached; only the presence of a
    // controller is checked.
    ImageLoader.load("https://example.invalid/a.jpg", head, 48, 48);
    assertNotNull(head.getController());
    // An empty URL clears the controller that the previous load set.
    ImageLoader.load("", head, 48, 48);
    assertNull(head.getController());
  }

  @Test
  public void sizedUrlsCarryTheSizeAndTheBlur() {
    ImageLoader.setNetworkScheme("http");
    // The scheme set just before is applied to the protocol-relative //cdn URL, and the width and
    // height open a new query with ?.
    assertEquals("http://cdn/a.jpg?w=80&h=60", ImageLoader.resizeUrl("//cdn/a.jpg", 80, 60));
    // A URL that already has a scheme keeps https; the size is added after the existing v=2 with
    // &, and the last two arguments become the blur size 80x80.
    assertEquals("https://cdn/a.jpg?v=2&w=80&h=60&blur=80x80",
        ImageLoader.getSizedImageUrl("https://cdn/a.jpg?v=2", 80, 60, 80, 80));
  }
}
