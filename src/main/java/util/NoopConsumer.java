/*
 * An observer that ignores what it receives, for requests whose answer nobody reads. Errors are
 * swallowed too, so they never reach RxJava's global handler.
 */
package util;

import io.reactivex.observers.DisposableObserver;

public class NoopConsumer extends DisposableObserver<Object> {
    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
