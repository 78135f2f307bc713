/*
 * A round avatar: an FCImageView whose picture is clipped to a circle. Callers may replace the
 * rounding through hierarchy.setRoundingParams.
 */
package com.renvito.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

public class FCHeadImageView extends FCImageView {
  public FCHeadImageView(Context context) {
    super(context);
    round();
  }

  public FCHeadImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    round();
  }

  public FCHeadImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    round();
  }

  private void round() {
    getHierarchy().setRoundingParams(RoundingParams.asCircle());
  }
}
