/*
 * The main pager's tab 1 page, the random-match tab (MatchingBinding): the match button opens
 * PisooMatchActivity, and the experience-card badge shows while a claimed card makes the next call
 * free. Its companion is the user's coupon cache: the last /profile/coupons reply, loaded again
 * whenever a listener is added (a claimed card adds one). Listeners waiting for the reply are told
 * whether it holds a chat-call experience card (null when the request failed), and each reply's end
 * posts PisooEventExperienceCard, on which the badge and the call screens' cards follow the cache.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.MatchingBinding
import app.net.ApiObserver
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.CouponResp
import com.renvito.pisoo.data.event.PisooEventExperienceCard
import com.renvito.pisoo.ui.call.match.PisooMatchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponManager : Fragment() {

    private var binding: MatchingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = MatchingBinding.inflate(inflater, container, false)
        binding = b
        b.startMatchView.setOnClickListener { PisooMatchActivity.start(requireActivity()) }
        PisooApplication.getEventBus().register(this)
        return b.root
    }

    override fun onResume() {
        super.onResume()
        showCard(couponResp?.hasChatCallExperienceCard())
        if (couponResp == null) loadCoupon { showCard(it) }
    }

    override fun onDestroyView() {
        PisooApplication.getEventBus().unregister(this)
        binding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventExperienceCard) = showCard(couponResp?.hasChatCallExperienceCard())

    private fun showCard(hasCard: Boolean?) {
        binding?.viewExperienceCard?.visibility = if (hasCard == true) View.VISIBLE else View.GONE
    }

    /** Listeners told once when a coupon request ends; adding one asks for the coupons again. */
    class EndListeners {
        private val listeners = ArrayList<(Boolean?) -> Unit>()

        fun addEndListener(listener: (Boolean?) -> Unit) {
            listeners.add(listener)
            reload()
        }

        internal fun fire(value: Boolean?) {
            val copy = ArrayList(listeners)
            listeners.clear()
            copy.forEach { it(value) }
        }
    }

    companion object {
        @JvmField
        val instance: Companion = this

        @JvmField
        val endListeners = EndListeners()

        @JvmStatic
        var couponResp: CouponResp? = null
            private set

        private var loading = false

        /** The login hook passes null: the cached reply belongs to the previous account. */
        fun setCouponListener(listener: ((Boolean?) -> Unit)?) {
            couponResp = null
            if (listener != null) endListeners.addEndListener(listener)
        }

        fun currentCoupon(): CouponResp? = couponResp

        fun cachedCoupon(): CouponResp? = couponResp

        /** Number of coupons the cached reply holds. */
        fun count(): Int = couponResp?.coupons?.size ?: 0

        fun addListener(listener: (Boolean?) -> Unit) = loadCoupon(listener)

        /** Requests the coupons; the listener hears the experience-card answer when it ends. */
        fun loadCoupon(listener: (Boolean?) -> Unit) = endListeners.addEndListener(listener)

        private fun reload() {
            if (loading) return
            loading = true
            PisooApplication.getInstance().accountApi.coupons(0, "/profile/coupons")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<CommonRsp<CouponResp>>() {
                    private var requestFailed = false

                    override fun onSuccess(data: CommonRsp<CouponResp>) {
                        if (!isFailure(data)) couponResp = data.data else requestFailed = true
                    }

                    override fun onFailure(msg: String?) {
                        requestFailed = true
                    }

                    override fun onEnd() {
                        loading = false
                        endListeners.fire(if (requestFailed) null else couponResp?.hasChatCallExperienceCard())
                        PisooApplication.getEventBus().post(PisooEventExperienceCard())
                    }
                })
        }
    }
}
