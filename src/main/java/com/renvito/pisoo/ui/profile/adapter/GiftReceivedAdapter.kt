/*
 * Shows received gifts as an icon with an "x" count. setItems replaces the items list and redraws,
 * and each holder reads its gift by position during bind. Tapping a row stores the selection in
 * the base adapter, redraws every row and passes the gift to the base click listener.
 */
package com.renvito.pisoo.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AdapterBase
import app.base.ChatBoxEvents
import com.renvito.pisoo.data.ProfileGift
import image.ImageLoader
import app.binding.GiftReceivedRoomGiftBinding

class GiftReceivedAdapter(private var context: Context) : AdapterBase() {

    private val items: ArrayList<ProfileGift> = arrayListOf()

    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    /**
     * Every holder this adapter creates is a GiftReceivedViewHolder, so the cast holds; bindItem
     * lets the base run before bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ChatBoxEvents, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents {
        val binding =
            GiftReceivedRoomGiftBinding.inflate(LayoutInflater.from(context), parent, false)
        return GiftReceivedViewHolder(binding)
    }

    /**
     * Always clears first, so null or empty input leaves an empty list, and a refresh follows
     * either way.
     */
    fun setItems(gifts: List<ProfileGift>?) {
        items.clear()
        if (gifts.isNullOrEmpty().not()) {
            items.addAll(gifts!!)
        }
        notifyDataSetChanged()
    }

    inner class GiftReceivedViewHolder(private val binding: GiftReceivedRoomGiftBinding) :
        ChatBoxEvents(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var roomGift: ProfileGift

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            // Reads from the shared list, so position must be valid for the current contents.
            roomGift = items[position]
            ImageLoader.load(
                roomGift.icon,
                binding.giftIcon,
                dp2px(48F),
                dp2px(48F),
            )
            // A total_count of 5 is shown as x5.
            binding.giftCount.text = "x${roomGift.total_count}"
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(view: View?) {
            // Stores the adapter position as selected and redraws every row before handing the
            // bound position and gift to the base click listener.
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            clickListener?.onItemClick(position, roomGift)
        }
    }

}
