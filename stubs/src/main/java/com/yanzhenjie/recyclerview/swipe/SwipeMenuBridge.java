/*
 * Stand-in for SwipeRecyclerView's SwipeMenuBridge: the tapped item's side and row, and a way to
 * close the open menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuBridge {
  void closeMenu();

  /** -1 for the right menu, 1 for the left one. */
  int getDirection();

  int getAdapterPosition();
}
