/*
 * A vertical index bar of letters (the region list's A to Z side bar); the letter under the
 * finger is highlighted while it is touched.
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws 27 labels, "#" and then A to Z, in equal cells down its height, and tracks which cell a
 * finger is over. onTouchEvent sets that index and redraws. onDraw paints the touched label in a
 * highlight colour and the others grey.
 */
public class SortSlideBar extends View {
  private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
      "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Index into LETTERS under the finger, or -1 when nothing is touched.
   */
  private int touched = -1;

  public SortSlideBar(Context context) {
    this(context, null);
  }

  public SortSlideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
        getResources().getDisplayMetrics()));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cell = (float) getHeight() / LETTERS.length;
    for (int i = 0; i < LETTERS.length; i++) {
      paint.setColor(i == touched ? Color.parseColor("#FF1EEE") : Color.GRAY);
      // The baseline sits a quarter cell above each cell's bottom. Example: height 540 gives cell
      // 20, so label 0 is drawn at y 15 and label 1 at y 35.
      canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      touched = -1;
    } else if (getHeight() > 0) {
      // Scales y to a cell and clamps it, so dragging above or below the bar picks the first or
      // last label. Example: height 540 and y 110 give 110 / 540 * 27 = 5.5, index 5, "E".
      touched = Math.max(0, Math.min(LETTERS.length - 1,
          (int) (event.getY() / getHeight() * LETTERS.length)));
    }
    invalidate();
    // Returning true claims the gesture, so the move and up events that follow keep arriving here.
    return true;
  }
}
