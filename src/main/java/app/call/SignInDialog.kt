/*
 * Shows the daily sign-in reward sheet: a scrolling list of reward days, a claim button, a premium
 * offer overlay and a claimed-reward overlay. Every decision reads the shared sign-in data
 * returned by PisooMainActivity.getSignInData(). refreshRewards repaints the list, totals, button
 * and prices from that data; it runs when the dialog is created and again for each non-null
 * SignInListData event from the event bus. claimReward calls the reward API only while the data is
 * rewardful, fills the result overlay, then passes refreshRewardsAction to
 * PisooMainActivity.requestSignIn. When the data is not paid, reward taps open the premium
 * overlay, whose buy button starts the payment activity.
 */
package app.call

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.google.gson.JsonObject
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RewardAdapter
import app.net.ApiObserver
import app.binding.DailyRewardDialogBinding
import app.text.NumberFormatter
import utils.JsonUtils
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.CoinChargeData
import com.renvito.pisoo.data.SignInItem
import com.renvito.pisoo.data.SignInListData
import com.renvito.pisoo.data.SignInRewardResp
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignInDialog(private val activity: PisooActivity) : FcCommonDlg(activity) {
    /**
     * Inflated when the dialog is constructed, so every view exists before onCreate attaches the
     * root with setContentView.
     */
    private val binding: DailyRewardDialogBinding = DailyRewardDialogBinding.inflate(LayoutInflater.from(activity))

    /**
     * Both lateinit fields are set in onCreate; refreshRewards reads them, so calling it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var rewardAdapter: RewardAdapter
    private lateinit var rewardLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lets onEventMainThread receive SignInListData posts, which repaint the
        // sheet while it is open.
        PisooApplication.getEventBus().register(this)

        // Android only accepts requestFeature before content is added, so this has to stay ahead
        // of setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)

        window?.setWindowAnimations(R.style.bottomDialogStyle)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.black_60p)))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initDialog()

        binding.imageClose.setOnClickListener(::onDismissClick)

        NumberFormatter.applyFont(binding.textTitle)
        NumberFormatter.applyFontBold(binding.textTitle)
        NumberFormatter.applyFont(binding.getReward)
        NumberFormatter.applyFont(binding.standardReward)
        NumberFormatter.applyFont(binding.premiumReward)
        NumberFormatter.applyFont(binding.textReminderToBuyTitle)
        NumberFormatter.applyFont(binding.dialogGetRewardConfirm)
        NumberFormatter.applyFontBold(binding.textGetRewardContext)
        NumberFormatter.applyFontBold(binding.getPremiumDesc)

        rewardAdapter = RewardAdapter(activity)
        // A claim from a list item goes straight to claimReward; a tap on a reward goes through
        // showRewardOrClaim, which claims only when the data is paid.
        rewardAdapter.setOnClaimListener(::claimRewardAction)
        rewardAdapter.setOnRewardClickListener(::refreshStatusAction)

        binding.recyclerView.setAdapter(rewardAdapter)
        rewardLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(rewardLayoutManager)
        binding.getReward.setOnClickListener(::onClaimClick)
        binding.dialogGetRewardConfirm.setOnClickListener(::onConfirmClick)
        binding.layoutUnlockPremium.setOnClickListener(::onSpecialRewardClick)
        binding.premiumReward.setOnClickListener(::onPremiumRewardClick)
        binding.dialogGetPremium.setOnClickListener(::onCloseOverlayClick)
        binding.layoutGetReward.setOnClickListener(::onPlaceholderClick)
        binding.layoutGetPremium.setOnClickListener(::onPlaceholderClick2)
        binding.getPremiumBuyNow.setOnClickListener(::onPayClick)

        // First paint uses whatever sign-in data is cached; with no data the button falls into its
        // unlock state and the price step returns early.
        refreshRewards()
    }

    /**
     * Repaints from the current shared data, so it is safe to call repeatedly, for example after a
     * claim or a bus event.
     */
    private fun refreshRewards() {
        var oPrice: String? = null
        var price: String? = null
        val signInListData = PisooMainActivity.getSignInData()
        if (signInListData != null) {
            rewardAdapter.setData(signInListData)
            // Scrolls the list so that the item at focusIndex() is visible.
            rewardLayoutManager.scrollToPosition(signInListData.focusIndex())
            val chargeData = signInListData.option
            val discountStr = chargeData.discountStr
            binding.reminderToBuyDiscount.setText(discountStr + " off")

            // Totals add coin_pay and vip_pay over every item; coin_pay values 10, 20 and 30 show
            // 60 coins, and a null or empty list shows 0.
            var coins = 0
            var vips = 0
            signInListData.item_list?.let { list ->
                for (signInItem: SignInItem in list) {
                    coins += signInItem.coin_pay
                    vips += signInItem.vip_pay
                }
            }

            binding.coinValuePay.setText(NumberFormatter.formatCount(coins.toString()))
            binding.vipsValuePay.setText(NumberFormatter.formatCount(vips.toString()))
        }

        // Resets the background and removes the icon first, because only the unlock branch below
        // sets them and an earlier unlock state would otherwise remain.
        binding.getReward.setBackgroundResource(R.drawable.pisoo_dra_daily_reward_corners30dp_btn_bg_selector)
        binding.getReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val data = PisooMainActivity.getSignInData()
        // Three button states: rewardful data gives an enabled receive button; otherwise paid data
        // gives a disabled received button; anything else, including no data, gives the enabled
        // unlock-premium button with its icon.
        if (data != null && data.rewardful){
            binding.getReward.isEnabled = true
            binding.getReward.setText(context.getString(R.string.pisoo_string_sign_in_receive))
        } else {
            val data = PisooMainActivity.getSignInData()
            if (data != null && data.paid){
                binding.getReward.isEnabled = false
                binding.getReward.setText(context.getString(R.string.pisoo_string_received))
            } else {
                binding.getReward.setBackgroundResource(R.drawable.pisoo_dra_daily_reward_corners30dp_graditen_c03cff_603bff)
                binding.getReward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pisoo_svg_daily_reward_unlock, 0, 0, 0)
                binding.getReward.isEnabled = true
                binding.getReward.setText(context.getString(R.string.pisoo_string_unlock_premium_rewards))
            }
        }

        val dataOPrice = PisooMainActivity.getSignInData()
        if (dataOPrice != null){
            oPrice = dataOPrice.oPrice
        }
        val dataPrice = PisooMainActivity.getSignInData()
        if (dataPrice != null) {
            price = dataPrice.price
        }

        // Cached prices are shown only when both exist and price is non-empty; otherwise they are
        // requested from the charge option and shown through handlePriceResult.
        if (oPrice != null && price != null && !TextUtils.isEmpty(price)) {
            showPrices(oPrice, price)
        }else{
            // With no data or no option the method returns here and the price views keep their
            // current text.
            val option: CoinChargeData = PisooMainActivity.getSignInData()?.option ?: return
            option.getGoogleProduct2 { oPrice, price ->
                handlePriceResult(oPrice, price)
            }
        }
    }

    /**
     * Each show() sends a fresh sign-in status request, and on first show the dialog's onCreate
     * runs before it.
     */
    override fun show() {
        super.show()
        loadSignInStatus()
    }

    override fun onStart() {
        super.onStart()
        if (!PisooApplication.getEventBus().isRegistered(this)) {
            PisooApplication.getEventBus().register(this)
        }
    }

    override fun onStop() {
        PisooApplication.getEventBus().unregister(this)
        super.onStop()
    }

    /**
     * The unlock row and the premium reward view share one path: claim when paid, otherwise open
     * the premium overlay.
     */
    private fun onSpecialRewardClick(view : View){
        showRewardOrClaim()
    }

    private fun onPremiumRewardClick(view : View){
        showRewardOrClaim()
    }

    /**
     * Hides only the premium overlay; the sheet underneath stays open.
     */
    private fun onCloseOverlayClick(view : View){
        binding.dialogGetPremium.visibility = View.GONE

    }

    /**
     * A listener makes the view clickable, so taps on it are consumed here and not handled by the
     * views beneath it.
     */
    private fun onPlaceholderClick(view : View){

    }

    private fun onPlaceholderClick2(view : View){

    }

    private fun refreshRewardsAction() {
        refreshRewards()
    }

    private fun claimRewardAction() {
        claimReward()
    }

    private fun refreshStatusAction() {
        showRewardOrClaim()
    }

    /**
     * Result is delivered to SignInCallback; the disposable is handed to the activity through
     * addSubscription.
     */
    private fun loadSignInStatus() {
        val subscribe = PisooApplication.getInstance().accountApi.signInStats()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(SignInCallback())

        activity.addSubscription(subscribe)
    }


    private fun handlePriceResult(oPrice: String, price: String) {
        showPrices(oPrice, price)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Nothing happens when there is no data or no option; otherwise it launches payment for the
     * option, sets the last sign-in day to -1 and hides the overlay.
     */
    private fun onPayClick(view: View) {
        val dataOPrice = PisooMainActivity.getSignInData()
        dataOPrice?.option?.apply {
            PisooPayHandlerActivity.start(activity, this, 23)
            PisooMainActivity.setLastSignInDay(-1)
            binding.dialogGetPremium.visibility =  View.GONE
        }
    }

    private fun onClaimClick(view: View) {
        claimReward()
    }

    /**
     * After a claim, paid users close the whole dialog; others only close the result overlay and
     * stay on the sheet.
     */
    private fun onConfirmClick(view: View) {
        val data = PisooMainActivity.getSignInData()
        if (data != null && data.paid) {
            dismiss()
        } else {
            binding.dialogGetReward.visibility =  View.GONE
        }
    }

    /**
     * Paid data claims right away; unpaid or missing data shows the premium offer instead.
     */
    private fun showRewardOrClaim() {
        val data = PisooMainActivity.getSignInData()
        if (data != null && data.paid){
            claimReward()
        } else {
            binding.dialogGetPremium.visibility = View.VISIBLE
        }
    }

    /**
     * Only rewardful data reaches the API; the request carries the device's default time zone ID,
     * such as "Asia/Tokyo".
     */
    private fun claimReward() {
        val data = PisooMainActivity.getSignInData()
        if (data != null && data.rewardful) {
            val subscribe = PisooApplication.getInstance().accountApi.getReward(TimeZone.getDefault().getID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<SignInRewardResp>?>() {
                    override fun onSuccess(commonRsp: CommonRsp<SignInRewardResp>?) {
                        commonRsp?.getData()?.let {
                            val reward = it.reward
                            if (reward != null) {
                                // A paid reward gets the premium background, text color and
                                // confirm button; a standard one gets the plain set.
                                if (reward.paid){
                                    binding.layoutGetReward.setBackgroundResource(R.drawable.pisoo_drawable_daily_reward_item_get_reward_dialog_bg2)
                                    binding.textGetRewardCoinValue.setTextColor(Color.parseColor("#FF31B0"))
                                    binding.textGetRewardCoinValue.setTextColor(Color.parseColor("#FF31B0"))
                                    binding.dialogGetRewardConfirm.setBackgroundResource(R.drawable.pisoo_dra_corners30dp_graditen_c03cff_603bff)
                                }else{
                                    binding.layoutGetReward.setBackgroundResource(R.drawable.pisoo_drawable_daily_reward_item_get_reward_dialog_bg)
                                    binding.textGetRewardCoinValue.setTextColor(ContextCompat.getColor(context, R.color.b1))
                                    binding.textGetRewardCoinValue.setTextColor(ContextCompat.getColor(context, R.color.b1))
                                    binding.dialogGetRewardConfirm.setBackgroundResource(R.drawable.pisoo_dra_corners30dp_graditen_ff1eee_ff592e)
                                }
                                // The result overlay is made visible before its texts are filled;
                                // all of this runs on the main thread because of observeOn.
                                binding.dialogGetReward.visibility = View.VISIBLE
                                binding.textGetRewardCoinValue.setText(NumberFormatter.formatResString(context, R.string.pisoo_string_coins_count, reward.coin))
                                // The VIP row appears only for a positive vip amount; zero or less
                                // hides it.
                                if (reward.vip > 0) {
                                    binding.layoutGetRewardVipsValue.visibility = View.VISIBLE
                                    binding.textGetRewardVipsValue.setText(reward.vip.toString())
                                } else {
                                    binding.layoutGetRewardVipsValue.visibility = View.GONE
                                }

                                if (reward.paid){
                                    binding.textGetRewardContext.setText(context.getString(R.string.pisoo_string_sign_in_normal_and_advanced))
                                }else{
                                    binding.textGetRewardContext.setText(context.getString(R.string.pisoo_string_sign_in_normal))
                                }

                            }
                        }

                        // Runs on every success, even when the response carries no reward, so the
                        // shared data is reloaded either way.
                        PisooMainActivity.requestSignIn(::refreshRewardsAction)
                    }
                })

            activity.addSubscription(subscribe)

        } else {
            // Data that is not rewardful opens the premium offer unless it is already paid; paid,
            // non-rewardful data does nothing.
            val data = PisooMainActivity.getSignInData()
            if (data == null || !data.paid){
                binding.dialogGetPremium.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus; a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(signInData: SignInListData?) {
        signInData?.let {
            refreshRewards()
        }
    }

    /**
     * Sets both price texts, then switches the reminder row between the paid (unlocked, check
     * icon, no discount) and unpaid (locked, arrow, discount shown) looks.
     */
    private fun showPrices(oPrice: String, price: String) {
        binding.textDesc.text = context.getString(R.string.pisoo_string_sign_in_desc)
        binding.getPremiumOriginalPrice.text = oPrice
        binding.getPremiumPrice.text = price

        val data = PisooMainActivity.getSignInData()
        if (data != null && data.paid){
            binding.textReminderToBuyTitle.setText(context.getString(R.string.pisoo_string_sign_in_unlock_title))
            binding.textReminderToBuyDesc.setText(context.getString(R.string.pisoo_string_sign_in_unlock_desc))
            binding.reminderToBuyDiscount.visibility = View.GONE
            binding.reminderToBuyArrow.setImageResource(R.drawable.pisoo_drawable_daily_reward_paid_check)
        } else {
            binding.textReminderToBuyTitle.setText(context.getString(R.string.pisoo_string_unlock_premium_rewards))
            binding.textReminderToBuyDesc.setText(context.getString(R.string.pisoo_string_sign_in_lock_desc))
            binding.reminderToBuyDiscount.visibility = View.VISIBLE
            binding.reminderToBuyArrow.setImageResource(R.drawable.pisoo_svg_white_arrow_3)
        }
    }

    // The sign-in status request's result is not used here.
    class SignInCallback internal constructor() : ApiObserver<CommonRsp<JsonObject>>() {

        override fun onSuccess(commonRsp: CommonRsp<JsonObject>) {
        }
    }
}
