/*
 * The custom views' own rules, through what their callers set: the switch asks its listener
 * before it turns, the tag row wraps, the frame animation played once stops on its last frame,
 * and the chat root reads the keyboard off its height.
 */
package com.renvito.pisoo.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

import com.renvito.base.ui.view.FrameAnimationDrawableImageView;
import com.renvito.base.ui.view.IosSwitchView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.AutoNextLineLinearLayout;
import com.renvito.pisoo.ui.chat.AdjustSizeRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics makes view.draw render real pixels into the bitmap, so the switch's colours can
 * be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
  /**
   * One application context builds every view; each test makes its own new view from it.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void switchAsksItsListenerAndDrawsTheStateItIsGiven() {
    IosSwitchView view = new IosSwitchView(context);
    List<String> asked = new ArrayList<>();
    view.setOnStateChangedListener(new IosSwitchView.OnStateChangedListener() {
      @Override
      public void onSwitchOn(IosSwitchView v) {
        asked.add("on");
      }

      @Override
      public void onSwitchOff(IosSwitchView v) {
        asked.add("off");
      }
    });
    // The first click, while the switch is closed, asks the listener to switch on, but the track
    // keeps the closed colour because the click alone changes nothing.
    view.performClick();
    assertEquals(0xFFE5E5EA, trackColour(view));
    // The state changes only through setOpened, so this second click asks to switch off while the
    // track shows the opened colour.
    view.setOpened(true);
    view.performClick();
    assertEquals(Arrays.asList("on", "off"), asked);
    assertEquals(0xFF34C759, trackColour(view));
  }

  /**
   * The view needs a size before it draws; a 60×30 layout is drawn into a matching bitmap and one
   * pixel near the top centre is read as the track colour.
   */
  private static int trackColour(View view) {
    view.layout(0, 0, 60, 30);
    Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap.getPixel(30, 2);
  }

  @Test
  public void tagRowWrapsChildrenThatDoNotFit() {
    AutoNextLineLinearLayout row = new AutoNextLineLinearLayout(context);
    for (int i = 0; i < 3; i++) {
      View tag = new View(context);
      row.addView(tag, new AutoNextLineLinearLayout.LayoutParams(40, 10));
    }
    // With exactly 100 px of width, two 40 px tags fit on the first line (0 to 80), and the third,
    // which would end at 120, moves to a second line at left 0, top 10, so the row measures 2 × 10
    // = 20.
    row.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    // Child positions are set only by layout, so it must run before getLeft and getTop are
    // checked.
    row.layout(0, 0, 100, row.getMeasuredHeight());
    assertEquals(20, row.getMeasuredHeight());
    assertEquals(40, row.getChildAt(1).getLeft());
    assertEquals(0, row.getChildAt(2).getLeft());
    assertEquals(10, row.getChildAt(2).getTop());
  }

  @Test
  public void frameAnimationPlayedOnceStopsOnItsLastFrame() {
    FrameAnimationDrawableImageView view = new FrameAnimationDrawableImageView(context);
    List<Integer> frames = Arrays.asList(R.drawable.pisoo_drawable_vip_dot_normal,
        R.drawable.pisoo_drawable_vip_dot_seleted);
    view.setFrames(frames, 100);
    view.play(false);
    // Runs a second of the main looper's queued work, which lets the animation post all of its
    // frame changes before the last frame is checked.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals(R.drawable.pisoo_drawable_vip_dot_seleted,
        org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void chatRootReportsTheKeyboardFromItsHeight() {
    AdjustSizeRelativeLayout root = new AdjustSizeRelativeLayout(context);
    List<String> seen = new ArrayList<>();
    root.setOnKeyboardChangeListener((open, height) -> seen.add(open + ":" + height));
    int screen = context.getResources().getDisplayMetrics().heightPixels;
    // The first layout at full screen height sets the baseline and reports nothing. At half height
    // the keyboard opens with height screen minus screen/2, for example 800 − 400 = 400. The later
    // 410 layout reports nothing because the keyboard is already open, and returning to 800
    // reports the close as false:0.
    root.layout(0, 0, 100, screen);
    root.layout(0, 0, 100, screen / 2);
    root.layout(0, 0, 100, screen / 2 + 10);
    root.layout(0, 0, 100, screen);
    assertEquals(Arrays.asList("true:" + (screen - screen / 2), "false:0"), seen);
  }
}
