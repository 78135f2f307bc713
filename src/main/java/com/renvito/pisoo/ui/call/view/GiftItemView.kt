/*
 * Renders one gift cell and routes its two taps. Tapping the cell hands the bound gift to
 * onClickItemLayout, while tapping the send button posts a PisooEventSendGift for it on the
 * application event bus. Both taps do nothing until bindGift has stored a gift, and bindGift also
 * refreshes the name, icon, price and selection cover.
 */
package com.renvito.pisoo.ui.call.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import util.DensityUtils
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.Gift
import com.renvito.pisoo.data.event.PisooEventSendGift
import image.ImageLoader
import app.binding.GiftItemBinding

class GiftItemView(
  context: Context
) : FrameLayout(context) {
  /**
   * Inflated without attaching so it can be added with an explicit full-width, wrap-height layout.
   */
  private val binding = GiftItemBinding.inflate(LayoutInflater.from(context), this, false).also {
    addView(it.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  }

  private var gift: Gift? = null

  /**
   * Defaults to a no-op, and GiftPageView replaces it to forward selection to the page.
   */
  var onClickItemLayout: (Gift) -> Unit = { giftModel -> ignoreGift(giftModel) }
  private fun ignoreGift(giftModel: Gift) {

  }

  init {
    binding.giftItemLayout.setOnClickListener { handleSelectClick() }
    binding.sendGift.setOnClickListener { handleSendClick() }
  }

  private fun handleSelectClick() {
    gift?.let { onClickItemLayout(it) }
  }

  private fun handleSendClick() {
    gift?.let { PisooApplication.getEventBus().post(PisooEventSendGift(it)) }
  }

  fun bindGift(giftData: Gift) {
    gift = giftData
    visibility = View.VISIBLE
    binding.giftName.setText(giftData.name)
    ImageLoader.load(
      giftData.icon,
      binding.giftIcon,
      DensityUtils.dpToPx(context, 64f),
      DensityUtils.dpToPx(context, 64f)
    )
    binding.giftCoinPrice.text = giftData.price.toString()

    if (giftData.selected) {
      binding.selectCoverLayout.visibility = View.VISIBLE
    } else {
      binding.selectCoverLayout.visibility = View.GONE
    }
  }
}
