/*
 * Fluent property animations on views: animate(view) starts a step, andAnimate adds another view
 * to the same step, thenAnimate starts the next step after it; each step has its own duration.
 * start() plays the steps in order; onStop hears the end.
 */
package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    /** Called when every step has ended. */
    public interface Stop {
        void onStop();
    }

    private static final class Step {
        final List<ObjectAnimator> animators = new ArrayList<>();
        long duration = 300L;
        long startDelay;
        int repeatCount;
        int repeatMode = ValueAnimator.RESTART;
    }

    private final List<Step> steps = new ArrayList<>();
    private Step step;
    private View view;
    private Stop stop;

    private ViewAnimator(View view) {
        this.view = view;
        step = new Step();
        steps.add(step);
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    private ViewAnimator property(String name, float... values) {
        step.animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public ViewAnimator translationX(float... values) {
        return property("translationX", values);
    }

    public ViewAnimator alpha(float... values) {
        return property("alpha", values);
    }

    public ViewAnimator scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public ViewAnimator duration(long millis) {
        step.duration = millis;
        return this;
    }

    public ViewAnimator startDelay(long millis) {
        step.startDelay = millis;
        return this;
    }

    /** How often the step repeats after its first run; ValueAnimator.INFINITE for ever. */
    public ViewAnimator repeatCount(int count) {
        step.repeatCount = count;
        return this;
    }

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    public ViewAnimator repeatMode(int mode) {
        step.repeatMode = mode;
        return this;
    }

    /** Animates another view in the same step. */
    public ViewAnimator andAnimate(View next) {
        view = next;
        return this;
    }

    /** Animates a view after the current step ends. */
    public ViewAnimator thenAnimate(View next) {
        view = next;
        step = new Step();
        steps.add(step);
        return this;
    }

    public ViewAnimator onStop(Stop listener) {
        stop = listener;
        return this;
    }

    public AnimatorSet start() {
        List<Animator> sequence = new ArrayList<>();
        for (Step s : steps) {
            for (ObjectAnimator a : s.animators) {
                a.setRepeatCount(s.repeatCount);
                a.setRepeatMode(s.repeatMode);
            }
            AnimatorSet together = new AnimatorSet();
            together.playTogether(new ArrayList<Animator>(s.animators));
            together.setDuration(s.duration);
            together.setStartDelay(s.startDelay);
            sequence.add(together);
        }
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(sequence);
        if (stop != null) {
            all.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stop.onStop();
                }
            });
        }
        all.start();
        return all;
    }
}
