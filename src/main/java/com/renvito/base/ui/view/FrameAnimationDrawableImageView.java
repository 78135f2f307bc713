/*
 * An image view that plays a list of drawable frames, one every frameDuration milliseconds,
 * once or in a loop (the lottery float's glow).
 */
package com.renvito.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class FrameAnimationDrawableImageView extends AppCompatImageView {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Integer> frames = new ArrayList<>();
  private int frameDuration;
  private int index;
  private boolean loop;
  private boolean playing;

  private final Runnable step = new Runnable() {
    @Override
    public void run() {
      if (!playing || frames.isEmpty()) {
        return;
      }
      setImageResource(frames.get(index));
      index++;
      if (index >= frames.size()) {
        if (!loop) {
          playing = false;
          return;
        }
        index = 0;
      }
      handler.postDelayed(this, frameDuration);
    }
  };

  public FrameAnimationDrawableImageView(Context context) {
    super(context);
  }

  public FrameAnimationDrawableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The frames (drawable ids) and the time each one shows, in milliseconds. */
  public void setFrames(List<Integer> frames, int frameDuration) {
    stop();
    this.frames.clear();
    this.frames.addAll(frames);
    this.frameDuration = frameDuration;
  }

  /** Plays from the first frame; with loop it starts over after the last. */
  public void play(boolean loop) {
    stop();
    this.loop = loop;
    playing = true;
    index = 0;
    step.run();
  }

  public void stop() {
    playing = false;
    handler.removeCallbacks(step);
  }

  @Override
  protected void onDetachedFromWindow() {
    stop();
    super.onDetachedFromWindow();
  }
}
