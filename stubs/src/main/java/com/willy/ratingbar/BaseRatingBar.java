/*
 * Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar, not served): a star bar whose
 * rating the user sets by touch, here the platform RatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {
  public BaseRatingBar(Context context) {
    super(context);
  }

  public BaseRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
