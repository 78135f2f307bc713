/*
 * Stand-in for com.rd.PageIndicatorView (PageIndicatorView, not served): a row of dots, one per
 * page, the selected one filled.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    super(context);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCount(int count) {
    this.count = count;
    invalidate();
  }

  public void setSelection(int selection) {
    this.selection = selection;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (count == 0) {
      return;
    }
    float cell = (float) getWidth() / count;
    float r = Math.min(cell, getHeight()) / 4f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.WHITE : Color.GRAY);
      canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, paint);
    }
  }
}
