/*
 * The recharge popup: the given purchase options in a list (CoinChargeAdapter2, coin style). A tap
 * on an option starts its payment through PisooPayHandlerActivity with the popup's fromType;
 * updateChatPrice shows what a call costs.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PromptRechargeDialogBinding
import app.ui.adapter.CoinChargeAdapter2
import com.renvito.pisoo.R
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity

/**
 * A null options list is handed to the adapter unchanged.
 */
class RechargeDialog(
    private val activity: Activity,
    private val options: List<CoinChargeData>?,
    private val fromType: Int,
) : Dialog(activity) {

    /**
     * The binding exists from construction, so updateChatPrice can be called before onCreate has
     * run.
     */
    private val binding = PromptRechargeDialogBinding.inflate(activity.layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The transparent background lets the layout's own shape show. The window is then
        // stretched to full width and sized to its content's height.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.rechargeClosed.setOnClickListener { dismiss() }
        val adapter = CoinChargeAdapter2(activity, 100)
        // Items that are not CoinChargeData are ignored. For a purchase option, the payment screen
        // starts first and then the popup closes.
        adapter.itemCallback = { _, item ->
            if (item is CoinChargeData) {
                PisooPayHandlerActivity.start(activity, item, fromType)
                dismiss()
            }
        }
        binding.rechargeRecyclerview.layoutManager = LinearLayoutManager(activity)
        binding.rechargeRecyclerview.adapter = adapter
        adapter.setItems(options)
    }

    fun updateChatPrice(price: Long) {
        // The price is substituted into the string resource. For example, 30 fills the resource's
        // placeholder with 30.
        binding.rechargeDesc.text = activity.getString(R.string.pisoo_string_recharge_chat_price, price)
    }
}
