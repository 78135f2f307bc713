/*
 * The days of the daily sign-in card (SignInDialog), one row per SignInItem: the day number, the
 * free coins and the premium coins and VIP days it pays, a check on signed days and a lock on the premium side until the
 * package is paid. Tapping today's row while its reward waits claims it; tapping a premium side
 * goes to the reward-click listener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyRewardItemBinding
import com.renvito.pisoo.data.SignInListData

class RewardAdapter(private val context: Context) : RecyclerView.Adapter<RewardAdapter.Holder>() {

    class Holder(val binding: DailyRewardItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var data: SignInListData? = null
    private var onClaim: () -> Unit = {}
    private var onRewardClick: () -> Unit = {}

    fun setData(data: SignInListData) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnClaimListener(listener: () -> Unit) {
        onClaim = listener
    }

    fun setOnRewardClickListener(listener: () -> Unit) {
        onRewardClick = listener
    }

    override fun getItemCount(): Int = data?.item_list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DailyRewardItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val list = data ?: return
        val item = list.item_list[position]
        val b = holder.binding
        b.dayValue.text = (position + 1).toString()
        b.coinValueFree.text = item.coin_free.toString()
        b.coinValuePay.text = item.coin_pay.toString()
        b.vipsValuePay.text = item.vip_pay.toString()
        b.dayCheck.visibility = if (item.signed) View.VISIBLE else View.GONE
        b.textLeftReceived.visibility = if (item.signed) View.VISIBLE else View.GONE
        b.textRightReceived.visibility = if (item.signed && list.paid) View.VISIBLE else View.GONE
        b.imageRightLock.visibility = if (list.paid) View.GONE else View.VISIBLE
        val isToday = position == list.focusIndex()
        b.layoutLeft.setOnClickListener { if (isToday && list.rewardful) onClaim() }
        b.layoutRight.setOnClickListener { onRewardClick() }
    }
}
