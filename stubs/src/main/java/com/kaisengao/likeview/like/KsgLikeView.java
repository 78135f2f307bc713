/*
 * Stand-in for com.kaisengao.likeview.like.KsgLikeView (KsgLikeView, not served): each addHeart
 * floats one of the given heart drawables up from the bottom centre, fading out, then removes it.
 */
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class KsgLikeView extends FrameLayout {
  private static final long FLOAT_MILLIS = 2000;
  private final Random random = new Random();
  private int[] hearts = new int[0];

  public KsgLikeView(Context context) {
    super(context);
  }

  public KsgLikeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHeartDrawables(int... drawables) {
    hearts = drawables.clone();
  }

  public void addHeart() {
    if (hearts.length == 0) {
      return;
    }
    ImageView heart = new ImageView(getContext());
    heart.setImageResource(hearts[random.nextInt(hearts.length)]);
    addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    float drift = (random.nextFloat() - 0.5f) * getWidth() / 2f;
    heart.animate().translationY(-getHeight()).translationX(drift).alpha(0f)
        .setDuration(FLOAT_MILLIS).withEndAction(() -> removeView(heart)).start();
  }
}
