/*
 * An iOS-style switch: a rounded track with a round knob. A tap does not flip it by itself; it
 * asks the listener (onSwitchOn when it is off, onSwitchOff when it is on), which calls setOpened
 * once the change is accepted.
 */
package com.renvito.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvito.pisoo.R;

public class IosSwitchView extends View {
  public interface OnStateChangedListener {
    void onSwitchOn(IosSwitchView view);

    void onSwitchOff(IosSwitchView view);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF track = new RectF();
  private final int onColor;
  private final int offColor;
  private boolean opened;
  private OnStateChangedListener listener;

  public IosSwitchView(Context context) {
    this(context, null);
  }

  public IosSwitchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IosSwitchView);
    onColor = ta.getColor(R.styleable.IosSwitchView_tintColor, 0xFF34C759);
    offColor = ta.getColor(R.styleable.IosSwitchView_offColor, 0xFFE5E5EA);
    ta.recycle();
    setOnClickListener(v -> {
      if (listener == null) {
        setOpened(!opened);
      } else if (opened) {
        listener.onSwitchOff(this);
      } else {
        listener.onSwitchOn(this);
      }
    });
  }

  public void setOpened(boolean opened) {
    this.opened = opened;
    invalidate();
  }

  public void setOnStateChangedListener(OnStateChangedListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float h = getHeight(), w = getWidth(), r = h / 2f;
    track.set(0, 0, w, h);
    paint.setColor(opened ? onColor : offColor);
    canvas.drawRoundRect(track, r, r, paint);
    paint.setColor(0xFFFFFFFF);
    canvas.drawCircle(opened ? w - r : r, r, r - h / 16f, paint);
  }
}
