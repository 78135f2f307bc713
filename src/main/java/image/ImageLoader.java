/*
 * Loads pictures by URL into image views through Fresco, asking the pipeline for a picture no
 * bigger than the view's size, and builds the sized URLs the server scales (and, when asked,
 * blurs) pictures by. A drawee view (FCImageView) is given a controller; a plain ImageView gets
 * the decoded bitmap on the main thread.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class ImageLoader {
  private static String networkScheme = "https";
  private static String imageScheme = "https";

  private ImageLoader() {
  }

  /** Scheme given to protocol-relative ("//host/...") URLs that the server hands out. */
  public static void setNetworkScheme(String scheme) {
    networkScheme = scheme;
  }

  /** Scheme given to image URLs that come without any scheme ("host/path"). */
  public static void setImageScheme(String scheme) {
    imageScheme = scheme;
  }

  /** Nothing to do before the first view: Fresco starts with the first image view. */
  public static void initLoader() {
  }

  /** Starts Fresco once (Java memory and transcoding, so no native code is needed). */
  public static Context ensureStarted(Context context) {
    if (!Fresco.hasBeenInitialized()) {
      Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
          .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
          .setDownsampleEnabled(true)
          .build();
      Fresco.initialize(app, config, null, false);
    }
    return context;
  }

  /** Shows url in view, decoded at about width x height pixels; a blank url clears the view. */
  public static void load(String url, ImageView view, int width, int height) {
    String full = withScheme(url);
    if (view instanceof SimpleDraweeView) {
      SimpleDraweeView drawee = (SimpleDraweeView) view;
      if (full == null) {
        drawee.setController(null);
        return;
      }
      drawee.setController(Fresco.newDraweeControllerBuilder()
          .setOldController(drawee.getController())
          .setImageRequest(request(full, width, height))
          .build());
      return;
    }
    view.setImageDrawable(null);
    view.setTag(full);
    if (full == null) {
      return;
    }
    ensureStarted(view.getContext());
    DataSource<CloseableReference<CloseableImage>> source =
        Fresco.getImagePipeline().fetchDecodedImage(request(full, width, height), null);
    source.subscribe(new BaseBitmapDataSubscriber() {
      @Override
      protected void onNewResultImpl(Bitmap bitmap) {
        // The pipeline may recycle its bitmap once this returns, so the view keeps a copy.
        if (bitmap != null && full.equals(view.getTag())) {
          view.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
        }
      }

      @Override
      protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      }
    }, UiThreadImmediateExecutorService.getInstance());
  }

  /** Shows a drawable resource in view. */
  public static void loadDrawable(int resId, ImageView view) {
    if (view instanceof SimpleDraweeView) {
      ((SimpleDraweeView) view).setActualImageResource(resId);
    } else {
      view.setImageResource(resId);
    }
  }

  /** The URL of url scaled by the server to width x height. */
  public static String resizeUrl(String url, int width, int height) {
    String full = withScheme(url);
    if (full == null) {
      return url;
    }
    return full + (full.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
  }

  /** The URL of url scaled to width x height and blurred with the given radius and strength. */
  public static String getSizedImageUrl(String url, int width, int height, int radius, int sigma) {
    String sized = resizeUrl(url, width, height);
    if (TextUtils.isEmpty(sized)) {
      return sized;
    }
    return sized + "&blur=" + radius + "x" + sigma;
  }

  private static ImageRequest request(String url, int width, int height) {
    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
    if (width > 0 && height > 0) {
      builder.setResizeOptions(new ResizeOptions(width, height));
    }
    return builder.build();
  }

  private static String withScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    if (url.startsWith("/") && !url.startsWith("//")) {
      return "file://" + url;
    }
    if (url.startsWith("//")) {
      return networkScheme + ":" + url;
    }
    if (!url.contains("://")) {
      return imageScheme + "://" + url;
    }
    return url;
  }
}
