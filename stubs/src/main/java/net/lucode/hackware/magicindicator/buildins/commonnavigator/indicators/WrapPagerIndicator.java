/*
 * Stand-in for MagicIndicator's WrapPagerIndicator: a rounded block of fillColor behind the
 * selected title, sliding between titles as the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The block here matches each title's full bounds with no padding, and its corner radius is always
 * half its height; MagicIndicator's version pads around the title's content and lets the radius be
 * set.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<Rect> titles = new ArrayList<>();
  private final RectF block = new RectF();
  private int fillColor;

  public WrapPagerIndicator(Context context) {
    super(context);
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
    invalidate();
  }

  @Override
  public void onPositionDataProvide(List<Rect> titleBounds) {
    titles.clear();
    titles.addAll(titleBounds);
    onPageScrolled(0, 0f, 0);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (titles.isEmpty()) {
      return;
    }
    Rect from = titles.get(Math.min(position, titles.size() - 1));
    Rect to = titles.get(Math.min(position + 1, titles.size() - 1));
    block.set(from.left + (to.left - from.left) * positionOffset, from.top,
        from.right + (to.right - from.right) * positionOffset, from.bottom);
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    onPageScrolled(position, 0f, 0);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColor(fillColor);
    float r = block.height() / 2f;
    canvas.drawRoundRect(block, r, r, paint);
  }
}
