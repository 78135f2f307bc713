/*
 * Stand-in for MagicIndicator's CommonNavigator: a horizontally scrolling row of the adapter's
 * titles with its indicator behind them. The selected title is told so, the others are told they
 * were left, and the row scrolls to keep the selected title at scrollPivotX of the width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles here get only onSelected and onDeselected, never onEnter or onLeave, the row scrolls only
 * when a page is selected, and there is no adjust mode to stretch titles across the width;
 * MagicIndicator's CommonNavigator also drives those title calls and the scroll while the pager
 * moves.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private final HorizontalScrollView scroll;
  private final FrameLayout content;
  private final LinearLayout titleRow;
  private CommonNavigatorAdapter adapter;
  private IPagerIndicator indicator;
  private float scrollPivotX = 0.5f;
  private int selected;

  public CommonNavigator(Context context) {
    super(context);
    scroll = new HorizontalScrollView(context);
    scroll.setHorizontalScrollBarEnabled(false);
    content = new FrameLayout(context);
    titleRow = new LinearLayout(context);
    scroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    scroll.setFillViewport(true);
    addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    titleRow.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> providePositions());
  }

  public float getScrollPivotX() {
    return scrollPivotX;
  }

  public void setScrollPivotX(float scrollPivotX) {
    this.scrollPivotX = scrollPivotX;
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
    notifyDataSetChanged();
  }

  @Override
  public void onAttachToMagicIndicator() {
    notifyDataSetChanged();
  }

  @Override
  public void notifyDataSetChanged() {
    content.removeAllViews();
    titleRow.removeAllViews();
    indicator = null;
    if (adapter == null) {
      return;
    }
    Context context = getContext();
    indicator = adapter.getIndicator(context);
    if (indicator instanceof View) {
      content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = adapter.getTitleView(context, i);
      if (title instanceof View) {
        titleRow.addView((View) title, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
      }
    }
    content.addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    selected = Math.min(selected, Math.max(count - 1, 0));
    markTitles();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position) {
    selected = position;
    markTitles();
    if (indicator != null) {
      indicator.onPageSelected(position);
    }
    scrollToSelected();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (indicator != null) {
      indicator.onPageScrollStateChanged(state);
    }
  }

  private void markTitles() {
    int count = titleRow.getChildCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = (IPagerTitleView) titleRow.getChildAt(i);
      if (i == selected) {
        title.onSelected(i, count);
      } else {
        title.onDeselected(i, count);
      }
    }
  }

  private void scrollToSelected() {
    View title = titleRow.getChildAt(selected);
    if (title != null) {
      int center = title.getLeft() + title.getWidth() / 2;
      scroll.smoothScrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }
  }

  private void providePositions() {
    if (indicator == null) {
      return;
    }
    List<Rect> bounds = new ArrayList<>();
    for (int i = 0; i < titleRow.getChildCount(); i++) {
      View t = titleRow.getChildAt(i);
      bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
    }
    indicator.onPositionDataProvide(bounds);
    indicator.onPageSelected(selected);
  }
}
