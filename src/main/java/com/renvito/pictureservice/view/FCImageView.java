/*
 * The picture service's image view: a Fresco drawee that ImageLoader fills from a URL, scaled to
 * the size the caller asks for. Fresco starts on first use when the application has not started
 * it yet, so a layout can inflate the view at any time.
 */
package com.renvito.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import image.ImageLoader;

public class FCImageView extends SimpleDraweeView {
  public FCImageView(Context context) {
    super(ImageLoader.ensureStarted(context));
  }

  public FCImageView(Context context, AttributeSet attrs) {
    super(ImageLoader.ensureStarted(context), attrs);
  }

  public FCImageView(Context context, AttributeSet attrs, int defStyle) {
    super(ImageLoader.ensureStarted(context), attrs, defStyle);
  }
}
