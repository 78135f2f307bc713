/*
 * Shows one incoming gift banner through a fixed cycle. showGift fills in the sender, icon, count
 * and a background chosen by animation_type, then slides the view in. The view holds for the
 * gift's min_duration or max_duration, then slides out and calls playListener.onEnd. isPlaying
 * covers the whole cycle and displayStartTime covers the hold phase, so a repeat of the same gift
 * from the same sender only updates the count. tryFinishDisplay lets a caller cut the hold short
 * once min_duration has passed.
 */
package com.renvito.pisoo.ui.call.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import util.DensityUtils
import com.renvito.base.BaseApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.SendingGift
import animator.ViewAnimator
import image.ImageLoader
import app.binding.GiftItemDisplayBinding

class LiveGiftItemDisplayView : FrameLayout {
  companion object {
    private var DISPLAY_DURATION = 3000L
  }

  private val binding = GiftItemDisplayBinding.inflate(LayoutInflater.from(context), this, false).also {
    addView(it.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  }

  // 显示开始时间
  var displayStartTime: Long = 0

  // 动画是否正在播放
  var isPlaying = false
  /**
   * Pending hold-timeout task, which tryFinishDisplay cancels and replaces.
   */
  var displayRunnable: Runnable? = null
  var playListener: PlayListener? = null

  /**
   * Set by showGift. tryFinishDisplay reads it without a check, so showGift must have run first.
   */
  lateinit var sendingGift: SendingGift

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

  private fun getViewWidth(): Float {
    // Before the first layout the width is 0, so a 195dp default is used for the off-screen
    // offsets.
    return if (width <= 0) {
      DensityUtils.dpToPx(BaseApplication.getInstance(), 195f).toFloat()
    } else {
      width.toFloat()
    }
  }

  /**
   * 滑入动画
   * @param isReda 是否按最短时长停留
   */
  private fun slideIn(isReda: Boolean) {
    visibility = VISIBLE
    isPlaying = true
    // Starts one view width left of its place and overshoots by 20dp in 300ms. It then settles
    // back while the count shrinks from 4x to normal size in 100ms.
    ViewAnimator.animate(this)
        .translationX(-getViewWidth(), DensityUtils.dpToPx(context, 20f).toFloat())
        .duration(300)
        .thenAnimate(binding.giftCount)
        .scale(4f, 1f)
        .duration(100)
        .andAnimate(this)
        .translationX(DensityUtils.dpToPx(context, 20f).toFloat(), 0f)
        .duration(100)
        .onStop { onSlideInEnd(isReda) }
        .start()
  }

  /**
   * 滑入动画结束，开始停留计时
   * @param isReda 是否按最短时长停留
   */
  private fun onSlideInEnd(isReda: Boolean) {
    post { startDisplayTimer(isReda) }
  }

  /**
   * 等待停留结束后，执行滑出动画
   * @param isReda 是否按最短时长停留
   */
  private fun startDisplayTimer(isReda: Boolean) {
    displayStartTime = System.currentTimeMillis()
    displayRunnable = Runnable { onDisplayTimeout() }
    postDelayed(displayRunnable, if (isReda) sendingGift.gift.min_duration else sendingGift.gift.max_duration)
  }

  private fun onDisplayTimeout() {
    slideOut()
  }

  private fun slideOut() {
    // In RTL the view leaves past the right screen edge; otherwise it moves one width past the
    // left edge.
    val targetX = if (isRtl()) {
      resources.displayMetrics.widthPixels + getViewWidth()
    } else {
      -getViewWidth()
    }
    ViewAnimator.animate(this)
        .translationX(0f, targetX)
        .duration(300)
        .onStop { onSlideOutEnd() }
        .start()
  }

  private fun onSlideOutEnd() {
    post { resetDisplayStartTime() }
    isPlaying = false
    playListener?.onEnd()
  }

  private fun resetDisplayStartTime() {
    displayStartTime = 0
  }

  private fun onResumeSlideOut() {
    slideOut()
  }

  private fun isRtl(): Boolean {
    return ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL
  }

  fun show(gift: SendingGift?, isRed: Boolean): LiveGiftItemDisplayView {
    return showGift(gift, isRed, false)
  }

  fun showGift(gift: SendingGift?, isRed: Boolean, leave: Boolean): LiveGiftItemDisplayView {
    if (gift == null) return this
    // For the same sender and gift while still playing, only the count changes and the hold timer
    // is not restarted. The count pulses only during the hold phase, not while sliding in.
    if (isSameGift(gift)) {
      sendingGift.quantity = gift.quantity
      binding.giftCount.text = "x${sendingGift.quantity}"
      if (displayStartTime > 0) {
        ViewAnimator.animate(binding.giftCount)
            .scale(4f, 1f)
            .duration(100)
            .start()
      }
      return this
    }

    sendingGift = gift

    visibility = View.VISIBLE
    binding.userName.text = sendingGift.fromNickName()
    binding.sendTo.text = context.getString(R.string.pisoo_string_send_to)
    ImageLoader.load(
        sendingGift.fromAvatarUrl(),
        binding.userHead,
        DensityUtils.dpToPx(context, 36f),
        DensityUtils.dpToPx(context, 36f)
    )
    ImageLoader.load(
        sendingGift.gift.icon,
        binding.giftIcon,
        DensityUtils.dpToPx(context, 48f),
        DensityUtils.dpToPx(context, 48f)
    )
    binding.giftCount.text = "x${sendingGift.quantity}"

    when (sendingGift.gift.animation_type) {
      1 -> {
        binding.userBg.setBackgroundResource(R.drawable.pisoo_drawable_bg_gift_item_middle)
      }
      2 -> {
        binding.userBg.setBackgroundResource(R.drawable.pisoo_drawable_bg_gift_item_big)
      }
      else -> {
        binding.userBg.setBackgroundResource(R.drawable.pisoo_drawable_bg_gift_item_normal)
      }
    }

    slideIn(isRed)
    return this
  }

  fun tryFinishDisplay(): Boolean {
    // Time past the minimum hold. With a 1000ms min_duration, 2500ms shown gives 1500 and the view
    // slides out now; 400ms shown gives -600 and the slide-out is rescheduled for 600ms later. If
    // the hold has not started, displayStartTime is 0, the value is large, and the view slides out
    // at once.
    val leftTime = System.currentTimeMillis() - displayStartTime - sendingGift.gift.min_duration
    return if (leftTime >= 0) {
      removeCallbacks(displayRunnable)
      slideOut()
      true
    } else {
      removeCallbacks(displayRunnable)
      displayRunnable = Runnable { onResumeSlideOut() }
      postDelayed(displayRunnable, -leftTime)
      false
    }
  }

  fun isSameGift(sendingGift: SendingGift): Boolean {
    // isPlaying is checked first, so the lateinit sendingGift is not read before any gift has been
    // shown.
    return isPlaying && sendingGift.isFromSamePersonAndSameGift(this.sendingGift)
  }

  fun withPlayListener(listener: PlayListener): LiveGiftItemDisplayView {
    playListener = listener
    return this
  }

  interface PlayListener {
    fun onEnd()
  }
}
