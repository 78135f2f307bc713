/*
 * Runs an action on a scheduler, at once or after a delay; the returned Disposable cancels it.
 */
package util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class DelayedTaskRunner {
    private DelayedTaskRunner() {
    }

    public static Disposable runOn(Action action, Scheduler scheduler) {
        return runDelayed(action, scheduler, 0L);
    }

    public static Disposable runDelayed(Action action, Scheduler scheduler, long delayMillis) {
        return Completable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(action, error -> { });
    }
}
