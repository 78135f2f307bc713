/*
 * A user's online mark: a dot and a short text (pisoo_layout_view_online_status). setStatus shows
 * on call, online or offline; the dot shows only while the user is reachable.
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.OnlineStatusViewBinding;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.OnlineStatus;

public class OnlineStatusView extends FrameLayout {
  final OnlineStatusViewBinding binding;

  public OnlineStatusView(Context context) {
    this(context, null);
  }

  public OnlineStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = OnlineStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
  }

  public void setStatus(OnlineStatus status) {
    boolean online = status != null && status.online;
    boolean onCall = online && status.on_call;
    binding.onlineIcon.setVisibility(online ? VISIBLE : GONE);
    binding.onlineText.setText(onCall ? R.string.pisoo_string_status_on_call
        : online ? R.string.pisoo_string_status_online : R.string.pisoo_string_status_offline);
  }
}
