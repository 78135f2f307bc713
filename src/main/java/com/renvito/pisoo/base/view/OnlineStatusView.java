/*
 * A user's online mark: a dot and a short text (pisoo_layout_view_online_status).
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.OnlineStatusViewBinding;

public class OnlineStatusView extends FrameLayout {
  final OnlineStatusViewBinding binding;

  public OnlineStatusView(Context context) {
    this(context, null);
  }

  public OnlineStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = OnlineStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
  }
}
