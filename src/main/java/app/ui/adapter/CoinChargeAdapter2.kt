/*
 * Adapts a list of CoinChargeData purchase options to rows in four layouts chosen by two switches:
 * the item's value picks the plain or banner view type, and the constructor's style picks the coin
 * or VIP layouts. Each holder reads its item by position when bound, copies text from the item,
 * and fills the price either straight from convertPrice or through an asynchronous
 * BillingManager.queryGoogleProduct lookup keyed by google_prod_id, whose callback writes the
 * price later. Clicking a row hands the bound position and item to initView from the base adapter.
 * setItems replaces the whole list and redraws every row.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.binding.BannerCoinItemBinding
import app.binding.CoinChargeItemBinding
import app.binding.VipDetailDialogBinding
import app.binding.VipSuperItemBinding
import app.call2.CallItemViewHolder
import com.android.billingclient.api.ProductDetails
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.ui.pay.BillingManager

/**
 * style is fixed for the adapter's lifetime, so every row uses either the VIP layouts or the coin
 * layouts, never a mix.
 */
class CoinChargeAdapter2(context: Context, private val style: Int) : PisooRecyclerAdapter(context) {

    /**
     * Holders index into this list when bound; only setItems changes it.
     */
    private val items = ArrayList<CoinChargeData>()

    override fun getItemCount() = items.size

    // Items with value 999999 use the banner layouts
    override fun getItemViewType(position: Int): Int {
        // Exact float equality: only a value of exactly 999999 yields type 2, and every other
        // value, nearby ones included, yields type 1.
        return if (items[position].value == 999999f) 2 else 1
    }

    companion object {}
    // style 200 selects the VIP layouts
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallItemViewHolder {
        // Four combinations: type 2 with style 200 gives VipBannerViewHolder, type 2 otherwise
        // BannerCoinViewHolder, type 1 with style 200 VipCoinViewHolder, type 1 otherwise
        // CoinViewHolder. Example: style 100 with value 999999 inflates BannerCoinItemBinding.
        if (viewType == 2) {
            if (style == 200) {
                val binding = VipSuperItemBinding.inflate(inflater, parent, false)
                return VipBannerViewHolder(binding)
            } else {
                val binding = BannerCoinItemBinding.inflate(inflater, parent, false)
                return BannerCoinViewHolder(binding)
            }
        } else {
            if (style == 200) {
                val binding = VipDetailDialogBinding.inflate(inflater, parent, false)
                return VipCoinViewHolder(binding)
            } else {
                val binding = CoinChargeItemBinding.inflate(inflater, parent, false)
                return CoinViewHolder(binding)
            }
        }
    }

    /**
     * The base adapter binds first, then the holder fills its own views.
     */
    override fun bindHolder(holder: CallItemViewHolder, position: Int) {
        super.bindHolder(holder, position)
        holder.bindItem(position)
    }

    /**
     * Copies the elements into the adapter's own list; null leaves it empty, and the full refresh
     * runs either way.
     */
    fun setItems(items: List<CoinChargeData>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    inner class CoinViewHolder(private val binding: CoinChargeItemBinding) : CallItemViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        /**
         * Tips visibility and the badge are set on every bind, so a reused holder never keeps a
         * badge or tips line from its previous item.
         */
        override fun bindItem(position: Int) {
            this.position = position
            data=items[position]
            binding.headText.text = data.convertHead
            binding.unitText.text = data.convertUnit
            binding.tipsLayout.visibility = if (TextUtils.isEmpty(data.tips)) View.GONE else View.VISIBLE
            binding.tipsText.text = data.tips
            // With a product id the price is written when the query callback runs, which may be
            // after this bind returns; without one, convertPrice is shown at once.
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                BillingManager.queryGoogleProduct(data.google_prod_id) {
                    applyPrice(it as ProductDetails.OneTimePurchaseOfferDetails?)
                }
            } else {
                binding.price.text = data.convertPrice
            }
            // isBestOffer wins over a discount: an item with both shows Best/Offer, and only a
            // non-best item lets showDiscount decide whether getDiscountStr fills the badge with
            // off.
            if (data.isBestOffer) {
                binding.bestLayout.visibility = View.VISIBLE
                binding.bestText.text= "Best"
                binding.offerText.text="Offer"
            } else if (data.showDiscount()) {
                val discountStr = data.getDiscountStr()
                binding.bestLayout.visibility = View.VISIBLE
                binding.bestText.text = discountStr
                binding.offerText.text = "off"
            } else {
                binding.bestLayout.visibility = View.GONE
            }
        }

        /**
         * A null lookup result falls back to the item's convertPrice, so the row ends with price
         * text either way.
         */
        private fun applyPrice(skuDetails : ProductDetails.OneTimePurchaseOfferDetails?) {
            "VipDetailAdapter Adapter thread:" + Thread.currentThread().name + " --- $skuDetails"
            if (skuDetails == null) {
                binding.price.text = data.convertPrice
            } else {
                binding.price.text = skuDetails!!.formattedPrice
            }
        }

        /**
         * Reports the position stored at bind time, together with the bound item.
         */
        override fun onClick(v: View?) {
            initView.invoke(position, data)
        }
    }


    inner class BannerCoinViewHolder(private val binding: BannerCoinItemBinding) : CallItemViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        /**
         * The banner row has no head, unit or badge; it shows only the price and, when tips is
         * non-empty, the tips line.
         */
        override fun bindItem(position: Int) {
            this.position = position
            data = items[position]
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                BillingManager.queryGoogleProduct(data.google_prod_id) {
                    applyPrice(it as ProductDetails.OneTimePurchaseOfferDetails?)
                }
            } else {
                binding.price.text = data.convertPrice
            }
            if (TextUtils.isEmpty(data.tips)) {
                binding.tipsText.visibility = View.GONE
            } else {
                binding.tipsText.visibility = View.VISIBLE
                binding.tipsText.text = data.tips
            }
        }

        private fun applyPrice(skuDetails : ProductDetails.OneTimePurchaseOfferDetails?) {
            "VipDetailAdapter Adapter thread:" + Thread.currentThread().name + " --- $skuDetails"
            if (skuDetails == null) {
                binding.price.text = data.convertPrice
            } else {
                binding.price.text = skuDetails!!.formattedPrice
            }
        }

        override fun onClick(v: View?) {
            initView.invoke(position, data)
        }
    }


    /**
     * VIP form of CoinViewHolder: the same fields and precedence rules, mapped onto the VIP
     * layout's views.
     */
    inner class VipCoinViewHolder(private val binding: VipDetailDialogBinding) : CallItemViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            data = items[position]

            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.descLay.visibility = if (TextUtils.isEmpty(data.tips)) View.GONE else View.VISIBLE
            binding.giveExtra.text = data.tips
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                BillingManager.queryGoogleProduct(data.google_prod_id) {
                    applyPrice(it as ProductDetails.OneTimePurchaseOfferDetails?)
                }
            } else {
                binding.price.text = data.convertPrice
            }
            // discountText is made visible on every bind; whether the badge shows at all is
            // decided by discountLay below.
            binding.discountText.visibility = View.VISIBLE
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (data.showDiscount()) {
                val discountStr = data.getDiscountStr()
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }
        }

        /**
         * Same fallback as the coin row: null keeps convertPrice as the price text.
         */
        private fun applyPrice(skuDetails: ProductDetails.OneTimePurchaseOfferDetails?) {
            "VipDetailAdapter Adapter thread:" + Thread.currentThread().name + " --- $skuDetails"
            if (skuDetails == null) {
                binding.price.text = data.convertPrice
            } else {
                binding.price.text = skuDetails!!.formattedPrice
            }
        }

        override fun onClick(v: View?) {
            initView.invoke(position, data)
        }
    }

    /**
     * VIP form of BannerCoinViewHolder, showing tips in extraText rather than tipsText.
     */
    inner class VipBannerViewHolder(private val binding: VipSuperItemBinding) : CallItemViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            data = items[position]

            if (!TextUtils.isEmpty(data.google_prod_id)) {
                BillingManager.queryGoogleProduct(data.google_prod_id) {
                    applyPrice(it as ProductDetails.OneTimePurchaseOfferDetails?)
                }
            } else {
                binding.price.text = data.convertPrice
            }
            if (TextUtils.isEmpty(data.tips)) {
                binding.extraText.visibility =View.GONE
            } else {
                binding.extraText.visibility =View.VISIBLE
                binding.extraText.text = data.tips
            }
        }

        private fun applyPrice(skuDetails: ProductDetails.OneTimePurchaseOfferDetails?) {
            "VipDetailAdapter Adapter thread:" + Thread.currentThread().name + " --- $skuDetails"
            if (skuDetails == null) {
                binding.price.text = data.convertPrice
            } else {
                binding.price.text = skuDetails!!.formattedPrice
            }
        }

        /**
         * Like the other holders, passes the bound position and item to initView.
         */
        override fun onClick(v: View?) {
            initView.invoke(position, data)
        }
    }

}
