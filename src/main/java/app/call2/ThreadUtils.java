/*
 * Runs work on the main thread or on the Rx io scheduler.
 */
package app.call2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** At once when already on the main thread, else posted to it. */
    public static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    public static void runOnIo(Runnable action) {
        Schedulers.io().scheduleDirect(action);
    }
}
