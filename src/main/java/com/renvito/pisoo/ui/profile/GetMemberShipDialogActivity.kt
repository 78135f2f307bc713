/*
 * Shows a membership panel with four guide pages in a ViewPager, dot indicators and a page advance
 * every 2.5 seconds. Below them is a VIP price list, taken from payOptions or fetched from the
 * account API. Tapping a price starts PisooPayHandlerActivity with that item and fromType, then
 * dismisses the panel. Any dismissal finishes the activity. start opens the activity for result
 * with request code 100 and no enter animation. The auto-scroll timer is replaced on each start
 * and disposed in onDestroy.
 */
package com.renvito.pisoo.ui.profile

import app.ui.adapter.CoinChargeAdapter2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding.GetMembershipActivityBinding
import app.binding.GetMembershipDialogBinding
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.AllPayOptions
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import com.renvito.pisoo.ui.profile.adapter.GetMemberShipDialogAdapter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import app.net.ApiObserver
import app.call2.SlideUpPanel

class GetMemberShipDialogActivity : PisooActivity() {

    private lateinit var binding: GetMembershipActivityBinding
    private lateinit var dialogViewBinding: GetMembershipDialogBinding
    private lateinit var showPanel: SlideUpPanel

    /**
     * Held so startAutoScroll can replace the timer and onDestroy can stop it.
     */
    private var timerSubscription: DisposableSubscriber<Any?>? = null

    /**
     * Both values come from the extras set in start and default to 0. fromType is forwarded to the
     * pay screen; selectHeadIndex is the first guide page shown.
     */
    private var fromType = 0
    private var selectHeadIndex = 0

    companion object {
        fun start(activity: Activity, fromType:Int = 0, selectHeadIndex:Int = 0) {
            val intent = Intent(activity, GetMemberShipDialogActivity::class.java).apply {
                putExtra("fromType", fromType)
                putExtra("selectHeadIndex", selectHeadIndex)
            }
            activity.startActivityForResult(intent, 100)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pisoo_anim_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetMembershipActivityBinding.inflate(layoutInflater)
        dialogViewBinding = GetMembershipDialogBinding.inflate(layoutInflater)

        fromType = intent.getIntExtra("fromType",0)
        selectHeadIndex = intent.getIntExtra("selectHeadIndex",0)
        setContentView(binding.root)
        showMembershipPanel()
    }

    /**
     * Adds count dots to layout, with the first one selected. It returns a
     * MembershipGuidePageListener on layout that is already added to pager. It returns null when
     * either view is null or count is below 1; a count of 4 gives four dots with dot 0
     * highlighted.
     */
    private fun addPageIndicators(layout: LinearLayout?, pager: ViewPager?, count:Int) : GetMemberShipDialogAdapter.MembershipGuidePageListener? {
        if (layout == null || pager == null) return null
        if (count < 1) return null
        // Each dot is 8dp square with a 5-pixel margin on each side.
        val indicatorSize = dipToPixels(8f)
        val margin = 5
        val params = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
        params.leftMargin = margin
        params.rightMargin = margin

        for (i in 0 until count) {
            val imageView = ImageView(layout.context)
            imageView.setLayoutParams(params)
            imageView.setBackgroundResource(
                if ( i == 0) R.drawable.pisoo_drawable_vip_dot_seleted
                else R.drawable.pisoo_drawable_vip_dot_normal
            )
            layout.addView(imageView)
        }

        return GetMemberShipDialogAdapter.MembershipGuidePageListener(layout).apply {
            pager.addOnPageChangeListener(this)
        }
    }

    private fun setupVipList(items: List<CoinChargeData>, panel: SlideUpPanel) {
        val adapter = CoinChargeAdapter2(this,200)
        with(dialogViewBinding.vipLayout) {
            layoutManager = LinearLayoutManager(this@GetMemberShipDialogActivity)
            setAdapter(adapter)
        }
        // Only CoinChargeData items react. Dismissing the panel after launching payment also
        // finishes this activity through the panel's dismiss handler.
        adapter.itemCallback = { _, item ->
            if (item is CoinChargeData) {
                PisooPayHandlerActivity.start(
                    this@GetMemberShipDialogActivity,
                    item, fromType
                )
                panel.dismiss()
            }
        }
        adapter.setItems(items)
    }

    private fun loadPayOptions(f : (AllPayOptions) -> Unit) {
        // Uses cached payOptions when it has a vip list. Otherwise it fetches on the io scheduler
        // and delivers on the main thread, where MemberShipSubscriber caches the result and calls
        // f. The request is registered with addSubscription.
        if (payOptions != null && payOptions?.vip != null){
            f(payOptions!!)
        } else
        addSubscription(
            PisooApplication.getInstance().getAccountApi()
                .allPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(MemberShipSubscriber(f))
        )
    }

    private fun showMembershipPanel() {
        val panel = SlideUpPanel(this, R.layout.pisoo_layout_panel_common_center).apply {
            // Every dismissal, whether from cancel or after picking a price, ends the activity.
            setOnDismiss {
                finish()
            }
        }
        showPanel = panel
        showPanel.setCustomContent(dialogViewBinding.root) { v, p ->

            dialogViewBinding.viewPager.setAdapter(GetMemberShipDialogAdapter(this))
            val listener = addPageIndicators(dialogViewBinding.indicatorContainer, dialogViewBinding.viewPager, 4)
            if (listener != null) {
                dialogViewBinding.viewPager.addOnPageChangeListener(listener)
            }

            // The requested page is set before the timer starts, so the first advance moves on
            // from it.
            dialogViewBinding.viewPager.setCurrentItem(selectHeadIndex)
            startAutoScroll()

            loadPayOptions { pay ->
                val vip = pay.vip
                // Without a vip list the price list is never set up.
                if (vip != null) {
                    setupVipList(vip,p)
                }
            }

            dialogViewBinding.cancel.setOnClickListener {
                p.dismiss()
            }
        }
        showPanel.show()
    }

    private fun startAutoScroll() {
        // Any running timer is disposed first, so only one timer advances the pager.
        if (timerSubscription != null) {
            timerSubscription?.dispose()
            timerSubscription = null
        }

        // The first tick comes after 2500 ms, then one every 2500 ms on the main thread. Each tick
        // moves to currentItem + 1, so page 1 becomes page 2 after 2.5 s. Errors and completion
        // are ignored.
        timerSubscription = Flowable.interval(2500, 2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any?>() {
                override fun onNext(t: Any?) {
                    dialogViewBinding.viewPager.run {
                        val nextIndex = currentItem + 1
                        setCurrentItem(nextIndex.toInt())
                    }
                }

                override fun onError(t: Throwable) {}
                override fun onComplete() {}
            })
    }

    class MemberShipSubscriber(private val f:(AllPayOptions) -> Unit) : ApiObserver<Any?>() {

        override fun onSuccess(any: Any?) {
            handleResponse(any as CommonRsp<*>)
        }

        fun handleResponse(rsp: CommonRsp<*>) {
            // Only code 0 with non-null data is used: the options go into payOptions and then to
            // f. Any other response does nothing.
            if (rsp.code == 0) {
                val data = rsp.data as AllPayOptions?
                if (data != null) {
                    payOptions = data
                    f(data)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer moves the pager after the activity is destroyed.
        if (timerSubscription != null) {
            timerSubscription?.dispose()
            timerSubscription = null
        }
    }
}
