/*
 * Shows the VIP purchase screen: an auto-scrolling ViewPager of guide pages with a dot indicator,
 * a list of VIP charge options, and a styled agreement line that opens the privacy URL. onCreate
 * inflates the binding and runs initViews. initViews takes options from the shared
 * PisooActivity.payOptions cache, or from the account API, and hands them to the list adapter.
 * Tapping an option goes straight to the pay handler for non-VIP users, or through a confirm
 * dialog for VIP users. Pressing back as a non-VIP user shows a confirm dialog instead of leaving,
 * and onDestroy releases the dialog and the interval subscription.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.AllPayOptions
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.ui.home.view.VipBuyConfirmDialog
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import com.renvito.pisoo.ui.profile.adapter.GetVipAdapter

import app.ui.adapter.CoinChargeAdapter2
import core.AppConfig
import app.binding.GetVipActivityBinding
import app.net.ApiObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import insets.PaddingHelper
import navbar.NavBarHelper

class PisooGetVipActivity : PisooActivity() {

    private lateinit var binding: GetVipActivityBinding
    private lateinit var mAdapter: CoinChargeAdapter2

    /**
     * Only one confirm dialog is held at a time; showBuyConfirm cancels the previous one before
     * replacing it, and onDestroy cancels whatever is left.
     */
    private var buyConfirmDialog: VipBuyConfirmDialog? = null
    /**
     * Ticks every 2.5 s to advance the banner; startBannerAutoScroll replaces it and onDestroy
     * disposes it.
     */
    private var intervalSubscriber: DisposableSubscriber<Long>? = null

    private fun handleBack(view: View) {
        onBackPressed()
    }

    /**
     * Callback from the options adapter; items that are not CoinChargeData are ignored.
     */
    private fun onItemClicked(position: Int, item: Any) {
        if (item is CoinChargeData) {
            purchaseCoins(item)
        }
    }

    private fun showVipOptions(options: AllPayOptions) {
        // A null vip list leaves the adapter's current items unchanged.
        options.vip?.let { mAdapter.setItems(it) }
    }

    private fun openPrivacyPolicy(view: View) {
        UserNavigator.openUrl(this, AppConfig.current().buildURLs.privacyURL)
    }

    /**
     * Adds one dot per page to container, with the first dot in the selected drawable, and
     * registers a GetVipAdapter.VipGuidePageListener on the pager. Adds nothing and returns null
     * when either view is null or pageCount is below 1. Example: pageCount 4 gives four 8dp-square
     * dots, each with an 8dp right margin, and returns the registered listener.
     */
    private fun setupPageIndicator(
        container: LinearLayout?,
        viewPager: ViewPager?,
        pageCount: Int
    ): GetVipAdapter.VipGuidePageListener? {
        if (container != null && viewPager != null && pageCount >= 1) {
            // One LayoutParams instance is shared by every dot, so all dots get the same size and
            // margin.
            val layoutParams = LinearLayout.LayoutParams(dipToPixels(8F), dipToPixels(8F))
            layoutParams.rightMargin = dipToPixels(8F)

            for (i in 0 until pageCount) {
                val dot = android.widget.ImageView(container.context)
                dot.layoutParams = layoutParams

                val resId = if (i == 0) {
                    R.drawable.pisoo_drawable_vip_dot_seleted
                } else {
                    R.drawable.pisoo_drawable_vip_dot_normal
                }
                dot.setBackgroundResource(resId)
                container.addView(dot)
            }

            val listener = GetVipAdapter.VipGuidePageListener(container)
            viewPager.addOnPageChangeListener(listener)
            return listener
        }
        return null
    }

    private fun launchPayment(item: CoinChargeData) {
        PisooPayHandlerActivity.start(this, item, 8)
    }

    /**
     * Sets the guide pager adapter, builds the indicator with a fixed page count of 4, then starts
     * the auto-scroll ticker.
     */
    private fun setupVipList() {
        binding.viewPager.adapter = GetVipAdapter(this)

        val listener = setupPageIndicator(binding.indicatorContainer, binding.viewPager, 4)
        listener?.let {
            binding.viewPager.addOnPageChangeListener(it)
        }
        startBannerAutoScroll()
    }

    /**
     * Wires the screen in order: insets and nav-bar margin, the back button, the options list, the
     * guide pager, and the agreement text. mAdapter is assigned before loadPayOptions because a
     * cached result calls showVipOptions synchronously.
     */
    private fun initViews() {
        PaddingHelper.applyPadding(this, binding.toolbar)
        setupImmersiveMode()

        // Add the navigation bar height to the bottom margin
        if (NavBarHelper.hasNavBar(this)) {
            val heightDiff = NavBarHelper.getNavBarHeight(this)
            val rootLayout = binding.rootLayout
            val currentParams = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is changed in place on the existing params object, so the nav-bar height
            // is added to whatever bottom margin the layout already had.
            currentParams.bottomMargin += heightDiff
        }

        binding.back.setOnClickListener { handleBack(it) }
        mAdapter = CoinChargeAdapter2(this, 100)

        binding.vipList.layoutManager = LinearLayoutManager(this)

        binding.vipList.adapter = mAdapter

        mAdapter.itemCallback = { position, item ->
            onItemClicked(position, item)
        }
        // With cached options this runs showVipOptions immediately; if mAdapter were not assigned
        // above, the lateinit access would throw.
        loadPayOptions { options ->
            showVipOptions(options)
        }
        setupVipList()

        val str = getString(R.string.pisoo_string_vip_agerment)

        val spannableStringBuilder = android.text.SpannableStringBuilder(str)
        // The single-argument AbsoluteSizeSpan takes pixels, so the whole text is 36 px regardless
        // of screen density.
        val sizeSpan = android.text.style.AbsoluteSizeSpan(36)
        val colorSpan = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#999999"))

        val colorSpan2 = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#FF4D80"))
        val language = java.util.Locale.getDefault().language
        spannableStringBuilder.setSpan(sizeSpan, 0, str.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Gray and highlighted ranges of the agreement text for each translation
        var highlightStart = 27
        var highlightEnd = str.length
        var grayEnd = 26

        // Each branch sets character offsets that must fall inside that translation, since setSpan
        // throws when an end is past str.length. "th" and any unlisted language keep the defaults:
        // gray over 0..26, highlight from 27 to the end. Example: for "tr", gray covers 0..11 and
        // the highlight covers 12..39.
        when (language) {
            "fil" -> {
                highlightEnd = str.length
                highlightStart = 46
                // A grayEnd of 0 makes the gray span empty, so the text before offset 46 gets only
                // the size span.
                grayEnd = 0
            }
            "ru" -> {
                grayEnd = 25
                highlightStart = 26
            }
            "tr" -> {
                grayEnd = 11
                highlightStart = 12
                highlightEnd = 39
            }
            "ar" -> {
                grayEnd = 33
                highlightStart = 34
            }
            "in" -> {
                grayEnd = 34
                highlightStart = 35
            }
            "pt" -> {
                grayEnd = 31
                highlightStart = 32
            }
            "hi" -> {
                grayEnd = 8
                highlightStart = 9
                highlightEnd = 24
            }
            "es" -> {
                grayEnd = 22
                highlightStart = 23
            }
            "ur" -> {
                grayEnd = 0
                highlightStart = 18
                highlightEnd = 32
            }
            "th" -> {
            }
            "vi" -> {
                grayEnd = 28
                highlightStart = 29
            }
        }
        // Span ends are exclusive. With the defaults, gray covers characters 0 to 25 and the
        // highlight starts at 27, so character 26 carries only the size span.
        spannableStringBuilder.setSpan(colorSpan, 0, grayEnd, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(colorSpan2, highlightStart, highlightEnd, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.agreement.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.agreement.text = spannableStringBuilder

        binding.agreement.highlightColor = android.graphics.Color.TRANSPARENT
        // The click listener, not a span, opens the privacy URL, so a tap anywhere on the text
        // opens it; the transparent highlight above hides the tap tint.
        binding.agreement.setOnClickListener {
            openPrivacyPolicy(it)
        }
    }

    /**
     * Uses the shared cache only when it already holds a vip list. Otherwise it fetches all
     * options on the io scheduler and delivers them on the main thread; VipOptionsSubscriber
     * refreshes the cache before calling back.
     */
    private fun loadPayOptions(callback: (AllPayOptions) -> Unit) {
        val cachedOptions = PisooActivity.payOptions
        if (cachedOptions != null && cachedOptions.vip != null) {
            callback.invoke(cachedOptions)
        } else {
            addSubscription(
                PisooApplication.getInstance().accountApi.allPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(VipOptionsSubscriber(callback))
            )
        }
    }

    /**
     * VIP users confirm first through the type 2 dialog; everyone else goes straight to payment.
     */
    private fun purchaseCoins(item: CoinChargeData) {
        val user = PisooApplication.getInstance().currentUser
        if (user.isVip) {
            showBuyConfirm(2, item)
        } else {
            launchPayment(item)
        }
    }

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            val intent = Intent(context ?: return, PisooGetVipActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun startBannerAutoScroll() {
        // Disposing any previous ticker first keeps a single timer running if this is called
        // again.
        intervalSubscriber?.let { it.dispose(); intervalSubscriber = null }
        intervalSubscriber = io.reactivex.Flowable.interval(2500L, 2500L, java.util.concurrent.TimeUnit.MILLISECONDS).
        observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : io.reactivex.subscribers.DisposableSubscriber<Long>() {
                override fun onNext(t: Long?) {
                    // Advances one page from whatever page is current, so a manual swipe shifts
                    // where the next tick lands.
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                }

                override fun onError(t: Throwable) {
                }

                override fun onComplete() {}
            })
    }

    /**
     * Type 1 is the back-press prompt: buy only dismisses, while cancel dismisses and finishes the
     * activity. Type 2 is the purchase prompt: buy launches payment for a non-null getData and
     * then dismisses, while cancel only dismisses. Any other type leaves both buttons doing
     * nothing.
     */
    private fun showBuyConfirm(type: Int, getData: CoinChargeData?) {
        buyConfirmDialog?.let { it.cancel(); buyConfirmDialog = null }
        val dialog = VipBuyConfirmDialog(this)
        buyConfirmDialog = dialog

        dialog.apply {
            setBuyClickListener {
                when (type) {
                    1 -> {
                        dialog.dismiss()
                    }
                    2 -> {
                        getData?.let { launchPayment(it) }
                        dialog.dismiss()
                    }
                }
            }
            setCancelClickListener {
                when (type) {
                    1 -> {
                        dialog.dismiss()
                        finish()
                    }
                    2 -> {
                        dialog.dismiss()
                    }
                }
            }
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetVipActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        buyConfirmDialog?.let { it.cancel(); buyConfirmDialog = null }
        // Stopping the ticker here keeps it from touching binding after the activity is gone.
        intervalSubscriber?.let { it.dispose(); intervalSubscriber = null }
    }

    /**
     * Non-VIP users get the type 1 dialog and leave only through its cancel button, which calls
     * finish().
     */
    override fun onBackPressed() {
        val user = PisooApplication.getInstance().currentUser
        if (!user.isVip)
            showBuyConfirm(1, null)
        else
            super.onBackPressed()
    }

    /**
     * Only a code 0 response with non-null data updates the shared payOptions cache and invokes
     * the callback. Any other response never calls back, so the options list stays as it was.
     */
    private class VipOptionsSubscriber(private val callback: (AllPayOptions) -> Unit) : ApiObserver<CommonRsp<*>>() {
        override fun onSuccess(data: CommonRsp<*>) {
            if (data.code == 0) {
                val options = data.data as AllPayOptions?
                if (options != null) {
                    PisooActivity.payOptions = options
                    callback.invoke(options)
                }
            }
        }
    }
}
