/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItem: one menu button's look, set fluently.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/**
 * Each setting is only stored, and nothing draws the button, unlike the library.
 */
public class SwipeMenuItem {
  private final Context context;
  private int backgroundRes;
  private int textColor;
  private String text;
  private int width;
  private int height;

  public SwipeMenuItem(Context context) {
    this.context = context;
  }

  public SwipeMenuItem setBackground(int resId) {
    backgroundRes = resId;
    return this;
  }

  public SwipeMenuItem setTextColor(int color) {
    textColor = color;
    return this;
  }

  public SwipeMenuItem setText(String text) {
    this.text = text;
    return this;
  }

  public SwipeMenuItem setWidth(int width) {
    this.width = width;
    return this;
  }

  public SwipeMenuItem setHeight(int height) {
    this.height = height;
    return this;
  }
}
