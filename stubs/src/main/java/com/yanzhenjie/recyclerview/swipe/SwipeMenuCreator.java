/*
 * Stand-in for SwipeRecyclerView's SwipeMenuCreator: fills a row's left and right menus.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
  void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
