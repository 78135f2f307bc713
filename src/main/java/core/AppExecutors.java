/*
 * Background work off the main thread, on the Rx io scheduler.
 */
package core;

import io.reactivex.schedulers.Schedulers;

public final class AppExecutors {
    private AppExecutors() {
    }

    public static void execute(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }
}
