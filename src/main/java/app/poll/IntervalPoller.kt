/*
 * Runs one repeating timer that asks the shared socket manager to reconnect on every tick, first
 * at once and then every five seconds. A single lazily created instance owns the subscription.
 * Start and stop both dispose of any earlier subscription.
 */
package app.poll

import app.call2.CommonUtils
import app.socket.SocketManager
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class IntervalPoller {

    private var pollDisposable: Disposable? = null

    fun startPolling() {
        // Disposing first means calling start twice never leaves two timers running.
        CommonUtils.disposeQuietly(pollDisposable)
        pollDisposable = Flowable.interval(0, 5, TimeUnit.SECONDS)
            .observeOn(Schedulers.computation())
            .subscribeWith(TickSubscriber())
    }

    fun stopPolling() {
        CommonUtils.disposeQuietly(pollDisposable)
        pollDisposable = null
    }

    class TickSubscriber : DisposableSubscriber<Long>() {
        override fun onNext(tick: Long) {
            SocketManager.getInstance().reconnect()
        }

        override fun onError(t: Throwable) {}
        override fun onComplete() {}
    }

    companion object {
        private val lazyInstance = lazy { IntervalPoller() }

        @JvmStatic
        fun getInstance(): IntervalPoller {
            return lazyInstance.value
        }
    }
}
