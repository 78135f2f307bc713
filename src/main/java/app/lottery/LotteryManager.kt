/*
 * Fetches operational activities from the account API, caches the first one as JSON in preferences
 * and posts a change event. findActiveActivity later reads that cache back to decide what should
 * be shown, so it only sees what the last successful fetch stored. The singleton is reached
 * through a synchronized getter.
 */
package app.lottery

import android.text.TextUtils
import app.call2.PisooPrefs
import app.net.ApiObserver
import utils.JsonUtils
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.OperationalActivityVo
import com.renvito.pisoo.data.event.PisooEventLotteryActivityChange
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LotteryManager private constructor() {
    private var requestDisposable: Disposable? = null
    private var lastFetchTime: Long = System.currentTimeMillis()
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Returns the cached activity in two cases. The first is a lottery with a positive id that is
     * either not yet participated with display time left, or participated with draws remaining.
     * Otherwise it returns the activity only if it is first-charge. An empty cache yields null.
     */
    fun findActiveActivity(): OperationalActivityVo? {
        var vo: OperationalActivityVo? = null
        val json = PisooPrefs.getOperationalActivity()
        if (!TextUtils.isEmpty(json)) {
            vo = JsonUtils.fromJson(json, OperationalActivityVo::class.java)
        }
        if (vo != null) {
            if (vo.isLottery) {
                if (vo.lottery != null && vo.lottery.id > 0) {
                    if (!vo.lottery.participated) {
                        if (vo.lottery.remainDisplayTime > 0) {
                            return vo
                        }
                    } else if (vo.lottery.draw_number_remain > 0) {
                        return vo
                    }
                }
            }
            // A lottery that fails its checks still falls through to here, so a record flagged as
            // both is kept if it is first-charge.
            if (vo.isFirstCharge) {
                return vo
            }
        }
        return null
    }

    fun fetchActivities(force: Boolean) {
        // A request is still running
        if (requestDisposable != null && !requestDisposable!!.isDisposed) return
        requestDisposable =
            PisooApplication.getAppInstance().accountApi.operationalActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<CommonRsp<*>>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(resp: CommonRsp<*>) {
                        if (resp.code == 0) {
                            val map = resp.data as Map<String, Any?>
                            // Only the first activity is cached. A missing or empty list clears
                            // both the cache and the float end time.
                            val activities = map["activities"] as List<*>?
                            if (activities == null || activities.size == 0) {
                                PisooPrefs.setOperationalActivity("")
                                PisooPrefs.setFirstChargeFloatEndTime(0)
                            } else {
                                PisooPrefs.setOperationalActivity(JsonUtils.toJson(activities[0]))
                                // The float end time is set only once, 24 hours ahead (86,400,000
                                // ms). It is kept across later fetches until an empty list resets
                                // it to 0.
                                if (PisooPrefs.getFirstChargeFloatEndTime() <= 0) {
                                    PisooPrefs.setFirstChargeFloatEndTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
                                }
                            }
                            PisooApplication.getEventBus().post(PisooEventLotteryActivityChange())
                        }
                    }

                    override fun onFailure(msg: String) {}
                    // Clearing the disposable here reopens the guard at the top of
                    // fetchActivities, so the next call can start a new request.
                    override fun onEnd() {
                        super.onEnd()
                        if (requestDisposable != null) requestDisposable!!.dispose()
                        requestDisposable = null
                        lastFetchTime = System.currentTimeMillis()
                    }
                })
    }

    companion object {
        private var cachedInstance: LotteryManager? = null
        private var retryIntervalMs = 10000
        private fun getOrCreateInstance(): LotteryManager? {
            if (cachedInstance == null) {
                cachedInstance = LotteryManager()
            }
            return cachedInstance
        }

        val instance: LotteryManager
            @Synchronized get() {
                return getOrCreateInstance()!!
            }
    }
}
