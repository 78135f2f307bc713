/*
 * Backs a RecyclerView of coin charge offers and picks one of four row layouts from two things:
 * whether an item is a first-charge offer, and the style passed to the constructor.
 * getItemViewType tags each position, and onCreateViewHolder maps that tag and the style to a
 * holder. onBindViewHolder goes through bindHolder into the holder's bindItem, which reads the
 * adapter's shared items list. Each holder keeps its bound position and item, so a tap can pass
 * both to initView.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChargeItemBinding
import app.binding.ChargeListItemBinding
import app.binding.PromptAcFirstItemBinding
import app.binding.PromptFirstItemBinding
import app.call2.CallItemViewHolder
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.CoinChargeData

class CoinChargeAdapter(context: Context, private var style: Int = 0) :
    PisooRecyclerAdapter(context) {
    /**
     * The adapter owns this list and every inner holder reads it at bind time; only replaceItems
     * changes it.
     */
    private var items: ArrayList<CoinChargeData> = ArrayList()

    companion object {}

    override fun bindHolder(holder: CallItemViewHolder, position: Int) {
        super.bindHolder(holder, position)
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * First-charge items get type 90 and all others get 91; onCreateViewHolder must test for the
     * same values.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        if (data.isFirstCharge()) {
            return 90
        }
        return 91
    }

    /**
     * Style 0 uses the PromptAcFirstItem or ChargeListItem layouts, and any other style uses
     * PromptFirstItem or ChargeItem, which makes four holders in all.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallItemViewHolder {
        if (viewType == 90) {
            if (style == 0) {
                val binding =
                    PromptAcFirstItemBinding.inflate(inflater, parent, false)
                return FirstChargeCardHolder(binding)
            } else {
                val binding =
                    PromptFirstItemBinding.inflate(inflater, parent, false)
                return ChargeCardHolder(binding)
            }
        }
        if (style == 0) {
            val binding =
                ChargeListItemBinding.inflate(inflater, parent, false)
            return ChargeListHolder(binding)
        } else {
            val binding =
                ChargeItemBinding.inflate(inflater, parent, false)
            return ChargeCompactHolder(binding)
        }
    }

    /**
     * A null list just empties the adapter; the list is told that its data changed, since the new
     * list may be shorter or longer than the old one.
     */
    fun replaceItems(list: List<CoinChargeData>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * The cast holds because every holder built in onCreateViewHolder extends CallItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as CallItemViewHolder, position)
    }

    /**
     * Full row for regular offers under style 0, showing the price, the name, a discount badge and
     * optional tips.
     */
    inner class ChargeListHolder(private val binding: ChargeListItemBinding) :
        CallItemViewHolder(binding.root), View.OnClickListener {
        /**
         * This is set only in bindItem, so a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var mData: CoinChargeData
        private var position = 0

        init {
            setClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int) {
            this.position = position
            this.mData = items[position]
            // The price text comes through the callback passed to getGoogleProduct rather than
            // being read from the item.
            mData.getGoogleProduct { binding.priceText.text = it }

            // Best offer takes priority over a discount: an item that is both shows only the
            // best-offer label, and an item that is neither hides the badge.
            if (this.mData.isBestOffer()) {
                binding.discountText.visibility = View.VISIBLE
                binding.discountText.text =
                    this@CoinChargeAdapter.context.getString(R.string.pisoo_string_best_offer)
            } else if (this.mData.showDiscount()) {
                val discount = this.mData.getDiscountStr()
                binding.discountText.visibility = View.VISIBLE
                // A newline and the word off are appended to the discount string, which makes a
                // two-line badge.
                binding.discountText.text = discount + "\noff"
            } else {
                binding.discountText.visibility = View.GONE
            }

            binding.chargeName.text = mData.getName()

            // isEmpty also treats null tips as empty, so the tips view is gone in both cases.
            if (TextUtils.isEmpty(mData.getTips())) {
                binding.chargeTips.visibility = View.GONE
            } else {
                binding.chargeTips.visibility = View.VISIBLE
                binding.chargeTips.text = mData.getTips()
            }
            setClickListener(this)
        }

        /**
         * Reports the stored position and item rather than looking them up again, so the values
         * are the ones from the last bind.
         */
        override fun onClick(view: View?) {
            initView.invoke(position, mData)
        }
    }

    /**
     * Compact row for regular offers under any non-zero style; it follows the same badge rules as
     * ChargeListHolder but shows no tips.
     */
    inner class ChargeCompactHolder(private val binding: ChargeItemBinding) :
        CallItemViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: CoinChargeData
        private var position = 0

        init {
            setClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int) {
            this.position = position
            this.mData = items[position]
            mData.getGoogleProduct { binding.price.text = it }

            if (this.mData.isBestOffer()) {
                binding.discountText.visibility = View.VISIBLE
                binding.discountText.text =
                    this@CoinChargeAdapter.context.getString(R.string.pisoo_string_best_offer)
            } else if (this.mData.showDiscount()) {
                val discount = this.mData.getDiscountStr()
                binding.discountText.visibility = View.VISIBLE
                binding.discountText.text = discount + "\noff"
            } else {
                binding.discountText.visibility = View.GONE
            }

            binding.chargeName.text = mData.getName()
            setClickListener(this)
        }

        override fun onClick(view: View?) {
            initView.invoke(position, mData)
        }
    }

    /**
     * First-charge card for non-zero styles, showing only the price and the name.
     */
    inner class ChargeCardHolder(private val binding: PromptFirstItemBinding) :
        CallItemViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: CoinChargeData
        private var position = 0

        init {
            setClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int) {
            this.position = position
            this.mData = items[position]
            mData.getGoogleProduct { binding.firstPrice.text = it }
            binding.firstName.text = mData.getName()
            setClickListener(this)
        }

        override fun onClick(view: View?) {
            initView.invoke(position, this.mData)
        }
    }

    /**
     * First-charge card for style 0; it binds the price and name the same way as ChargeCardHolder,
     * on a different layout.
     */
    inner class FirstChargeCardHolder(private val binding: PromptAcFirstItemBinding) :
        CallItemViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: CoinChargeData
        private var position = 0

        init {
            setClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(position: Int) {
            this.position = position
            this.mData = items[position]
            mData.getGoogleProduct { binding.firstPrice.text = it }
            binding.firstName.text = mData.getName()
            setClickListener(this)
        }

        override fun onClick(view: View?) {
            initView.invoke(position, this.mData)
        }
    }
}
