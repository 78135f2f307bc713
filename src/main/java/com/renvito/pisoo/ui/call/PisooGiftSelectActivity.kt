/*
 * Picks a gift to send in a chat: lists the gifts of every loaded gift type and returns the one
 * tapped as the result extra "gift".
 */
package com.renvito.pisoo.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftSelectBinding
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.Gift
import gift.GiftManager

/**
 * Fills a four-column grid with the gifts of all GiftManager's gift types and ends the screen with
 * whichever gift is tapped. onCreate builds the list once from what GiftManager already holds. The
 * inner adapter binds one text cell per gift and sends its taps to onGiftPicked, which sets the
 * result and finishes. Callers go through start, which picks how the result comes back by the
 * caller's class.
 */
class PisooGiftSelectActivity : PisooActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GiftSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null type list or a null giftList contributes nothing, so gifts that are not yet
        // loaded leave the grid empty; the order is type by type.
        val gifts = GiftManager.getGiftTypes()?.flatMap { it.giftList ?: emptyList() } ?: emptyList()
        val list = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@PisooGiftSelectActivity, 4)
            adapter = GiftListAdapter(gifts)
        }
        binding.root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onGiftPicked(gift: Gift) {
        // The result carries the tapped gift under "gift" with RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("gift", gift))
        finish()
    }

    private inner class GiftListAdapter(private val gifts: List<Gift>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        /**
         * The click listener is reset on each bind, so a recycled cell always picks the gift at
         * its current position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val gift = gifts[position]
            (holder.itemView as TextView).text = "${gift.name}\n${gift.price}"
            holder.itemView.setOnClickListener { onGiftPicked(gift) }
        }
    }

    companion object {
        /**
         * Request code that start passes on both paths.
         */
        private const val REQUEST_GIFT = 3014

        /** Opens the picker from a PisooActivity; onResult gets the pick through its result listener. */
        fun start(activity: Activity, chatBoxId: Long, onResult: (Int, Int, Intent?) -> Boolean) {
            val intent = Intent(activity, PisooGiftSelectActivity::class.java).putExtra("chat_box_id", chatBoxId)
            // A PisooActivity routes the result to onResult, passing the three values through
            // unchanged.
            if (activity is PisooActivity) {
                activity.startActivityWithListener(intent, REQUEST_GIFT) { requestCode, resultCode, data ->
                    onResult(requestCode, resultCode, data)
                }
            } else {
                // Other activities get the result only in their own onActivityResult; onResult is
                // never called on this path.
                activity.startActivityForResult(intent, REQUEST_GIFT)
            }
        }
    }
}
