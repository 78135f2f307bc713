/*
 * Stand-in for the multi-image-selector module's MISScrollViewPager (not in the tree): the
 * preview's ViewPager.
 */
package me.nereo.multi_image_selector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MISScrollViewPager extends ViewPager {
  public MISScrollViewPager(Context context) {
    super(context);
  }

  public MISScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
