/*
 * Shows a draggable floating entry for one operational activity, either a lottery or a
 * first-charge offer, and opens a matching slide-up panel when it is tapped or when asked to.
 * updateActivity stores the current OperationalActivityVo, shows the matching float, starts its
 * once-per-second countdown and closes the panel of the other activity kind. Each countdown is an
 * RxJava interval Flowable observed on the main thread and kept in a Disposable field, which is
 * disposed before a restart and in dismissPanels. The companion object holds the panel callbacks
 * and the touch handler, which reach private state through the LotteryFloatView passed to them.
 * currOperationalActivity is lateinit, so updateActivity must run before any click or panel call.
 */
package com.renvito.pisoo.ui.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import util.DensityUtils

import com.renvito.base.BaseApplication
import com.renvito.base.ui.BaseActivity
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.FirstChargeActivityVO
import com.renvito.pisoo.data.LotteryActivityVO
import com.renvito.pisoo.data.OperationalActivityVo
import com.renvito.pisoo.data.event.PisooEventLotteryActivityChange

import app.binding.FirstChargeBinding
import app.binding.LotteryFloatViewBinding
import app.binding.LotteryPanelBinding

import app.call2.PisooPrefs
import app.call2.SlideUpPanel

import animator.ViewAnimator

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

import java.util.concurrent.TimeUnit

import display.DisplayUtils

import helper.CallNotificationHelper

class LotteryFloatView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in setupBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LotteryFloatViewBinding
    /**
     * Reference to the last lottery panel created; updateActivity sets it to null after dismissing
     * it when the activity turns into a first-charge one.
     */
    var lotteryPanel: SlideUpPanel? = null
    var firstChargePanel: SlideUpPanel? = null
    /**
     * Assigned in updateActivity; every entry, click and panel method reads it.
     */
    lateinit var currOperationalActivity: OperationalActivityVo
    /**
     * lastRaw holds the pointer position of the previous touch event, for incremental moves;
     * downRaw holds the ACTION_DOWN position, for telling a drag from a tap on release.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Stay zero until the first layout with a nonzero size, so the initial corner placement in
     * onLayout runs only once.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0
    var startCountDownObserver: Disposable? = null
    var firstChargeCountDownObserver: Disposable? = null
    /**
     * Drawable ids of the twelve background frames in order, filled in init.
     */
    private val animationFrames: ArrayList<Int>
    /**
     * Horizontal inset used when clamping and snapping, 0 dp converted to pixels.
     */
    private var edgeMarginStart : Float = DensityUtils.dp2px(BaseApplication.getAppContext(), 0f).toFloat()
    /**
     * Vertical inset, 100 dp in pixels; with a density of 3 this is 300 px, and dragging keeps the
     * float at least that far from the top and bottom.
     */
    private var edgeMarginTop : Float = DensityUtils.dp2px(BaseApplication.getAppContext(), 100f).toFloat()

    /**
     * Only this constructor calls setupBinding. The init block runs before this body, so
     * animationFrames is ready by then.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        setupBinding()
    }

    /**
     * Looks the frames up by name, suffix 1 through 12; getIdentifier returns 0 for a name it
     * cannot find.
     */
    init {
        val tmp: ArrayList<Int> = ArrayList<Int>()

        for (i in 1..12) {
            tmp.add(
                BaseApplication.getApplication().resources.getIdentifier(
                    "pisoo_drawable_lottery_floating_bg_animation_${i}",
                    "drawable",
                    BaseApplication.getApplication().packageName
                )
            )
        }
        animationFrames = tmp
    }

    /**
     * Exactly one of the two floats is visible; any activity that is not a lottery is handled as a
     * first-charge one.
     */
    private fun updateFloatVisibility() {
        if (currOperationalActivity.isLottery) {
            binding.firstChargeFloat.visibility = GONE
            binding.lotteryFloat.visibility = VISIBLE
            updateLotteryEntry()
        } else {
            binding.firstChargeFloat.visibility = VISIBLE
            binding.lotteryFloat.visibility = GONE
            updateFirstChargeEntry()
        }
    }


    private fun updateFirstChargeEntry() {
        // With no first_charge data the float stays at its current scale and no countdown starts.
        currOperationalActivity.first_charge  ?: return
        startFirstChargeCountDown()
        binding.firstChargeFloat.scaleX = 0.6f
        binding.firstChargeFloat.scaleY = 0.6f
    }

    private fun updateLotteryEntry() {
        var vo = currOperationalActivity.lottery  ?: return
        // An activity already joined shows the slogan instead of the countdown, and no lottery
        // countdown is started.
        if (vo.participated) {
            binding.lotteryFloatCountDown.visibility = GONE
            binding.lotteryFloatSlogonText.visibility = VISIBLE
        } else {
            binding.lotteryFloatCountDown.visibility = VISIBLE
            binding.lotteryFloatSlogonText.visibility = GONE
            startLotteryCountDown(vo.remainDisplayTime)
        }
        // Stopping before setFrames means repeated updates restart the animation. Twelve frames at
        // 200 each give a 2400 cycle.
        binding.lotteryFloatBg.stop()
        binding.lotteryFloatBg.setFrames(animationFrames, 200)
        binding.lotteryFloatBg.play(true)
    }

    private fun setupBinding() {
        // Inflated without attaching, then added with WRAP_CONTENT so the root takes the size of
        // its content.
        binding = LotteryFloatViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(
            binding.root, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // A touch listener returning false lets the view's own touch handling, and so the click
        // listener set in updateActivity, still run; handleDrag returns true only to swallow the
        // release at the end of a drag.
        binding.rootLayout.setOnTouchListener { view, event ->
            handleDrag(this, view, event)
        }
    }

    /**
     * Runs one second after updateActivity asks for it; nothing is shown if the host BaseActivity
     * is finishing or not in the foreground, or if the context is not a BaseActivity.
     */
    private fun showFirstChargeIfIdle(view: LotteryFloatView) {
        var context = view.getContext()
        if (context is BaseActivity) {
            if (context.isFinishing() || !context.isForeground()) {
                return
            }
            view.showFirstChargePanel()
        }
    }

    /**
     * 展开首充
     */
    private fun showFirstChargePanel() {
        // Each call builds a fresh binding and panel and replaces the reference in
        // firstChargePanel.
        val vo = currOperationalActivity.first_charge ?: return
        val binding = FirstChargeBinding.inflate(LayoutInflater.from(context), this, false)

        // The content callback binds the view, the attach callback sets the panel height to the
        // screen height, and dismissal cancels the panel view's countdown.
        firstChargePanel = SlideUpPanel(context)
            .setCustomContent(binding.rootLayout, content@{ v1, panel ->
                configureFirstChargePanel(
                    binding, vo, v1, panel
                )
            })
            .setOnAttached { panel ->
                adjustFirstChargePanelHeight(
                    binding,
                    panel
                )
            }
            .setOnDismiss { startFirstChargeAnimation(binding) }
            .setEnterAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pisoo_anim_slide_in_bottom_right
                )
            )
            .setExitAnimation(
                AnimationUtils.loadAnimation(context, R.anim.pisoo_anim_slide_out_bottom_right)
            ).show()
    }

    /**
     * 展开抽奖
     */
    fun showLotteryPanel() {
        // Same build sequence as the first-charge panel; on attach the lottery id is stored as
        // shown in PisooPrefs.
        val info = currOperationalActivity.lottery ?: return
        val binding = LotteryPanelBinding.inflate(LayoutInflater.from(context), this, false)
        lotteryPanel = SlideUpPanel(context)
            .setCustomContent(binding.rootLayout, content@{ v1, panel ->
                configureLotteryPanel(
                    binding,
                    info,
                    v1,
                    panel
                )
            })
            .setOnAttached(consumer@{ panel ->
                markLotteryActivityShown(
                    info,
                    panel
                )
            })
            .setOnDismiss { startLotteryAnimation(binding) }
            .setEnterAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pisoo_anim_slide_in_bottom_right
                )
            )
            .setExitAnimation(
                AnimationUtils.loadAnimation(context, R.anim.pisoo_anim_slide_out_bottom_right)
            ).show()
    }

    /**
     * 开启抽奖倒计时
     */
    fun startLotteryCountDown(interval: Long) {
        // Disposing the old subscription first keeps one ticker running. interval(0, 1 s) emits 0
        // at once, then 1, 2 and so on every second.
        CallNotificationHelper.dispose(startCountDownObserver)
        // interval is in milliseconds: with 5000 the ticks 0 to 4 show 5, 4, 3, 2 and 1 seconds,
        // and tick 5 ends the countdown.
        startCountDownObserver = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(StartCountDownSubscriber(interval, this))
        CallNotificationHelper.bindLifecycle(context, startCountDownObserver)
    }

    /**
     * 开启首充活动倒计时
     */
    fun startFirstChargeCountDown() {
        // Replaces any running first-charge ticker, as the lottery countdown does.
        CallNotificationHelper.dispose(firstChargeCountDownObserver)
        firstChargeCountDownObserver = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Any>() {
                fun tick(int: Long) {
                    var binding = getBinding(this@LotteryFloatView)
                    // The text comes from FirstChargeActivityVO.getCountDownDuration() on every
                    // tick rather than from the tick count, converted from milliseconds to
                    // seconds.
                    binding.firstChargeFloatCountDown.text =
                        CallNotificationHelper.formatTime(FirstChargeActivityVO.getCountDownDuration() / 1000)
                    // Ticks 0, 6, 12 and so on pulse the image from 1 to 1.3 and back over 1500
                    // ms.
                    if (int % 6 == 0L) {
                        ViewAnimator.animate(binding.firstChargeImg)
                            .scale(1f, 1.3f, 1f)
                            .duration(1500).start()
                    }
                }

                // Completion and errors are ignored, so an error stops the countdown silently.
                override fun onComplete() = Unit

                override fun onError(throwable: Throwable?) = Unit

                override fun onNext(long: Any) {
                    tick((long as Number).toLong())
                }
            })
        CallNotificationHelper.bindLifecycle(context, firstChargeCountDownObserver)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // On the first sized layout the root is placed at the bottom-right: with width 1080 and a
        // root 200 wide, x becomes 880. Later layouts skip this and keep a dragged position.
        if (layoutHeight == 0 || layoutWidth == 0) {
            "LotteryFloatView onLayout width:${width} == height:${height}"
            layoutHeight = height
            layoutWidth = width
            val maxY = height - binding.rootLayout.height
            val maxX = width - binding.rootLayout.width
            binding.rootLayout.x = maxX.toFloat()
            binding.rootLayout.y = maxY.toFloat()
        }
    }

    /**
     * 更新活动
     * @param lotteryActivityVO 活动
     * @param showDetail 是否自动点开活动
     */
    fun updateActivity(lotteryActivityVO: OperationalActivityVo, showDetail: Boolean) {
        currOperationalActivity = lotteryActivityVO
        // The click listener is set here, so taps do nothing until the first update.
        binding.rootLayout.setOnClickListener { view -> onFloatClicked(this, view) }
        updateFloatVisibility()

        //当前不是抽奖，关闭抽奖
        if (currOperationalActivity.isFirstCharge) {
            if (lotteryPanel != null) {
                lotteryPanel?.dismiss()
                lotteryPanel = null
            }
        }
        //当前不是首充活动，关闭首充
        if (currOperationalActivity.isLottery) {
            if (firstChargePanel != null) {
                firstChargePanel?.dismiss()
                firstChargePanel = null
            }
        }
        // A lottery panel still open is rebound to the new lottery data instead of being rebuilt.
        if (lotteryPanel != null && lotteryPanel!!.isShowing()) {
            val vo = currOperationalActivity.lottery
            if (vo != null) {
                var lotteryView =
                    lotteryPanel!!.rootView.findViewById<LotteryView>(R.id.lottery_view)
                lotteryView.bindActivity(vo)
            }
        }
        // Auto-opening happens only when showDetail is true and no panel of that kind is showing;
        // the first-charge panel waits one second and checks the host activity first.
        if (currOperationalActivity.isLottery) {
            if (lotteryPanel == null || (lotteryPanel != null && !lotteryPanel!!.isShowing())) {
                if (showDetail) showLotteryPanel()
            }
        }
        if (currOperationalActivity.isFirstCharge) {
            if (firstChargePanel == null || (firstChargePanel != null && !firstChargePanel!!.isShowing())) {
                if (showDetail)
                    postDelayed({ showFirstChargeIfIdle(this) }, 1000)
            }
        }
    }

    /**
     * Panel references are kept after dismissal, so later isShowing checks in updateActivity still
     * see them.
     */
    fun dismissPanels() {
        if (lotteryPanel != null) lotteryPanel!!.dismiss()
        CallNotificationHelper.dispose(startCountDownObserver)
        startCountDownObserver = null
        if (firstChargePanel != null) firstChargePanel!!.dismiss()
        CallNotificationHelper.dispose(firstChargeCountDownObserver)
        firstChargeCountDownObserver = null
    }

    /**
     * 抽奖倒计时，结束后通知活动变更
     */
    private class StartCountDownSubscriber(
        private val remainTime: Long,
        private val floatView: LotteryFloatView
    ) : DisposableSubscriber<Any>() {
        /**
         * remain is in milliseconds. At zero or below it disposes itself through the float view's
         * field and posts PisooEventLotteryActivityChange on the application event bus; otherwise
         * it shows whole seconds.
         */
        fun tick(count: Long) {
            val remain = remainTime - count * 1000
            if (remain <= 0L) {
                CallNotificationHelper.dispose(floatView.startCountDownObserver)
                floatView.startCountDownObserver = null
                PisooApplication.getEventBus().post(PisooEventLotteryActivityChange())
            } else {
                getBinding(floatView).lotteryFloatCountDown.text =
                    CallNotificationHelper.formatTime(remain / 1000)
            }
        }

        override fun onComplete() = Unit

        override fun onError(throwable: Throwable?) = Unit

        override fun onNext(value: Any) {
            tick((value as Number).toLong())
        }
    }

    companion object {
        /**
         * Wires the close button to dismiss the panel, binds the lottery data and sets the panel's
         * outmost_container background to R.color.black_80p.
         */
        private fun configureLotteryPanel(
            binding: LotteryPanelBinding,
            vo: LotteryActivityVO,
            view: View,
            auvCommonPanel: SlideUpPanel
        ) {

            binding.lotteryView.setCloseEvent { view -> closePanel(auvCommonPanel, view) }
            binding.lotteryView.bindActivity(vo)
            auvCommonPanel.rootView.findViewById<View>(R.id.outmost_container)
                .setBackgroundColor(BaseApplication.getResColor(R.color.black_80p))
        }

        private fun closePanel(auvCommonPanel: SlideUpPanel, view: View) {
            auvCommonPanel.dismiss()
        }

        private fun markLotteryActivityShown(vo: LotteryActivityVO, auvCommonPanel: SlideUpPanel) {

            // Records the lottery id as shown when the panel is attached.
            PisooPrefs.setLotteryAcShowed(vo.id, true)
        }

        private fun startLotteryAnimation(binding: LotteryPanelBinding) {

            // Runs when the lottery panel is dismissed and cancels the LotteryView's own
            // countdown.
            binding.lotteryView.cancelCountDown()
        }

        private fun configureFirstChargePanel(
            binding: FirstChargeBinding,
            vo: FirstChargeActivityVO,
            view: View,
            auvCommonPanel: SlideUpPanel
        ) {
            binding.firstChargeView.setCloseEvent { view -> closeFirstChargePanel(auvCommonPanel, view) }
            binding.firstChargeView.bindActivity(vo)
            // Same wiring as the lottery panel, with R.color.black_60p as the background.
            auvCommonPanel.rootView.findViewById<View>(R.id.outmost_container)
                .setBackgroundColor(BaseApplication.getResColor(R.color.black_60p))
        }

        private fun closeFirstChargePanel(auvCommonPanel: SlideUpPanel, view: View) {
            auvCommonPanel.dismiss()
        }

        private fun adjustFirstChargePanelHeight(
            binding: FirstChargeBinding,
            auvCommonPanel: SlideUpPanel
        ) {
            // Sets the content root to the full screen height before it is laid out.
            binding.rootLayout.layoutParams.height = DisplayUtils.getScreenHeight()
        }

        private fun startFirstChargeAnimation(binding: FirstChargeBinding) {
            binding.firstChargeView.cancelCountDown()
        }

        /**
         * 拖动悬浮窗，松手后吸附到左右边缘；只有抬起时的拖动才消费事件
         */
        private fun handleDrag(
            view: LotteryFloatView,
            v: View,
            event: MotionEvent
        ): Boolean {
            // The value set in the ACTION_MOVE branch is never returned, because only ACTION_UP
            // can return true.
            var dragging = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.lastRawX = event.rawX
                    view.lastRawY = event.rawY
                    view.downRawX = event.rawX
                    view.downRawY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves by the change since the previous event, not since ACTION_DOWN, so each
                    // move adds on top of the last.
                    val dx: Float = event.rawX - view.lastRawX
                    val dy: Float = event.rawY - view.lastRawY
                    var nx: Float = v.x + dx
                    // x is clamped to edgeMarginStart up to the container width minus
                    // edgeMarginStart; the dp2px(0) term adds nothing. The upper bound uses the
                    // container width, not the float's width.
                    if (nx < view.edgeMarginStart) {
                        nx = view.edgeMarginStart
                    }

                    v.x = if (nx > view.getWidth() - DensityUtils.dp2px(
                            view.context,
                            0f
                        ) - view.edgeMarginStart
                    )
                        view.getWidth() - DensityUtils.dp2px(
                            view.context,
                            0f
                        ) - view.edgeMarginStart
                    else nx
                    // y is clamped the same way with edgeMarginTop: with a height of 2000 and a
                    // 300 px margin, y stays between 300 and 1700.
                    var ny: Float = v.y + dy
                    if (ny < view.edgeMarginTop) {
                        ny = view.edgeMarginTop
                    }
                    v.y = if (ny > view.getHeight() - DensityUtils.dp2px(
                            view.context,
                            0f
                        ) - view.edgeMarginTop
                    )
                        view.getHeight() - DensityUtils.dp2px(
                            view.context,
                            0f
                        ) - view.edgeMarginTop
                    else ny
                    view.lastRawX = event.rawX
                    view.lastRawY = event.rawY
                    dragging = Math.abs(dx) > 10f || Math.abs(dy) > 10f
                }
                MotionEvent.ACTION_UP -> {
                    // On release the float snaps to the left edge if its x is left of the
                    // container centre, otherwise to the width minus 100 dp minus the margin: 1080
                    // - 300 - 0 = 780 at density 3.
                    if (v.x < view.width / 2) {
                        v.x = view.edgeMarginStart
                    } else {
                        v.x = view.width - DensityUtils.dp2px(
                            view.context,
                            100f
                        ) - view.edgeMarginStart
                    }
                    // A release more than 10 px from the ACTION_DOWN point on either axis counts
                    // as a drag, so the release is consumed and no click fires.
                    dragging = Math.abs(event.rawX - view.downRawX) > 10f || Math.abs(
                        event.rawY - view.downRawY
                    ) > 10f
                }
            }
            return if (event.action == MotionEvent.ACTION_UP) dragging else false
        }

        /**
         * Lets the countdown subscribers read the private binding.
         */
        private fun getBinding(view: LotteryFloatView): LotteryFloatViewBinding {
            return view.binding
        }

        private fun onFloatClicked(
            floatView: LotteryFloatView,
            view: View,
        ) {
            // Opens the panel for the current kind and then records a tracking event with value 1;
            // an activity of neither kind does nothing.
            if (floatView.currOperationalActivity.isLottery) {
                floatView.showLotteryPanel()
                PisooApplication.getInstance().trackEventWithValue("click_on_lottery_entry", 1)
            } else if (floatView.currOperationalActivity.isFirstCharge) {
                floatView.showFirstChargePanel()
                PisooApplication.getInstance().trackEventWithValue("click_on_first_recharge_video", 1)
            }
        }

    }
}
