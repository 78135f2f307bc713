/*
 * Lays out up to eight GiftItemViews in a grid of four columns and two rows, giving each item
 * absolute margins inside a FrameLayout. The constructor fixes item size and spacing from the
 * screen width once. setGifts rebuilds all children from a list, and each item's tap is forwarded
 * to this page's onClickItemLayout.
 */
package com.renvito.pisoo.ui.call.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import util.DensityUtils
import com.renvito.base.BaseApplication
import com.renvito.pisoo.data.Gift

class GiftPageView(
    context: Context
) : FrameLayout(context) {
  private var verticalSpacing = DensityUtils.dpToPx(BaseApplication.getAppContext(), 6f)
  private var horizontalSpacing = 0
  private var itemWidth = DensityUtils.dpToPx(BaseApplication.getAppContext(), 84f)
  private var itemHeight = DensityUtils.dpToPx(BaseApplication.getAppContext(), 111f)

  var onClickItemLayout: (Gift) -> Unit = { giftModel -> ignoreGift(giftModel) }

  private fun ignoreGift(giftModel: Gift) {

  }

  init {
    // Width left after the 12dp padding on each side, split into four columns. The 84dp item width
    // shrinks to this when it is too wide.
    val maxItemWidth = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(context, 24f)) / 4f
    if (itemWidth > maxItemWidth) {
      itemWidth = maxItemWidth.toInt()
    }
    // Leftover width is spread over the three gaps. For example, 1356px available with 294px items
    // gives (1356 - 1176) / 3 = 60px.
    horizontalSpacing = ((context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(context, 24f) - itemWidth * 4) / 3f).toInt()
    setPadding(DensityUtils.dpToPx(context, 12f), 0, DensityUtils.dpToPx(context, 12f), 0)
  }

  fun setGifts(data: List<Gift>) {
    removeAllViews()
    // 宽度为可用宽度、高度为 1 的占位视图
    val divider = View(context)
    addView(divider, context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(context, 24f), 1)

    // forEachIndexed is inline, so the return exits setGifts entirely once index reaches 8.
    data.forEachIndexed { index, gift ->
      if (index >= 8) return

      GiftItemView(context).also { giftItemView ->
        giftItemView.onClickItemLayout = { targetGift ->
          dispatchSelect(targetGift)
        }
        giftItemView.bindGift(gift)
        val params = LayoutParams(itemWidth, itemHeight).apply {
          // Index 5 lands in column 1, row 1: one item width plus one gap from the start, and one
          // item height plus 6dp from the top.
          marginStart = (index % 4) * (itemWidth + horizontalSpacing)
          topMargin = (index / 4) * (itemHeight + verticalSpacing)
        }
        addView(giftItemView, params)
      }
    }
  }

  private fun dispatchSelect(selectGift: Gift) {
    onClickItemLayout(selectGift)
  }
}
