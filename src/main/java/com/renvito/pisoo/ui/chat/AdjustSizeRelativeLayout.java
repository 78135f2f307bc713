/*
 * The chat room's root: tells its listener when the soft keyboard opens or closes, read off the
 * layout's height shrinking or growing by more than a quarter of the screen, and how tall the
 * keyboard is.
 */
package com.renvito.pisoo.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdjustSizeRelativeLayout extends RelativeLayout {
  public interface OnKeyboardChangeListener {
    void onKeyboardChange(boolean open, int keyboardHeight);
  }

  private OnKeyboardChangeListener listener;

  public AdjustSizeRelativeLayout(Context context) {
    super(context);
  }

  public AdjustSizeRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (listener == null || oldh == 0 || w != oldw) {
      return;
    }
    int threshold = getResources().getDisplayMetrics().heightPixels / 4;
    if (oldh - h > threshold) {
      listener.onKeyboardChange(true, oldh - h);
    } else if (h - oldh > threshold) {
      listener.onKeyboardChange(false, 0);
    }
  }
}
