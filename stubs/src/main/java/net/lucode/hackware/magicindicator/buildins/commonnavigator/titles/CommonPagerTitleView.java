/*
 * Stand-in for MagicIndicator's CommonPagerTitleView: a title that shows any content view;
 * subclasses react to being selected or left.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Its selection callbacks do nothing here; MagicIndicator's pass them to a set
 * OnPagerTitleChangeListener.
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
  public CommonPagerTitleView(Context context) {
    super(context);
  }

  public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
    removeAllViews();
    addView(contentView, lp);
  }

  @Override
  public void onSelected(int index, int totalCount) {
  }

  @Override
  public void onDeselected(int index, int totalCount) {
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
  }
}
