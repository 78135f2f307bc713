/*
 * Shows the user's coin balance and a list of coin-charge options, and opens the payment screen
 * when an option is tapped. The balance is first drawn from the launch intent and then replaced by
 * a server value fetched on every resume. Charge options come from a cache shared through
 * PisooActivity.payOptions, or from the server when that cache lacks common options. The options
 * are ordered first-charge popup entries first, then common ones, before they reach the adapter.
 * The binding must be inflated before initViews runs, because setBalanceText and the list setup
 * use it.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityBalanceBinding
import app.net.ApiObserver
import app.ui.adapter.CoinChargeAdapter
import navbar.NavBarHelper
import app.text.NumberFormatter
import insets.PaddingHelper
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.AllPayOptions
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.data.UserAccount
import com.renvito.pisoo.data.UserAccountResp
import com.renvito.pisoo.data.event.PisooEventRestartAc
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 钱包余额界面
 */
class PisooBalanceActivity : PisooActivity() {
    private lateinit var mAdapter: CoinChargeAdapter
    private lateinit var binding: ActivityBalanceBinding
    private var account: UserAccount? = null


    /**
     * Only CoinChargeData items open the payment flow; any other item type, or null, is ignored.
     */
    private fun onChargeItemClicked(obj: Any?) {
        if (obj != null && obj is CoinChargeData) {
            PisooPayHandlerActivity.start(this, obj, 10)
        }
    }

    private fun initViews() {
        // The key must match the one written by start; if it is missing, 0 is shown until
        // fetchUserAccount replaces it.
        val balance = intent.getFloatExtra("balance_user_account", 0f)
        setBalanceText(balance)
        PaddingHelper.applyPadding(this, binding.toolbar)
        setupImmersiveMode()
        // Raising the bottom margin by the navigation bar height keeps the money layout above the
        // bar in immersive mode.
        if (NavBarHelper.hasNavBar(this)) {
            val height = NavBarHelper.navBarHeight(this)
            (binding.moneyLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += height
        }
        mAdapter = CoinChargeAdapter(this)
        binding.chargeRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.chargeRecyclerview.adapter = mAdapter
        mAdapter.itemCallback = { _, clickedItem -> onChargeItemClicked(clickedItem) }
        binding.chargeRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row gets an 8dp gap below it, including the last one.
                outRect.bottom = dipToPixels(8F)
            }
        })
        binding.back.setOnClickListener {
            finish()
        }
        binding.moreTrans.setOnClickListener{
            TransactionsActivity.start(this)
        }
    }



    /**
     * Rebuilds the whole list on each call, so repeated resumes replace the items rather than
     * append to them.
     */
    private fun populateItems(options: AllPayOptions) {
        val newList: MutableList<CoinChargeData> = mutableListOf()
        // Only popup options marked as first-charge are kept, and they come before the common
        // options. For example, popup [A(first), B] and common [C, D] give [A, C, D].
        options.popup?.filter { data -> data.isFirstCharge }?.let { fisrtList ->
            if (fisrtList.isNotEmpty()) {
                newList.addAll(fisrtList)

            }
        }
        //保底选项
        options.common?.let { list ->
            if (list.isNotEmpty()) newList.addAll(list)
        }
        mAdapter.replaceItems(newList)
    }

    /**
     * The shown balance changes only when the code is 0 and both the account and its amount are
     * non-null. Otherwise the intent value stays.
     */
    private fun fetchUserAccount() {
        addSubscription(
            PisooApplication.getInstance().accountApi
                .getUserBalance(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<UserAccountResp>>() {
                    override fun onSuccess(resp: CommonRsp<UserAccountResp>) {
                        if (resp.code == 0) {
                            val data = resp.data
                            data?.account?.let {
                                account = it
                                account?.amount?.let { amount -> setBalanceText(amount) }
                            }


                        }
                    }

                })
        )
    }

    /**
     * Stores successful data in the shared payOptions cache before invoking the callback, so later
     * calls to loadPayOptions can skip the request.
     */
    class PayOptionsSubscriber(private val callback: (AllPayOptions) -> Unit) : ApiObserver<CommonRsp<AllPayOptions>>() {
        override fun onSuccess(resp: CommonRsp<AllPayOptions>) {
            if (resp.code == 0) {
                resp.data?.let {
                    PisooActivity.payOptions = it
                    callback.invoke(it)
                }
            }
        }
    }

    private fun loadPayOptions(l: (AllPayOptions) -> Unit) {
        // Copied to a local val so the null checks and the later use read the same snapshot of the
        // shared field.
        val temp = payOptions
        // 缓存中没有保底选项时请求支付选项
        if ( temp == null || temp.common == null ) {
            addSubscription(
                PisooApplication.getInstance().accountApi
                    .allPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(PayOptionsSubscriber(l))
            )
        } else {
            // On a cache hit the callback runs at once, on the calling thread.
            l(temp)
        }
    }



    private fun setBalanceText(balance: Float) {
        binding.account.text = NumberFormatter.format(balance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the payment screen refreshes both the options
        // and the balance.
        loadPayOptions { payOptions ->
            populateItems(payOptions)
        }
        fetchUserAccount()
    }

    override fun onEventMainThread(event: PisooEventRestartAc) {

    }
    companion object {
        /**
         * Puts the balance under the key that initViews reads back.
         */
        fun start(context: Context, balance: Float) {
            val intent = Intent(context, PisooBalanceActivity::class.java)
            intent.putExtra("balance_user_account", balance)
            context.startActivity(intent)
        }
    }
}
