/*
 * Builds the signed-in user's profile screen: avatar, nickname, user code, VIP state, coin balance
 * and a do-not-disturb switch, plus entry points to other profile screens and a customer-service
 * dialog. Rendering reads the application-wide current user, while the balance prefers the type-1
 * account that loadAccounts fetches into balanceAccount. onResume first redraws from cached data,
 * then starts a quiet user sync and the accounts request. Event-bus handlers redraw when user info
 * or VIP state changes. Switch changes go through the account API and are written back to the
 * current user only on a successful response.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.view.isVisible

import app.binding.ProfileBinding
import app.call2.BaseBindingFragment
import app.call2.CommonUtils
import app.net.ApiObserver

import com.renvito.base.ui.view.IosSwitchView
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.UserAccount
import com.renvito.pisoo.data.UserAccountList
import com.renvito.pisoo.data.event.PisooEventGetVipRecharge
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged
import com.renvito.pisoo.data.event.PisooEventUserPicsUpdate
import com.renvito.pisoo.ui.profile.PisooBalanceActivity
import com.renvito.pisoo.ui.profile.PisooCallRecordsActivity
import com.renvito.pisoo.ui.profile.PisooEditProfileActivity
import com.renvito.pisoo.ui.profile.PisooGetVipActivity
import com.renvito.pisoo.ui.profile.PisooSettingActivity
import com.renvito.pisoo.ui.profile.dialog.CustomServiceDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport

import org.greenrobot.eventbus.ThreadMode

import helper.AppRatingUtils

import insets.PaddingHelper

import dialog.ConfirmDialog

import image.ImageLoader

class ProfileFragment : BaseBindingFragment<ProfileBinding>() {

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; it is replaced each
     * time showDisturbDialog runs.
     */
    private var disturbDialog: ConfirmDialog? = null
    /**
     * At most one service dialog is kept, because showServiceDialog dismisses any previous one
     * before it creates a new one.
     */
    private var serviceDialog: CustomServiceDialog? = null

    /**
     * Takes 1 to turn do-not-disturb on and 0 to turn it off. The switch moves to the requested
     * state before the request starts, so the UI reacts at once. NoDisturbCallback then stores the
     * value on the current user and redraws from it.
     */
    private fun setNoDisturb(no: Int) {
        binding.disturbSwitch.setOpened(no == 1)
        addSubscription(
            PisooApplication.getInstance()
                .accountApi
                .disturb(no)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(NoDisturbCallback(no, this@ProfileFragment))
        )
    }

    /**
     * Coin account from the latest accounts response. While it is null, the balance falls back to
     * the current user's balance field.
     */
    private var balanceAccount: UserAccount? = null

    fun setBalanceAccount(account: UserAccount?) {
        this.balanceAccount = account
    }

    private var vipAccount: UserAccount? = null

    fun setVipAccount(account: UserAccount?) {
        this.vipAccount = account
    }

    /**
     * Fetches the user's accounts, takes the type-1 account as the balance account and the type-3
     * account as the VIP account, then redraws the balance. A non-zero code or a null account list
     * changes nothing, so the previous values stay on screen.
     */
    private fun loadAccounts() {
        addSubscription(
            PisooApplication.getInstance()
                .accountApi.userAccounts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>>() {
                    override fun onSuccess(rsp: CommonRsp<*>) {
                        handleResponse(rsp)
                    }

                    private fun handleResponse(rsp: CommonRsp<*>) {
                        if (rsp.code == 0) {
                            val accounts = (rsp.data as UserAccountList?)?.accounts
                            if (accounts != null) {
                                // first throws NoSuchElementException when no account of the
                                // requested type is in the list, so both types are expected in
                                // every successful response.
                                setBalanceAccount(accounts.first {
                                    it.type == 1
                                })
                                setVipAccount(accounts.first {
                                    it.type == 3
                                })

                                // Needed because refreshUserInfo may already have drawn the
                                // fallback balance before this response arrived.
                                refreshBalance()
                            }

                        }
                    }
                })
        )
    }

    /**
     * Opens the AIHelp bot conversation with the human-support button always shown. It then passes
     * the current user's code as the user ID and the nickname as the user name.
     */
    private fun openAiHelp() {
        val conversationConfig: ConversationConfig =
            ConversationConfig.Builder()
                .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                .setAlwaysShowHumanSupportButtonInBotPage(true)
                .build()

        FaqConfig.Builder()
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(conversationConfig)
            .build()

        AIHelpSupport.showConversation(conversationConfig)

        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(PisooApplication.getInstance().userUcode.toString())
                .setUserName(PisooApplication.getInstance().currentUser.nick_name)
                .build()
        )
    }

    /**
     * Shown when the switch is turned on. OK sends the on value to the server, while the negative
     * button only flips the switch back off without a request, so declining never changes the
     * server state.
     */
    private fun showDisturbDialog() {
        disturbDialog = ConfirmDialog(activity).apply {
            setMessage(getString(R.string.pisoo_string_disturb_mode_desc))
            setPositiveText(getString(R.string.pisoo_string_ok))
            setPositiveListener {
                disturbDialog?.dismissDialog()
                setNoDisturb(1)
            }
            setNegativeListener {
                binding.disturbSwitch.setOpened(false)
                disturbDialog?.dismissDialog()
            }
        }

        disturbDialog?.show()

    }

    /**
     * Offers WhatsApp or AIHelp support. Each choice cancels the dialog before it opens its
     * target, so the dialog is closed before the other screen appears.
     */
    private fun showServiceDialog() {
        if (serviceDialog != null) {
            serviceDialog?.dismiss()
            serviceDialog = null
        }

        serviceDialog = CustomServiceDialog(context).apply {
            setOnCloseListener {
                cancel()
            }

            setOnContactListener {
                cancel()
                openWhatsapp()
            }

            setOnAiHelpListener {
                cancel()
                openAiHelp()
            }

        }

        serviceDialog?.show()
    }

    /**
     * Opens a WhatsApp chat to the support number from the config response, prefilled with the app
     * name, version, user code, nickname, VIP flag, device brand and language. The text is passed
     * through Uri.encode so its spaces and colons fit in the query string.
     */
    private fun openWhatsapp() {
        val msg = StringBuilder()
        val info = PisooApplication.getAppInstance().buildClientInfo()

        msg.append(getString(R.string.app_name))

        // Fields are separated by two spaces, and the VIP flag is appended as true or false.
        msg.append(" Version:" + info.version + " ")
            .append("ID:" + PisooApplication.getAppInstance().currentUser.ucode + "  ")
            .append("NAME:" + PisooApplication.getAppInstance().currentUser.nick_name + "  ")
            .append("VIP:" + PisooApplication.getAppInstance().currentUser.isVip + "  ")
            .append("Brand:" + info.brand + "  ")
            .append("Lang:" + info.lang + "  ")

        val number =
            PisooApplication.getAppInstance().configRsp?.extensions?.contact_number
        val url = Uri.parse(
            "https://api.whatsapp.com/send" +
                    "?phone=${number}" +
                    "&text=${Uri.encode(msg.toString())}"
        )

        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    /**
     * Redraws every profile field from the application-wide current user and ends with
     * refreshBalance, so every caller also gets the balance updated. It is called on resume, on
     * user-info and VIP events, and after a successful do-not-disturb change.
     */
    private fun refreshUserInfo() {

        val user = PisooApplication.getInstance().currentUser

        ImageLoader.load(user.avatar_url, binding.headView, dpToPx(80f), dpToPx(80f))

        binding.name.setText(user.nick_name)

        binding.ucodeView.setText(getString(R.string.pisoo_string_ucode_str, user.ucode))

        // VIP users get the badge and an expiry line formatted from vipExpireTime. Other users get
        // the open-VIP prompt in the same text view.
        if (user.isVip) {
            // 已经开通VIP
            binding.vipView.isVisible = true

            binding.vipExpiredText.isVisible = true
            binding.vipExpiredText.setText(
                getString(
                    R.string.pisoo_string_vip_expired,
                    CommonUtils.formatDate(
                        user.vipExpireTime.toLong(),
                    )
                )
            )

        } else {
            // 没有开通 VIP
            binding.vipView.isVisible = false
            binding.vipExpiredText.setText(getString(R.string.pisoo_string_open_vip))
        }

        binding.vipView.isVisible = user.isVip

        // Puts the switch back to the stored value on every redraw, including after setNoDisturb
        // moved it early.
        binding.disturbSwitch.setOpened(user.isNoDisturb)

        refreshBalance()
    }

    /**
     * Uses the fetched coin account's amount if that account exists, otherwise the user's balance,
     * and 0 when the chosen value is null. Values above 99999 are capped, so 100000 shows "10W+"
     * while 99999 goes through the number formatter.
     */
    private fun refreshBalance() {

        val amountValue = (if (balanceAccount == null) PisooApplication.getInstance().currentUser.balance
            else balanceAccount?.amount) ?: 0f
        val amountText = if (amountValue > 99999f) {
            "10W+"
        } else {
            AppRatingUtils.NumberFormatter.format(amountValue)
        }

        binding.balanceCount.setText(amountText)
    }

    /**
     * Wires the click handlers. The edit, settings, VIP and call-records entries only navigate.
     */
    override fun initViews() {

        binding.headView.setOnClickListener {
            activity?.let { PisooEditProfileActivity.start(it) }
        }

        binding.editView.setOnClickListener {
            activity?.let { PisooEditProfileActivity.start(it) }
        }

        binding.settingLayout.setOnClickListener {
            val intent = Intent(context, PisooSettingActivity::class.java)
            context?.startActivity(intent)
        }

        binding.whatsappLayout.setOnClickListener {
            showServiceDialog()
        }

        binding.vipLayout.setOnClickListener {
            PisooApplication.getInstance().trackEventWithValue("click_on_me_vip", 1)
            PisooGetVipActivity.start(context)
        }

        binding.balanceLayout.setOnClickListener {
            PisooApplication.getInstance().trackEventWithValue("click_on_me_coins", 1)
            context?.let {
                // Same amount choice as refreshBalance, so the balance screen starts from the
                // uncapped value behind what is displayed.
                val amountValue = (if (balanceAccount == null) PisooApplication.getInstance().currentUser.balance
                    else balanceAccount?.amount) ?: 0f
                PisooBalanceActivity.start(it, amountValue)
            }
        }

        // Turning the switch off sends 0 at once, while turning it on first asks for confirmation
        // through showDisturbDialog. Both paths log a shared click event plus one for the
        // direction.
        binding.disturbSwitch.setOnStateChangedListener(object :
            IosSwitchView.OnStateChangedListener {

            override fun onSwitchOff(view: IosSwitchView) {
                PisooApplication.getInstance().trackEventWithValue("click_on_disturb_switch", 1)
                PisooApplication.getInstance().trackEventWithValue("click_on_disturb_switch_off", 1)
                setNoDisturb(0)

            }

            override fun onSwitchOn(view: IosSwitchView) {
                PisooApplication.getInstance().trackEventWithValue("click_on_disturb_switch", 1)
                PisooApplication.getInstance().trackEventWithValue("click_on_disturb_switch_on", 1)
                showDisturbDialog()
            }

        })

        binding.callRecordsLayout.setOnClickListener {
            PisooCallRecordsActivity.start(requireContext())
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getContext() is non-null only while the fragment is attached, which holds once the
        // activity has been created.
        PaddingHelper.applyPadding(getContext(), binding.rootContainer)

    }

    /**
     * Redraws on user-info changes and ignores a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventProfileUserInfoChanged?) {
        if (event == null) return

        refreshUserInfo()
    }

    /**
     * Draws cached data immediately, then asks for a quiet user sync and reloads the accounts, so
     * the balance updates when that response arrives.
     */
    override fun onResume() {
        super.onResume()

        refreshUserInfo()

        PisooApplication.getAppInstance().syncUserInfoQuietly()

        loadAccounts()

    }

    /**
     * Only triggers the quiet user sync and draws nothing here. Unlike the other handlers, it does
     * not filter out a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventUserPicsUpdate?) {
        PisooApplication.getAppInstance().syncUserInfoQuietly()
    }

    /**
     * Redraws after a VIP recharge so the badge and expiry line update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventGetVipRecharge?) {
        //VIP充值成功
        if (event == null) return

        refreshUserInfo()
    }

    /**
     * Result handler for the do-not-disturb request. It holds the requested value and the fragment
     * to redraw, and because it is a nested class, not an inner one, it reaches the fragment only
     * through the passed reference.
     */
    class NoDisturbCallback(
        private val value: Int,
        private val fragment: ProfileFragment
    ) : ApiObserver<CommonRsp<*>>() {
        override fun onEnd() {
            super.onEnd()
            // Puts the switch back to the stored value whatever the outcome of the request.
            fragment.refreshUserInfo()
        }

        override fun onSuccess(rsp: CommonRsp<*>) {
            handleResponse(rsp)
        }

        /**
         * Only a zero code with non-null data counts as success. The value is then stored on the
         * current user and the fragment redraws, which sets the switch from that stored value.
         */
        private fun handleResponse(rsp: CommonRsp<*>) {
            if (rsp.code == 0 && rsp.data != null) {
                PisooApplication.getInstance().currentUser.setNoDisturb(value)
                fragment.refreshUserInfo()
            }
        }
    }

}
