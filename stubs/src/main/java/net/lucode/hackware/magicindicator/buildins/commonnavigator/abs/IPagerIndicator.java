/*
 * Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under or behind the selected
 * title. It is told where the titles are and where the pager is.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  /** The bounds of every title, in the navigator's coordinates. */
  void onPositionDataProvide(List<Rect> titleBounds);
}
