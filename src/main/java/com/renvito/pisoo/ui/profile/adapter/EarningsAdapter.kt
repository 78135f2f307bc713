/*
 * Lists account transactions with a title, an optional gift icon, a signed amount, a timestamp and
 * an optional call duration. Data enters the items list through addItems or replaceItems, and each
 * holder reads its entry by position when bound. A tap stores the selection in the base adapter,
 * redraws every row and forwards the transaction to the base click listener.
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
import com.renvito.pisoo.R
import com.renvito.pisoo.data.TransactionType
import com.renvito.pisoo.data.UserAccountTrans
import java.text.SimpleDateFormat
import java.util.Locale
import image.ImageLoader
import app.binding.AccountTransItemBinding

class EarningsAdapter(private var context: Context) : AdapterBase() {

    private val items: ArrayList<UserAccountTrans> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents {
        val binding = AccountTransItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return EarningsViewHolder(binding)
    }

    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ChatBoxEvents, position)
    }

    /**
     * Null or empty input is ignored with no refresh; otherwise entries are appended after the
     * existing ones.
     */
    fun addItems(datas: List<UserAccountTrans>?) {
        if (datas.isNullOrEmpty().not()) {
            items.addAll(datas!!)
            notifyDataSetChanged()
        }
    }

    /**
     * The parameter shadows the field, hence this.items for the backing list; clearing first means
     * null or empty input empties the display.
     */
    fun replaceItems(items: List<UserAccountTrans>?) {
        this.items.clear()
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class EarningsViewHolder(private val binding: AccountTransItemBinding) :
        ChatBoxEvents(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var accountTrans: UserAccountTrans

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            accountTrans = items[position]

            // Uses the raw info text when the type has no label from TransactionType.
            binding.title.text =
                TransactionType.getValueByKey(context, accountTrans.type) ?: accountTrans.info

            val giftIcon = accountTrans.extend.gift_icon
            // Both branches set visibility, so a recycled row never keeps a gift icon from an
            // earlier transaction.
            if (giftIcon.isNullOrEmpty()) {
                binding.giftIcon.visibility = View.GONE
            } else {
                binding.giftIcon.visibility = View.VISIBLE
                ImageLoader.load(giftIcon, binding.giftIcon, dp2px(22F), dp2px(22F))
            }
            // Negative amounts show white with formatAmount as given; zero and positive amounts
            // use the accent colour with "+ " in front.
            if (accountTrans.amount < 0) {
                binding.price.setTextColor(resolveColor(R.color.white))
                binding.price.text = accountTrans.formatAmount
            } else {
                binding.price.setTextColor(resolveColor(R.color.pisoo_color_5A5ADA))
                binding.price.text = "+ ${accountTrans.formatAmount}"
            }
            // Fixed pattern with Locale.US keeps digits and separators the same whatever the
            // device language.
            binding.transTime.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(accountTrans.create_time)
            val duration = accountTrans.extend.duration
            // Duration is split as seconds: 3725 gives h = 1, m = (3725 - 3600) / 60 = 2, s = 3725
            // - 3600 - 120 = 5, shown as 01:02:05; zero or less hides the label.
            if (duration > 0) {
                binding.videoTime.visibility = View.VISIBLE
                val h = duration / 3600
                val m = (duration - h * 3600) / 60
                val s = duration - h * 3600 - m * 60
                binding.videoTime.text =
                    "${context.getString(R.string.pisoo_string_duration)} ${
                        String.format(
                            Locale.US,
                            "%02d:%02d:%02d",
                            h,
                            m,
                            s
                        )
                    }"
            } else {
                binding.videoTime.visibility = View.GONE
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(view: View?) {
            // Stores the selection and redraws all rows before passing the transaction to the base
            // click listener.
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            clickListener?.onItemClick(position, accountTrans)
        }
    }

}
