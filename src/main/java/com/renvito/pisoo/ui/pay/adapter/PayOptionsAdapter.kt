/*
 * Shows the payment modes in a list with one checked row, which getSelectedPrice returns.
 * updateItems replaces the rows and may store a product id. Each bind draws the check state and
 * sets the price text. For pay_mode 4 with a stored id, the price comes from
 * BillingManager.queryGoogleProduct, with convertPrice as the fallback. Tapping a row records its index
 * and redraws every row.
 */
package com.renvito.pisoo.ui.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.binding.PayOptionItemBinding
import com.android.billingclient.api.ProductDetails
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.PayModePrice
import com.renvito.pisoo.ui.pay.BillingManager
import image.ImageLoader
import app.call2.CallItemViewHolder

/**
 * 选择支付选项
 */
class PayOptionsAdapter(context: Context) : PisooRecyclerAdapter(context) {
    private val items = ArrayList<PayModePrice>()
    /**
     * Index into items of the checked row. It starts at 0, so the first option is checked before
     * any tap, and updateItems does not reset it.
     */
    private var selectedIndex = 0

    // 商品的GPID 谷歌支付设置的
    private var googleProdId: String = ""

    override fun bindHolder(holder: CallItemViewHolder, position: Int) {
        super.bindHolder(holder, position)
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null only for an empty list; right after the first updateItems it returns the item
     * at index 0.
     */
    fun getSelectedPrice(): PayModePrice? {
        return if (items.isEmpty()) null else items[selectedIndex]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CallItemViewHolder {
        val bind = PayOptionItemBinding.inflate(inflater,parent,false)
        return PayOptionViewHolder(bind)
    }

    fun updateItems(prices: List<PayModePrice>?,googleProdId:String) {
        // An empty id keeps the previously stored one, so pay_mode 4 rows can still query the
        // store after a later update that passes no id.
        if (!TextUtils.isEmpty(googleProdId)) {
            this.googleProdId = googleProdId
        }
        // A null list leaves no rows; notifyDataSetChanged redraws everything because the whole
        // list was replaced.
        items.clear()
        prices?.let {
            items.addAll(it)
        }

        notifyDataSetChanged()
    }

    inner class PayOptionViewHolder(private val binding:PayOptionItemBinding) : CallItemViewHolder(binding.root),View.OnClickListener {
        /**
         * Row index from the last bindItem; onClick reads it to know which option was tapped.
         */
        private var position = 0

        init {
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            val price = items[position]
            binding.iconView.visibility = View.VISIBLE
            if (this.position == selectedIndex) {
                binding.checkIcon.setImageResource(R.drawable.pisoo_drawable_adapter_checked_icon)
                binding.root.setBackgroundResource(R.color.white_10p)
            } else {
                binding.checkIcon.setImageResource(R.drawable.pisoo_drawable_adapter_uncheck_icon)
                binding.root.setBackgroundResource(R.color.transparent)
            }

            ImageLoader.load(price.icon, binding.iconView, dpToPx(32.0f), dpToPx(32.0f))
            binding.nameView.text = price.name

            if (price.pay_mode == 4 && !TextUtils.isEmpty(this@PayOptionsAdapter.googleProdId)) {
                // The price is set inside the callback, to result.formattedPrice, or to convertPrice when
                // result is null.
                BillingManager.queryGoogleProduct(googleProdId) { result: ProductDetails.OneTimePurchaseOfferDetails? ->
                    "PayOptions Adapter thread:${Thread.currentThread().name} --- $result"
                    // Fall back to the server price when no store price is available
                    if (result == null) {
                        binding.priceView.text = price.convertPrice
                    } else {
                        binding.priceView.text = result.formattedPrice
                    }
                }
            } else {
                binding.priceView.text = price.convertPrice
            }
        }

        override fun onClick(v: View) {
            // Redrawing all rows moves the check mark: the old row rebinds unchecked and the
            // tapped row rebinds checked.
            this@PayOptionsAdapter.selectedIndex = position
            notifyDataSetChanged()
        }
    }
}
