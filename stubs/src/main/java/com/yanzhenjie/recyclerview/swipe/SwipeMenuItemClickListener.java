/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItemClickListener: told which menu item was tapped.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
  void onItemClick(SwipeMenuBridge menuBridge);
}
