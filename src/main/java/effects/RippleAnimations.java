/*
 * The ripple around a caller's avatar: the view grows from its size to scale times it while
 * fading out, over and over.
 */
package effects;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public final class RippleAnimations {
    private RippleAnimations() {
    }

    public static AnimationSet ripple(float scale, long durationMillis) {
        ScaleAnimation grow = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        for (Animation a : new Animation[]{grow, fade}) {
            a.setDuration(durationMillis);
            a.setRepeatCount(Animation.INFINITE);
            a.setRepeatMode(Animation.RESTART);
            set.addAnimation(a);
        }
        return set;
    }
}
