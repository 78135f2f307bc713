/*
 * Helpers of the rating and prompt screens: the store page, gradient backgrounds, label sizing,
 * and the Rx timers those screens run (delivered on the main thread).
 */
package helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.renvito.base.BaseApplication;

import java.util.concurrent.TimeUnit;

import app.text.NumberFormatter;
import app.util.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class AppRatingUtils {
    /** The prompt helpers, reached as AppRatingUtils.NumberFormatter. */
    public static final PromptHelperCompanion NumberFormatter = new PromptHelperCompanion();

    private AppRatingUtils() {
    }

    public static final class PromptHelperCompanion {
        /** Gives a prompt label the app's label font. */
        public void styleView(View view) {
            if (view instanceof TextView) {
                app.text.NumberFormatter.applyFont((TextView) view);
            }
        }

        /** Opens the app's page in the store app, or in the browser when there is none. */
        public void openStore(Activity activity) {
            String pkg = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        }

        public String format(Number value) {
            return app.text.NumberFormatter.format(value);
        }

        public Drawable gradientBackground(GradientDrawable.Orientation orientation, int[] colorRes, float radius) {
            return gradient(orientation, colorRes, radius);
        }
    }

    public static void showToast(int stringRes) {
        ToastUtils.showToast(stringRes);
    }

    /** A gradient of the colour resources with corners of radius pixels. */
    public static Drawable createGradient(GradientDrawable.Orientation orientation, int[] colorRes, int radius) {
        return gradient(orientation, colorRes, radius);
    }

    private static Drawable gradient(GradientDrawable.Orientation orientation, int[] colorRes, float radius) {
        Context context = BaseApplication.getAppContext();
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorRes[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Shrinks the label's text as needed to fit, never above its current size. */
    public static void setMaxSizeText(TextView view) {
        int max = Math.max(2, Math.round(view.getTextSize()));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 1, max, 1, TypedValue.COMPLEX_UNIT_PX);
    }

    /** Whether a dialog such as the rating dialog holds the focus over the resumed activity. */
    public static boolean isRatingShowing(Activity activity) {
        return !activity.isFinishing() && activity.getWindow() != null && !activity.hasWindowFocus()
                && activity.getWindow().getDecorView().isShown();
    }

    /** Runs the action once, seconds from now. */
    public static Disposable runAfter(int seconds, Runnable action) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> action.run(), e -> { });
    }

    public static Disposable runDelayed(int seconds, Runnable action) {
        return runAfter(seconds, action);
    }

    public static Disposable timer(int seconds, Runnable action) {
        return runAfter(seconds, action);
    }

    /** Seconds elapsed, 1, 2, 3..., once a second. */
    public static Disposable countUp(Consumer<Long> onTick) {
        return Observable.interval(1, TimeUnit.SECONDS)
                .map(i -> i + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick, e -> { });
    }

    /** Ticks 0, 1, 2... every period. */
    public static Disposable interval(long period, TimeUnit unit, Consumer<Long> onTick) {
        return Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick, e -> { });
    }
}
