/*
 * Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer, not served): the animation
 * player's view, here a plain image view that shows no animation.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
  public SVGAImageView(Context context) {
    super(context);
  }

  public SVGAImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
