/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView (SwipeRecyclerView, not
 * served): a RecyclerView whose rows can carry a swipe menu. The app's lists use it as a plain
 * RecyclerView.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
  public SwipeMenuRecyclerView(Context context) {
    super(context);
  }

  public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
