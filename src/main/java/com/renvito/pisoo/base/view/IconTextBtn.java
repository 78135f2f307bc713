/*
 * A small pill with an icon and a label (gender and age on user cards, follow buttons on user
 * rows). The icon and label also come from the layout (IconTextBtn styleable).
 */
package com.renvito.pisoo.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvito.pisoo.R;

public class IconTextBtn extends LinearLayout {
  private final ImageView icon;
  private final TextView text;

  public IconTextBtn(Context context) {
    this(context, null);
  }

  public IconTextBtn(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    icon = new ImageView(context);
    text = new TextView(context);
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconTextBtn);
    int iconRes = ta.getResourceId(R.styleable.IconTextBtn_itbIcon, 0);
    setIconResource(iconRes);
    setLabel(ta.getString(R.styleable.IconTextBtn_itbLabel));
    setLabelColor(ta.getColor(R.styleable.IconTextBtn_itbLabelColor, 0xFFFFFFFF));
    ta.recycle();
  }

  /** The icon; 0 hides it. */
  public void setIconResource(int resId) {
    icon.setImageResource(resId);
    icon.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
  }

  public String getLabel() {
    return text.getText().toString();
  }

  public void setLabel(String label) {
    text.setText(label);
  }

  public int getLabelColor() {
    return text.getCurrentTextColor();
  }

  public void setLabelColor(int color) {
    text.setTextColor(color);
  }

  /** The age on a gender pill. */
  public void setAgeText(String age) {
    setLabel(age);
  }
}
