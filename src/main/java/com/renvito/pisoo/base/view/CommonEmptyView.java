/*
 * The empty-page placeholder: an icon, a title and an optional button, set fluently.
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a centred vertical stack of icon, title and button in code. Each setter changes one part
 * and returns the view, so calls can be chained. The button stays GONE until setButton gives it
 * non-empty text.
 */
public class CommonEmptyView extends LinearLayout {
  private final ImageView icon;
  private final TextView title;
  private final Button button;

  public CommonEmptyView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    icon = new ImageView(context);
    title = new TextView(context);
    title.setGravity(Gravity.CENTER);
    button = new Button(context);
    button.setVisibility(GONE);
    addView(icon);
    addView(title);
    addView(button);
  }

  public CommonEmptyView setIcon(int resId) {
    icon.setImageResource(resId);
    // Resource id 0 hides the icon, so no empty slot takes up space above the title.
    icon.setVisibility(resId == 0 ? GONE : VISIBLE);
    return this;
  }

  public CommonEmptyView setTitle(CharSequence text) {
    title.setText(text);
    return this;
  }

  public CommonEmptyView setTitleColor(int color) {
    title.setTextColor(color);
    return this;
  }

  /** A button with text and listener; empty text hides it. */
  public CommonEmptyView setButton(String text, View.OnClickListener listener) {
    button.setText(text);
    button.setOnClickListener(listener);
    // The listener is stored even when null or empty text hides the button.
    button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    return this;
  }
}
