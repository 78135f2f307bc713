/*
 * Stand-in for SwipeRecyclerView's SwipeMenu: the items on one side of a row.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
  private final List<SwipeMenuItem> items = new ArrayList<>();

  public void addMenuItem(SwipeMenuItem item) {
    items.add(item);
  }
}
