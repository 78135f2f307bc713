/*
 * Shows gifts as pages, one RecyclerView item per page, where each GiftType supplies pageCount
 * consecutive pages. setGiftTypes replaces the types and rebuilds a flat list of all gifts. View
 * holders use that list to keep at most one gift selected across every type, and each selection
 * rebinds the whole adapter.
 */
package com.renvito.pisoo.ui.call.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AdapterBase
import app.base.ChatBoxEvents
import com.renvito.pisoo.data.Gift
import com.renvito.pisoo.data.GiftType
import com.renvito.pisoo.ui.call.view.GiftPageView
import helper.CallNotificationHelper

class GiftAdapter(private val context: Context) : AdapterBase() {

    private var giftTypes: List<GiftType> = arrayListOf()
    private val gifts = arrayListOf<Gift>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents = GiftViewHolder(GiftPageView(context))

    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ChatBoxEvents, position)
    }

    override fun getItemCount(): Int = giftTypes.sumOf { it.pageCount }

    /**
     * Returns the adapter position of the first page of the type at index. For example, page
     * counts 2 and 3 give 0 for index 0 and 2 for index 1. The index must not exceed the number of
     * types.
     */
    fun getPageStartIndex(index: Int): Int {
        var acc = 0
        for (i in 0 until index) {
            acc += giftTypes[i].pageCount
        }

        return acc
    }

    fun setGiftTypes(types: List<GiftType>) {
        giftTypes = types
        // Cleared first so gifts from earlier types do not linger; types with null gifts add
        // nothing.
        gifts.clear()
        types.forEach {
            val gifts = it.gifts
            if (gifts != null) {
                this.gifts.addAll(gifts)
            }
        }
        notifyDataSetChanged()
    }

    inner class GiftViewHolder(itemView: View) : ChatBoxEvents(itemView),
        View.OnClickListener {
        private val pageView = itemView as GiftPageView
        private var pageIndex = 0

        private fun selectGift(adapter: GiftAdapter, gift: Gift) {
            // Clears the flag on every gift of every type before setting it on the tapped one.
            val gifts = adapter.gifts
            gifts.forEach {
                it.selected = false
            }
            gift.selected = true
            adapter.notifyDataSetChanged()
        }

        init {
            val view = itemView
            CallNotificationHelper.setWidth(view, context.getResources().getDisplayMetrics().widthPixels)
            setClickListener(this)
        }

        override fun bind(index: Int) {
            val giftAdapter = this@GiftAdapter

            pageView.onClickItemLayout = { selectGift(giftAdapter, it) }
            CallNotificationHelper.setWidth(itemView, context.getResources().getDisplayMetrics().widthPixels)
            pageIndex = index
            // Find the gift type owning this page and show that page of its gifts.
            var acc = 0
            for (giftType in this@GiftAdapter.giftTypes) {
                acc += giftType.pageCount
                if (index < acc) {
                    // index - acc + pageCount is the page within this type. With page counts 2 and
                    // 3, index 3 fails at acc 2, then at acc 5 gives 3 - 5 + 3 = 1, the second
                    // page of the second type. An index past the last page sets nothing.
                    pageView.setGifts(giftType.getPageData(index - acc + giftType.pageCount))
                    break
                }
            }
        }

        override fun onClick(view: View) {
            this@GiftAdapter.notifyDataSetChanged()
        }
    }
}
