/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: gives a CommonNavigator its title count,
 * its indicator and one title view per position.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
  public abstract int getCount();

  public abstract IPagerIndicator getIndicator(Context context);

  public abstract IPagerTitleView getTitleView(Context context, int index);
}
