/*
 * Slide-up panel where the user rates a finished call with stars and optional tags, then submits
 * the result through the call socket API. show inflates the content, leaves the wiring to
 * bindContent and shows the panel. Star and tag listeners collect choices into userRating and selectedTagIds, and the
 * commit button sends them. A successful submit, or a dismiss when needFinishActivity is true,
 * finishes the hosting PisooActivity.
 */
package com.renvito.pisoo.ui.call.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import app.call2.SlideUpPanel
import app.binding.RatingPanelBinding
import app.socket.CallApi
import com.google.android.material.chip.Chip
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatCallRating
import com.renvito.pisoo.data.ChatCallRatingTag
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RatingsPanel(val context: Context) : SlideUpPanel(context) {
  /**
   * These choices live on the panel, so they carry over if show is called again on the same
   * instance.
   */
  private val selectedTagIds = HashSet<Int>()
  /**
   * Stays 0 until the user touches the stars, and 0 is what gets sent in that case.
   */
  private var userRating = 0

  fun show(chatCallRating: ChatCallRating, needFinishActivity: Boolean) {
    val binding = RatingPanelBinding.inflate(LayoutInflater.from(context))
    val contentView = binding.root

    setCustomContent(contentView) { panelRoot, slideUpPanel ->
      bindContent(binding, chatCallRating, panelRoot, slideUpPanel)
    }
    setOnDismiss {
      finishIfNeeded(needFinishActivity)
    }
    show()
  }

  private fun bindContent(
      binding: RatingPanelBinding,
      chatCallRating: ChatCallRating,
      panelRoot: View,
      slideUpPanel: SlideUpPanel
  ) {
    binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
      onStarRatingChanged(binding, ratingBar, rating, fromUser)
    }

    chatCallRating.tags.forEach { tag ->
      val chip = Chip(context)
      // Each tag becomes a checkable chip with all icons hidden, and its color selectors follow
      // the checked state.
      val stateList = ContextCompat.getColorStateList(chip.context, R.color.pisoo_color_selector_text_rating)
      chip.setTextColor(stateList)
      chip.setChipBackgroundColorResource(R.color.pisoo_color_selector_tag_rating)
      chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
      chip.gravity = Gravity.CENTER
      chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
      chip.isCheckable = true
      chip.isCloseIconVisible = false
      chip.isChipIconVisible = false
      chip.isCheckedIconVisible = false
      chip.text = tag.tag
      chip.setOnCheckedChangeListener { buttonView, isChecked ->
        onTagCheckedChanged(tag, buttonView, isChecked)
      }
      binding.tagLayout.addView(chip)
    }

    binding.cancel.setOnClickListener {
      onCloseClick(slideUpPanel)
    }
    binding.commit.setOnClickListener {
      onSubmitClick(chatCallRating)
    }
  }

  private fun onStarRatingChanged(
      binding: RatingPanelBinding,
      ratingBar: RatingBar,
      rating: Float,
      fromUser: Boolean
  ) {
    // Only user changes count; programmatic rating updates are ignored.
    if (!fromUser) {
      return
    }
    // Truncated, so 3.5 stars records 3. The description below changes only on whole-star values.
    userRating = rating.toInt()

    when (rating) {
      1.0f -> binding.ratingDesc.setText(R.string.pisoo_string_rating_star_1)
      2.0f -> binding.ratingDesc.setText(R.string.pisoo_string_rating_star_2)
      3.0f -> binding.ratingDesc.setText(R.string.pisoo_string_rating_star_3)
      4.0f -> binding.ratingDesc.setText(R.string.pisoo_string_rating_star_4)
      5.0f -> binding.ratingDesc.setText(R.string.pisoo_string_rating_star_5)
    }
  }

  private fun onTagCheckedChanged(
      tag: ChatCallRatingTag,
      buttonView: CompoundButton,
      isChecked: Boolean
  ) {
    if (isChecked) {
      // Stored in a HashSet, so a tag checked again keeps a single id.
      selectedTagIds.add(tag.id.toInt())
    } else {
      selectedTagIds.remove(tag.id.toInt())
    }
  }

  private fun onCloseClick(slideUpPanel: SlideUpPanel) {
    slideUpPanel.dismiss()
  }

  /**
   * Nothing is sent unless the context is a PisooActivity, and that activity takes ownership of
   * the subscription.
   */
  private fun onSubmitClick(chatCallRating: ChatCallRating) {
    (context as? PisooActivity)?.addSubscription(submitRating(chatCallRating))
  }

  private fun submitRating(chatCallRating: ChatCallRating): Disposable {
    val tagIdsStr = selectedTagIds.joinToString(",")
    StringBuilder("call_id:").apply {
      append(chatCallRating.call_id)
      append(" snap_id:")
      append(chatCallRating.snap_id)
      append(" userRating:")
      append(userRating)
      append(" tagIds:")
      append(tagIdsStr)
    }

    // Tag ids are sent as a list in HashSet iteration order, which need not match the order the
    // tags were checked.
    return CallApi.rateCall(chatCallRating.call_id, chatCallRating.snap_id, userRating, selectedTagIds.toList())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : SocketCommonObserver() {
          // Loading is shown before the base observer's start handling runs.
          override fun onStart() {
            (context as? PisooActivity)?.showLoading()
            super.onStart()
          }

          override fun onSuccess(s: SocketRsp) {
            (context as? PisooActivity)?.onStartWork()
            // The activity finishes only when showCommonRspFailMsg returns false.
            if (!s.showCommonRspFailMsg()) {
              finishActivity()
            }
          }
        })
  }

  private fun finishIfNeeded(needFinishActivity: Boolean) {
    if (needFinishActivity) {
      finishActivity()
    }
  }

  private fun finishActivity() {
    // context is a val, so this check smart-casts it for the finish call.
    if (context is PisooActivity) {
      context.finish()
    }
  }
}
