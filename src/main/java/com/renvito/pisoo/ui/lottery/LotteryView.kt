/*
 * Shows a lottery panel with a 3×3 prize grid whose eight border cells light up in turn around a
 * centre start cell, along with blinking and star decorations, a countdown and a purchase sheet.
 * bindActivity stores the activity, fills the grid and wires the centre cell to a spin if the user
 * has participated, or to the purchase panel if not. A spin animates a ring value, and posMap
 * turns that value into grid positions. It stops on the cell of the first pending won item, then
 * claimPrize confirms that item with the server, saves the lowered draw count and shows a result
 * dialog. spinState, currWonItem and currLotteryActivity are shared by these steps, so
 * bindActivity must run before a spin and a spin before a claim.
 */
package com.renvito.pisoo.ui.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.DensityUtils
import utils.JsonUtils
import app.util.ToastUtils

import com.android.billingclient.api.ProductDetails
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.base.ui.BaseActivity
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.data.Gift
import com.renvito.pisoo.data.LotteryActivityVO
import com.renvito.pisoo.data.LotteryPrizeItem
import com.renvito.pisoo.data.LotteryUserResultVO
import com.renvito.pisoo.data.OperationalActivityVo
import com.renvito.pisoo.data.event.PisooEventLotteryActivityChange
import com.renvito.pisoo.ui.pay.BillingManager
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity

import app.net.ApiObserver
import app.call2.PisooPrefs
import app.call2.SlideUpPanel
import app.binding.LotteryChargeBinding
import app.binding.LotteryViewBinding

import animator.ViewAnimator

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

import java.util.concurrent.TimeUnit

import image.ImageLoader

import adapter.LotteryPrizeAdapter

import display.DisplayUtils

import helper.CallNotificationHelper

class LotteryView(context: Context, attrs: AttributeSet?, def:Int) : FrameLayout(context, attrs, def) {
    /**
     * Two-argument form used for XML inflation; it passes 0 as the default style.
     */
    constructor(context: Context, attrs : AttributeSet) : this(context, attrs, 0)

    lateinit var lotteryPrizeAdapter : LotteryPrizeAdapter
    /**
     * Inflated without attaching; init adds the root itself with wrap-content params.
     */
    private val binding : LotteryViewBinding = LotteryViewBinding.inflate(LayoutInflater.from(context), this, false)

    var onClickItemLayout : (Gift) -> Unit = { }
    private val prizeAnimator = ValueAnimator()
    /**
     * Ring value (0–7 around the border) of the winning cell; onSpinReady overwrites it with rank
     * − 1 and onAnimationEnd highlights the position it maps to.
     */
    private var currentIndex = 4

    /**
     * Maps row-major grid position to ring value. Values 0–7 run clockwise from top-left: 0, 1, 2
     * across the top, 3 middle-right, 4 bottom-right, 5 bottom-middle, 6 bottom-left, 7
     * middle-left. The centre gets 8, which a value taken modulo 8 never reaches. findPrizeAt
     * reads value + 1 as a prize rank.
     */
    var posMap : Map<Int, Int> = mapOf(
        Pair(0, 0),
        Pair(1, 1),
        Pair(2, 2),
        Pair(3, 7),
        Pair(4, 8),
        Pair(5, 3),
        Pair(6, 6),
        Pair(7, 5),
        Pair(8, 4),
    )

    /**
     * blink reposts this same runnable, so one posted instance keeps the loop alive.
     */
    private val blinkRunnable = Runnable { this@LotteryView.blink() }
    private var blinkState = false

    // Swallows clicks on the content area
    private fun onIgnoredClick(view : View) {

    }


    /**
     * setupLayout must run here because it creates the lateinit lotteryPrizeAdapter and configures
     * prizeAnimator, both used by bindActivity and spins.
     */
    init{
        addView(binding.root, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding.frame.setOnClickListener { onIgnoredClick(it) }
        setupLayout()
        // Set after setupLayout posted the first blink; posted work runs later, so the first blink
        // sees true and shows decoration 2.
        blinkState = true
    }


    /**
     * Starts a spin only when idle and when a pending won item has a matching prize; otherwise the
     * request does nothing. The animator runs from 0 to rank + 23, three full laps of 24 steps,
     * and ends on ring value rank − 1. For rank 3 it ends at 26, 26 % 8 = 2, which posMap puts at
     * grid position 2. currWonItem is set here because claimPrize reads it after the animation.
     */
    private fun onSpinReady(view : LotteryView) {
        if(spinState == 0) {
            val oneWonItem = view.getOneWonItem()
            if (oneWonItem != null) {
                val prizeItem = view.findPrizeById(oneWonItem.won_lottery_item_id)
                if (prizeItem != null) {

                    view.currWonItem = oneWonItem
                    val rank = prizeItem.rank
                    view.currentIndex = rank - 1
                    view.prizeAnimator.setIntValues(0, rank + 23)
                    view.prizeAnimator.start()
                    // Blocks further spin requests until onAnimationEnd resets it to 0.
                    spinState = 1
                }
            }
        }
    }

    /**
     * Used while the user has not participated: the centre cell opens the purchase panel instead
     * of spinning.
     */
    private fun onSpinPending(view: LotteryView) {
        view.showChargeDialog()
    }

    private fun showResultDialog(item : LotteryPrizeItem) {

        // Skips the dialog when the host activity is finishing.
        if(context is Activity && (context as BaseActivity).isFinishing) return
        FcCommonDlg(context)
            .setContent(
                R.layout.pisoo_layout_dialog_lottery_result,
                ResultDialogBinder(item)
            )
            .show()
    }
    /**
     * Fills the result layout once the dialog exists: the prize title, an OK button that only
     * dismisses, and one of two image areas chosen by prize type.
     */
    class ResultDialogBinder(private val item : LotteryPrizeItem) :
        FcCommonDlg.DialogBinder {
        override fun bind(dialog: Dialog) {
            dialog.findViewById<TextView?>(R.id.lottery_result_result)?.text = item.title
            dialog.findViewById<View?>(R.id.lottery_result_ok)?.setOnClickListener {
                onOkClick(
                    dialog,
                    it
                )
            }

            // Free-call prizes show a 48dp icon with the description, and a quantity of exactly 5
            // picks the selected background. Every other type shows only a 56dp image.
            if(item.type == LotteryPrizeItem.TYPE_PRIZE_FREE_CALL){
                dialog.findViewById<View>(R.id.lottery_result_free_call).visibility = View.VISIBLE
                dialog.findViewById<View>(R.id.lottery_result_img).visibility = View.GONE
                ImageLoader.load(item.img_url, dialog.findViewById<ImageView>(R.id.lottery_result_free_call_img), DisplayUtils.dp2px(48.0f), DisplayUtils.dp2px(48.0f))
                dialog.findViewById<TextView>(R.id.lottery_prize_item_free_call_content_text).text = item.desc

                if(item.quantity == 5) {
                    dialog.findViewById<View>(R.id.lottery_result_free_call_content_lay).setBackgroundResource(R.drawable.pisoo_drawable_lottery_prize_phone_bg_selected)
                }
                else{
                    dialog.findViewById<View>(R.id.lottery_result_free_call_content_lay).setBackgroundResource(R.drawable.pisoo_drawable_lottery_prize_phone_bg_normle)
                }
            }
            else{
                dialog.findViewById<View>(R.id.lottery_result_free_call).visibility = View.GONE
                dialog.findViewById<View>(R.id.lottery_result_img).visibility = View.VISIBLE
                ImageLoader.load(item.img_url, dialog.findViewById<ImageView>(R.id.lottery_result_img), DisplayUtils.dp2px(56.0f), DisplayUtils.dp2px(56.0f))
            }

            // Both arguments get half the screen width minus half of 290dp. At 1080px wide and
            // density 3 that is 540 − 435 = 105px, the inset that centres a 290dp-wide box.
            CallNotificationHelper.setViewPosition(
                dialog.findViewById(R.id.lottery_result_root),
                DisplayUtils.screenWidth() / 2 - DisplayUtils.dp2px(
                    290.0f
                ) / 2,
                DisplayUtils.screenWidth() / 2 - DisplayUtils.dp2px(
                    290.0f
                ) / 2
            )
        }

        override fun onDismiss(dialog: Dialog) {

        }

        private fun onOkClick(dialog: Dialog, view : View) {
            dialog.dismiss()
        }
    }

    /**
     * Reverse lookup of posMap by linear scan; returns -1 when no position holds the value.
     */
    private fun findPositionForValue(value:Int):Int{
        for((k,v) in posMap){
            if(v == value){
                return k
            }
        }
        return -1
    }

    private fun onAnimationUpdate(view : LotteryView, animation: ValueAnimator) {
        // Runs on every animator frame; the animated int is taken modulo 8 so it walks the border
        // clockwise, e.g. 10 → 2 → grid position 2.
        val value = animation.animatedValue as Int % 8
        //findPosition
        val index = view.findPositionForValue(value)
        view.lotteryPrizeAdapter.highlight(index)
    }

    private fun setupLayout(){
        // Scales the 356dp-wide design to the screen minus 17dp. At 1080px and density 3: (1080 −
        // 51) / 1068 ≈ 0.963, so normalBody becomes about 1452 × 0.963 ≈ 1399px tall.
        val scale = (DisplayUtils.screenWidth() - DensityUtils.dp2px(context, 17.0f)) * 1.0f / DensityUtils.dp2px(context, 356.0f)
        binding.normalBody.layoutParams.height = (DensityUtils.dp2px(context, 484.0f) * scale).toInt()
        CallNotificationHelper.setTopMargin(binding.normalBody, (DensityUtils.dp2px(context, 92.0f) * scale).toInt())
    binding.bodyContent.layoutParams.width = (DensityUtils.dp2px(context, 316.0f) * scale).toInt()
    binding.bodyContent.layoutParams.height = (DensityUtils.dp2px(context, 446.0f) * scale).toInt()
    binding.normalHeadBg.layoutParams.width = (DensityUtils.dp2px(context, 350.0f) * scale).toInt()
    binding.normalHeadBg.layoutParams.height = (DensityUtils.dp2px(context, 143.0f) * scale).toInt()
    binding.normalHead.layoutParams.width = (DensityUtils.dp2px(context, 245.0f) * scale).toInt()
    binding.normalHead.layoutParams.height = (DensityUtils.dp2px(context, 138.0f) * scale).toInt()
    // Blink and star animations start once, at construction.
    startBlink()
    startStarAnimation()

    // The adapter receives the scaled content width, so it must be created after bodyContent's
    // width is set above.
    lotteryPrizeAdapter = LotteryPrizeAdapter(context, binding.bodyContent.layoutParams.width)
    // Three columns give three rows for the nine cells that bindActivity builds.
    binding.prizeGrid.layoutManager = GridLayoutManager(context, 3)
    binding.prizeGrid.adapter = lotteryPrizeAdapter
    binding.prizeGrid.addItemDecoration(SpacingDecoration())


    // Over 3.5 s the highlight moves slowly at the start and end and fastest mid-spin.
    prizeAnimator.duration = 3500L
    prizeAnimator.interpolator = AccelerateDecelerateInterpolator()
    prizeAnimator.addUpdateListener{
        onAnimationUpdate(this@LotteryView, it)
    }

    prizeAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Re-highlights the cell for rank − 1 so the final frame is exact. spinState then
            // returns to 0, and the prize the adapter reports as selected, if any, is claimed.
            lotteryPrizeAdapter.highlight(findPositionForValue(currentIndex))
            spinState = 0
            val sp = lotteryPrizeAdapter.selectedPrize
            if(sp != null) {
                this@LotteryView.claimPrize(sp)
            }
        }
    })
}

    fun showChargeDialog() {
        // Inflates a fresh charge layout each time; bindChargePanel fills it through the callback
        // given to setCustomContent.
        val chargeBinding = LotteryChargeBinding.inflate(LayoutInflater.from(context), this, false)
        SlideUpPanel(context)
            .setCustomContent(chargeBinding.root) { v, p -> bindChargePanel(chargeBinding, this@LotteryView, v, p) }
            .show()

    }

    /**
     * Labels come from the current activity's payment option. The button first shows convertPrice
     * and is later overwritten by the looked-up product text if a lookup succeeds. Without an
     * activity or option, no lookup runs and the click only dismisses.
     */
    private fun bindChargePanel(chargeBinding: LotteryChargeBinding, view: LotteryView, v: View, panel: SlideUpPanel) {
        chargeBinding.lotteryChargeOk.background = CallNotificationHelper.createGradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(view.context.getColor(R.color.pisoo_color_DC31FF), view.context.getColor(R.color.pisoo_color_6510FF)),
            DisplayUtils.dp2px(24.0f)
        )
        chargeBinding.coinChargeText.text = view.context.getString(R.string.pisoo_string_lottery_coins, view.currLotteryActivity?.payment_option_vo?.chargeValue)
        chargeBinding.chanceText.text = view.context.getString(R.string.pisoo_string_lottery_chances, view.currLotteryActivity?.draw_number)
        chargeBinding.lotteryChargeOk.text = view.currLotteryActivity?.payment_option_vo?.convertPrice
        view.currLotteryActivity?.payment_option_vo?.let { option ->
            BillingManager.queryGoogleProduct(option.google_prod_id ?: "") { details ->
                onProductDetails(chargeBinding, view, option, details)
            }
        }
        chargeBinding.lotteryChargeOk.setOnClickListener { onChargeClick(panel, view, it) }
    }

    private fun onProductDetails(chargeBinding: LotteryChargeBinding, view: LotteryView, option: CoinChargeData, details: ProductDetails.OneTimePurchaseOfferDetails?) {
        // A null result triggers a second lookup with the package name prefixed: an id "x" becomes
        // packageName + ".x".
        if (details != null) {
            chargeBinding.lotteryChargeOk.text = details.formattedPrice
        } else {
            // Retry with the product id prefixed by the package name
            BillingManager.queryGoogleProduct(view.context.packageName + "." + option.google_prod_id) { fallback ->
                onFallbackProductDetails(chargeBinding, fallback)
            }
        }
    }

    /**
     * A second miss leaves the button text as it was.
     */
    private fun onFallbackProductDetails(chargeBinding: LotteryChargeBinding, details: ProductDetails.OneTimePurchaseOfferDetails?) {
        if (details != null) {
            chargeBinding.lotteryChargeOk.text = details.formattedPrice
        }
    }

    /**
     * Always dismisses the panel. The payment screen opens only when an option exists, and a
     * PisooMainActivity host is then flagged with setPayLaunched(true).
     */
    private fun onChargeClick(panel: SlideUpPanel, view: LotteryView, clicked: View) {
        panel.dismiss()
        view.currLotteryActivity?.payment_option_vo?.let { option ->
            PisooPayHandlerActivity.start(view.context, option, 17)
            if (view.context is PisooMainActivity) {
                (view.context as PisooMainActivity).setPayLaunched(true)
            }
        }
    }

    var startCountDownObserver : Disposable? = null
    /**
     * Disposes any running countdown; startCountDown calls this first so two tickers never update
     * the same text.
     */
    fun cancelCountDown(){
        CallNotificationHelper.disposeSafely(startCountDownObserver)
    }
    fun startCountDown(ms : Long){
        cancelCountDown()
        // interval emits 0 at once and then once per second; observeOn moves the text updates to
        // the main thread.
        startCountDownObserver = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CountDownSubscriber(ms, this))
        CallNotificationHelper.addSubscription(context, startCountDownObserver)
    }

    /**
     * Counts down from totalMillis using the tick index, not the clock, and clears the view's
     * observer once time runs out.
     */
    class CountDownSubscriber(private val totalMillis: Long, private val view: LotteryView) :
        DisposableSubscriber<Long>() {
        override fun onNext(t: Long) {
            onTick(t)
        }

        private fun onTick(t: Long) {
            // For 3500 ms: tick 0 leaves 3500 and shows 3 s, tick 1 shows 2, tick 2 shows 1, tick
            // 3 shows 0 (500 ms), tick 4 is −500 and disposes.
            val leftMillis = totalMillis - t * 1000
            if (leftMillis <= 0) {
                CallNotificationHelper.disposeSafely(view.startCountDownObserver)
                view.startCountDownObserver = null
            } else {
                view.binding.bodyCountDown.text = CallNotificationHelper.formatCountDown(leftMillis / 1000)
            }
        }

        override fun onError(t: Throwable) {

        }

        override fun onComplete() {

        }
    }

    private fun startBlink(){
        // Removing pending callbacks first keeps a single blink loop even if startBlink runs
        // again.
        binding.bodyDecoration1.removeCallbacks(blinkRunnable)
        binding.bodyDecoration1.post(blinkRunnable)
    }
    private fun startStarAnimation(){
        ViewAnimator.animate(binding.headStar1).alpha(0.2f, 1.0f).duration(1000L).repeatMode(2).repeatCount(-1).start()
        ViewAnimator.animate(binding.headStar2).alpha(0.2f, 1.0f).duration(1000L).repeatMode(2).repeatCount(-1).startDelay(400L).start()
        ViewAnimator.animate(binding.headStar3).alpha(0.2f, 1.0f).duration(1000L).repeatMode(2).repeatCount(-1).startDelay(600L).start()
        ViewAnimator.animate(binding.headStar4).alpha(0.2f, 1.0f).duration(1000L).repeatMode(2).repeatCount(-1).startDelay(800L).start()
    }

    /**
     * Swaps the two decoration views every 800 ms; blinkState records which one is visible.
     */
    private fun blink() {
        if(blinkState){
            blinkState = false
            binding.bodyDecoration1.visibility = View.GONE
            binding.bodyDecoration2.visibility = View.VISIBLE
        }else{
            blinkState = true
            binding.bodyDecoration1.visibility = View.VISIBLE
            binding.bodyDecoration2.visibility = View.GONE
        }
        binding.bodyDecoration1.postDelayed(blinkRunnable, 800)
    }

    fun setCloseEvent(closeEvent: OnClickListener) {
        binding.normalClose.setOnClickListener(closeEvent)
    }


    /**
     * Adds 4dp below every cell, last row included.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DisplayUtils.dp2px(4.0f)
        }
    }

    var currLotteryActivity : LotteryActivityVO? = null
    /**
     * Assigned only in onSpinReady, so claimPrize must follow a spin.
     */
    lateinit var currWonItem : LotteryUserResultVO
    /**
     * Returns null when no activity is bound, its items are null, or no item has that id.
     */
    fun findPrizeById(id : Long) : LotteryPrizeItem? {
        return currLotteryActivity?.items?.find { it.id == id }
    }

    fun bindActivity(pvo: LotteryActivityVO) {

        if (pvo != null) {

            currLotteryActivity = pvo

            // Participated users see the remaining draws and spin on tap; the countdown and
            // description are hidden.
            if(pvo.participated){
                val topText = context.getString(R.string.pisoo_string_lottery_start_times, pvo.draw_number_remain)
                    lotteryPrizeAdapter.setTopText(topText)
                lotteryPrizeAdapter.setOnSpinRequest { onSpinReady(this@LotteryView) }
                binding.bodyGoodLuck.visibility = View.VISIBLE
                binding.bodyCountDown.visibility = View.GONE
                binding.bodyDesc.visibility = View.GONE


            }
            else{
                // Non-participants tap through to purchase and see a countdown of
                // remainDisplayTime.
                val topText = context.getString(R.string.pisoo_string_lottery_start)
                lotteryPrizeAdapter.setTopText(topText)
                lotteryPrizeAdapter.setOnSpinRequest { onSpinPending(this@LotteryView) }

                binding.bodyGoodLuck.visibility = View.GONE
                binding.bodyCountDown.visibility = View.VISIBLE
                binding.bodyDesc.visibility = View.VISIBLE
                startCountDown(pvo.remainDisplayTime)
            }

            // The literal "d%" is replaced with draw_number before HTML parsing; the string is not
            // used as a format string.
            binding.prizeTitle.text = Html.fromHtml(context.getString(R.string.pisoo_string_lottery_prize_title).replace("d%", pvo.draw_number.toString()))
            val allItems = pvo.items

            // Builds nine cells in row-major order, with the local start cell at position 4. When
            // items is null, the adapter keeps its previous prizes.
            if(allItems != null) {
                val list = arrayListOf<LotteryPrizeItem>()
                for (i in 0..8) {
                    if (i == 4) list.add(
                        LotteryPrizeItem(
                            type = LotteryPrizeItem.TYPE_LOCAL_START
                        )
                    ) else list.add(findPrizeAt(i, allItems))
                }
                lotteryPrizeAdapter.setPrizes(list)
            }



        }
    }

    /**
     * index must be a posMap key (0–8). Index 3 maps to 7 and so looks for rank 8; the first item
     * with that rank wins, and no match yields an empty placeholder cell.
     */
    fun findPrizeAt(index: Int, allItems: List<LotteryPrizeItem>): LotteryPrizeItem {
        val targetRank = posMap[index]!! + 1
        allItems.forEach {
            if (it.rank == targetRank) {
                return it
            }
        }
        return LotteryPrizeItem(
            type = LotteryPrizeItem.TYPE_LOCAL_EMPTY
        )
    }
    /**
     * 0 means idle, 1 means spinning. It is declared after init, so its initializer runs after
     * setupLayout; it is only read from later callbacks.
     */
    private var spinState = 0

    /**
     * Returns the first pending won item, or null when the list is null or empty; a successful
     * claim removes that item, so the next call returns the one after it.
     */
    fun getOneWonItem() : LotteryUserResultVO? {
        val wonItems = currLotteryActivity?.won_items
        if (wonItems != null && wonItems.isNotEmpty()) {
            return wonItems[0]
        }
        return null
    }

    private fun claimPrize(c : LotteryPrizeItem) {
        // Shows loading only when the host is a BaseActivity; onEnd hides it under the same
        // condition.
        if(context is BaseActivity){
            (context as BaseActivity).showLoading()
        }
        CallNotificationHelper.addSubscription(this@LotteryView.context, PisooApplication.getAppInstance().accountApi
            .confirmUserWonItem(currLotteryActivity?.id ?: 0L, currWonItem.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<CommonRsp<*>>() {
                override fun onSuccess(resp: CommonRsp<*>) {
                    // Only response code 0 counts as success; any other code shows the network
                    // error toast.
                    if (resp.code == 0) {
                        currLotteryActivity?.let { pvo ->
                            pvo.won_items?.remove(currWonItem)
                            pvo.draw_number_remain = pvo.draw_number_remain - 1
                            val topText = context.getString(R.string.pisoo_string_lottery_start_times, pvo.draw_number_remain)
                            lotteryPrizeAdapter.setTopText(topText)

                            // The stored operational activity keeps its wrapper, with this lottery in it.
                            val stored = JsonUtils.fromJson(PisooPrefs.getOperationalActivity(), OperationalActivityVo::class.java) ?: OperationalActivityVo()
                            stored.lottery = pvo
                            PisooPrefs.setOperationalActivity(JsonUtils.toJson(stored))
                            if(pvo.draw_number_remain == 0){
                                PisooApplication.getEventBus().post(PisooEventLotteryActivityChange())
                            }
                        }
                        this@LotteryView.showResultDialog(c)
                    } else ToastUtils.showToast(context.getString(R.string.pisoo_string_network_error))
                }

                override fun onFailure(msg: String) {
                    ToastUtils.showToast(context.getString(R.string.pisoo_string_network_error))
                }

                override fun onStart() {
                    super.onStart()
                }

                // Clears the grid highlight and hides loading.
                override fun onEnd() {
                    super.onEnd()
                    lotteryPrizeAdapter.highlight(-1)
                    if(context is BaseActivity) {
                        (context as BaseActivity).hideLoading()
                    }
                }
            }))

    }
}
