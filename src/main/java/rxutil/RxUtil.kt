/*
 * Disposes an Rx subscription if there is one still running.
 */
package rxutil

import io.reactivex.disposables.Disposable

fun disposeQuietly(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}
