/*
 * Lays its children out in rows, left to right, starting a new row when the next child would not
 * fit the width (the call tags on a rating).
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Wraps its visible children into left-to-right rows. onMeasure runs the wrapping once to size the
 * layout, and onLayout repeats the same row breaks against the final width to place each child.
 * Both passes skip GONE children and count each child's margins as part of its footprint.
 */
public class AutoNextLineLinearLayout extends LinearLayout {
  public AutoNextLineLinearLayout(Context context) {
    super(context);
  }

  public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    // With an UNSPECIFIED width the given size means nothing, so no row is broken here and every
    // child counts toward one row.
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int x = 0, y = 0, rowHeight = 0, widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // The x > 0 test puts a child wider than the row on a row of its own, with no empty row
      // before it. Example: maxWidth 100 and children 60 and 50 wide: 60 + 50 = 110 > 100, so the
      // second child starts a new row below the first row's height.
      if (bounded && x > 0 && x + w > maxWidth) {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      x += w;
      rowHeight = Math.max(rowHeight, h);
      widest = Math.max(widest, x);
    }
    // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED take the widest row plus padding.
    int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
    setMeasuredDimension(width,
        resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
    int x = 0, y = 0, rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // Breaks are measured against the laid-out width r - l, using the same rule as the bounded
      // case in onMeasure.
      if (x > 0 && x + w > maxWidth) {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      // The slot width w includes both margins, so the child is drawn leftMargin inside its slot.
      int left = getPaddingLeft() + x + lp.leftMargin;
      int top = getPaddingTop() + y + lp.topMargin;
      child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
      x += w;
      rowHeight = Math.max(rowHeight, h);
    }
  }
}
