/*
 * Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator: what a
 * MagicIndicator drives.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
  void onAttachToMagicIndicator();

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  /** Rebuilds the titles and the indicator from the adapter. */
  void notifyDataSetChanged();
}
