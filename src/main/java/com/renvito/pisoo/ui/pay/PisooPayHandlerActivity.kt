/*
 * Shows a purchase screen for one coin-charge item and walks it through ordering and payment. The
 * item arrives in the launch intent, is drawn at once, and is drawn again when the server's pay
 * details come back. Price options are filled through BillingManager's product query. Tapping pay
 * creates a server order, guarded by the paying flag. That order then goes either to
 * BillingManager.purchase for pay mode 4 or to a recorded check order and a check page, and a
 * pay-success event reloads the details.
 */
package com.renvito.pisoo.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.H5PageAc
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.data.PayDetailResp
import com.renvito.pisoo.data.PayMode
import com.renvito.pisoo.data.PayModePrice
import com.renvito.pisoo.data.ThirdPayInfo
import com.renvito.pisoo.data.event.PisooEventH5Close
import com.renvito.pisoo.data.event.PisooEventPaySuccess
import com.renvito.pisoo.data.event.PisooEventRestartAc
import com.renvito.pisoo.ui.pay.adapter.PayOptionsAdapter
import app.binding.PayHandlerActivityBinding
import app.text.NumberFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.ApiObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call2.PisooPrefs
import utils.JsonUtils
import app.util.ToastUtils

class PisooPayHandlerActivity : PisooActivity() {
    companion object {
        /**
         * data may be null; initView then returns before any rendering, request, adapter or click
         * listener is set up, and fromType is never read.
         */
        fun start(context: Context, data: CoinChargeData?, fromType: Int) {
            val intent = Intent(context, PisooPayHandlerActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }

    private var payMode: PayMode? = null
    private lateinit var binding: PayHandlerActivityBinding
    private lateinit var mAdapter: PayOptionsAdapter
    /**
     * Id of the charge item, taken from the intent data and reused for payOrder and for the reload
     * after a pay-success event.
     */
    private var coinChargeId = 0L
    /**
     * Set before the order request and cleared only in onEnd, so repeated taps while a request is
     * pending create no second order.
     */
    private var paying = false
    private var selectedPrice: PayModePrice? = null
    private var fromType = 0
    private var payInfo: ThirdPayInfo = ThirdPayInfo()
    private var payTag = ""

    /**
     * Every exit path, including the failure paths of loadPayDetail, leaves with the
     * slide-out-right animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pisoo_anim_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PayHandlerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initPaymentState()
        // The billing connection is opened only when it is not ready yet; loadPriceOptions queries
        // products through the same BillingManager.
        if (!BillingManager.isBillingReady) {
            BillingManager.startBillingConnection(this)
        }
    }

    private fun initPaymentState() {
    }

    /**
     * A success with code 0 redraws the screen from the response's option. Any other code, or a
     * transport failure, shows a toast and closes the screen. For example, a null response fails
     * the code check and shows the recharge-fail string.
     */
    private fun loadPayDetail(pid: Long) {
        addSubscription(
            PisooApplication.getInstance().accountApi.payDetails(pid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>?>() {
                    override fun onSuccess(r: CommonRsp<*>?) {
                        onStartWork()
                        if (r?.code == 0) {
                            // A null data or null option leaves the screen as the intent data drew
                            // it.
                            val rsp = r.data as PayDetailResp?
                            rsp?.option?.let { renderCoinCharge(it) }
                        } else {
                            ToastUtils.show(if (r != null) r.msg else getString(R.string.pisoo_string_recharge_fail))
                            finish()
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        ToastUtils.show(msg)
                        finish()
                    }
                })
        )
    }

    /**
     * Every pay mode goes through createOrder here; the mode only chooses the route later, in
     * startPayment.
     */
    private fun purchaseWithPrice(price: PayModePrice) {
        selectedPrice = price
        when (price.pay_mode) {
            4 -> {
                createOrder(price)
            }

            else -> {
                createOrder(price)
            }
        }
    }

    private fun createOrder(price: PayModePrice) {
        if (paying) return
        paying = true
        val params = HashMap<String, String>()
        // fromType is sent as source_type inside a JSON string passed as the order's extra
        // argument.
        params["source_type"] = fromType.toString()
        showLoading()
        val api = PisooApplication.getInstance().accountApi
        val mode = price.pay_mode
        val extra = JsonUtils.toJson(params)
        addSubscription(
            api.payOrder(mode, coinChargeId, extra)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>?>() {
                    override fun onSuccess(r: CommonRsp<*>?) {
                        if (r?.code == 0) {
                            // The data is cast to a Map and its "order" entry to ThirdPayInfo; a
                            // null order does nothing beyond the onEnd handling.
                            val data = r.data as Map<*, *>
                            val orderInfo = data["order"] as ThirdPayInfo?
                            if (orderInfo != null) {
                                // An order_id of 0 or less counts as a failed recharge; a positive
                                // id is stored in sLastUid before payment starts.
                                if (orderInfo.order_id <= 0) {
                                    ToastUtils.show(getString(R.string.pisoo_string_recharge_fail))
                                } else {
                                    PisooApplication.sLastUid = orderInfo.order_id
                                    startPayment(orderInfo, price)
                                }
                            }
                        } else {
                            ToastUtils.show(r?.msg.toString())
                            onStartWork()
                        }
                    }

                    // The paying flag is cleared only here, so a new order can be created only
                    // after this runs.
                    override fun onEnd() {
                        super.onEnd()
                        onStartWork()
                        paying = false
                    }
                })
        )
    }

    private fun startPayment(order: ThirdPayInfo, price: PayModePrice) {
        payInfo = order
        // payInfo is replaced even when the id is 0, but nothing is launched then.
        if (order.order_id == 0L) return
        when (price.pay_mode) {
            4 -> {
                BillingManager.purchase(payInfo, this)
            }

            else -> {
                launchThirdParty(payInfo, price.pay_mode)
            }
        }
    }

    private fun launchThirdParty(info: ThirdPayInfo, payMode: Int) {
        // The check order is stored with its pay mode before any page opens, even when the URL is
        // empty.
        PisooPrefs.addCheckOrder(info.order_id, payMode)
        val url = info.check_page_url
        if (!url.isNullOrEmpty()) {
            // jump_type 1 opens the in-app H5 page, 2 uses openUrl, and any other value uses
            // openDefaultUrl; a null or empty URL opens nothing.
            when (info.jump_type) {
                1 -> H5PageAc.start(this, info.check_page_url)
                2 -> UserNavigator.openUrl(this, info.check_page_url)
                else -> UserNavigator.openDefaultUrl(this, info.check_page_url)
            }
        }
    }

    private fun renderCoinCharge(data: CoinChargeData) {
        // This runs once with the intent data and again with the server option. Views that only
        // one branch changes, such as the VIP icon and the hidden itemDesc, keep their state from
        // the first pass.
        if (data.isCheckInType()) {
            binding.checkInLay.visibility = View.VISIBLE
            binding.topLay.visibility = View.GONE
            binding.checkCoins.text = "${getString(R.string.pisoo_string_coins)} + "
        } else {
            binding.topLay.visibility = View.VISIBLE
            binding.checkInLay.visibility = View.GONE
            if (data.isVip()) {
                binding.chargeIcon.setImageResource(R.drawable.pisoo_drawable_pay_vip_icon)
                binding.itemDesc.visibility = View.GONE
            }
            binding.itemName.text = data.getPayName()
            // For example, an extra_value of 0 hides itemExtra, while 500 shows it with the
            // formatted count in the plus-count string.
            if (data.extra_value <= 0) {
                binding.itemExtra.visibility = View.GONE
            } else {
                binding.itemExtra.visibility = View.VISIBLE
                binding.itemExtra.text = PisooApplication.getAppInstance().getString(
                    R.string.pisoo_string_plus_count2,
                    NumberFormatter.format(data.extra_value)
                )
            }
        }
        // An empty or null price list leaves the adapter's current items untouched.
        if (!data.pay_mode_prices.isNullOrEmpty()) {
            loadPriceOptions(data.google_prod_id, data.pay_mode_prices!!)
        }
    }

    private fun initView() {
        // API 33 and above uses the typed getParcelableExtra; older versions use the generic form.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", CoinChargeData::class.java)
        } else {
            intent.getParcelableExtra<CoinChargeData>("data")
        } ?: return
        coinChargeId = data.id
        // The screen is drawn from the intent at once, then redrawn when loadPayDetail answers.
        renderCoinCharge(data)
        loadPayDetail(data.id)
        fromType = intent.getIntExtra("fromType", 0)
        mAdapter = PayOptionsAdapter(this)
        binding.rechargeRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.rechargeRecyclerview.adapter = mAdapter
        // The pay button does nothing when the adapter has no selected price.
        binding.payLay.setOnClickListener { mAdapter.getSelectedPrice()?.let { purchaseWithPrice(it) } }
        binding.payBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // the message is built but never written anywhere
        "onResume + $payMode"
        // Called on every resume, including the return from an external check page.
        checkPendingPayments()
    }

    override fun onDestroy() {
        super.onDestroy()
        onStartWork()
    }

    private fun loadPriceOptions(prodId: String, prices: List<PayModePrice>) {
        BillingManager.queryGoogleProduct(prodId) { productDetails ->
            if (prices.isEmpty()) return@queryGoogleProduct
            val payModes = prices.toMutableList()
            // The region code is the empty string when productDetails is null; isAnyNgc is false
            // when the config or its extensions are missing.
            val regionCode = productDetails?.priceCurrencyCode ?: ""
            val isAnyNgc = PisooApplication.getAppInstance().configRsp?.extensions?.hasNgc(regionCode) ?: false
            // For example, with prices for modes 4 and 1, null productDetails gives the adapter
            // only mode 1. Present details with isAnyNgc false pass the original list with both
            // modes.
            if (productDetails != null && !isAnyNgc) {
                mAdapter.updateItems(prices, prodId)
            } else {
                // Google Play option is dropped when product details are missing or restricted
                val iterator = payModes.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().pay_mode == 4) {
                        iterator.remove()
                    }
                }
                mAdapter.updateItems(payModes, prodId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventH5Close?) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: PisooEventRestartAc?) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: PisooEventPaySuccess) {
        // A pay-success event reloads the details for the same coinChargeId, which redraws the
        // item and its price options.
        loadPayDetail(coinChargeId)
    }
}
