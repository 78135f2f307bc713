/*
 * Runs the full-screen incoming-call screen. The companion's start() raises a process-wide showing
 * flag and passes the ChatCall and User as intent extras. onCreate reads those extras, sends an
 * opt 1 request, fills the views, starts the ripple animations and checks for an experience card.
 * Answering goes through showConnecting and permissions to an opt 3 request, which is retried and
 * ends in the call screen or a failure message. Refusing, or pausing while still ringing, sends
 * opt 7 and finishes. Every exit passes through finish(), which stops the ringtone and clears the
 * showing flag.
 */
package com.renvito.pisoo.ui.call

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.auvchat.proto.club9.Club9Call
import com.renvito.base.BaseApplication
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.NotificationHelper
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventExperienceCard
import com.renvito.pisoo.data.event.PisooEventFinishNotifyActivity
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity
import app.socket.CallApi
import app.discover.CouponManager
import app.call2.CallStateManager
import app.binding.PhoneCallNotifyBinding
import engine.EngineConfig
import util.DensityUtils
import app.util.ToastUtils
import animator.ViewAnimator
import image.ImageLoader
import navbar.NavBarHelper
import helper.AppRatingUtils
import helper.CallNotificationHelper
import effects.CallRingtone
import effects.RippleAnimations
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PisooPhoneCallNotifyActivity : PisooActivity() {
    private lateinit var binding : PhoneCallNotifyBinding
    private lateinit var chatCall : ChatCall
    private lateinit var user : User
    /**
     * Holds the delayed ripple-start runnables, keyed by their index in rippleViews, so
     * resetAnimations can remove any that have not run yet.
     */
    private val pendingRunnables = HashMap<Int, Runnable>()
    /**
     * Backoff for retried requests, doubled after each scheduled retry and never reset. Because it
     * is an activity field, all retried requests on this screen share it.
     */
    private var retryDelay = 1

    /**
     * Lazy because binding is only assigned in onCreate; building this list at construction would
     * touch an uninitialised lateinit.
     */
    private val rippleViews by lazy {
        listOf(
            binding.userHeadAnimView1,
            binding.userHeadAnimView2,
        )
    }
    /**
     * Cleared by answer and refuse, so onPause only treats leaving the screen as a refusal while
     * the call is still ringing.
     */
    private var ringing = true

    companion object {

        /**
         * Set before the activity is even created and cleared only in finish(), so it also reads
         * true while the launch is still pending.
         */
        private var showing = false

        fun isShowing(): Boolean{
            return showing
        }

        fun setShowing(show : Boolean) {
          showing = show
        }

        fun start(activity : Activity, chatCall: ChatCall, user: User) {
            setShowing(true)

            val intent = Intent(activity, PisooPhoneCallNotifyActivity::class.java)
            intent.putExtra(
                "chatCall",
                chatCall
            )
            intent.putExtra("user", user)
            activity.startActivity(intent)
        }
    }

    /**
     * Stops both ripples and the answer-button pulse, and removes ripple starts that are still
     * queued. Without that removal, a ripple queued by startRippleAnimation could start again
     * after the "connecting" text is shown.
     */
    private fun resetAnimations() {
        rippleViews.forEachIndexed { index, view ->
            view.animation?.cancel()
            view.animation?.reset()
            view.clearAnimation()
            pendingRunnables[index]?.let {
                view.removeCallbacks(it)
            }
            view.visibility = View.GONE
        }
        binding.btnOkAnimView.animation?.cancel()
        binding.btnOkAnimView.animation?.reset()
        binding.btnOkAnimView.clearAnimation()
        binding.btnOkAnimView.visibility = View.GONE
    }

    private fun showConnecting() {
        resetAnimations()
        binding.notifyDesc.setTextColor(Color.WHITE)
        binding.notifyDesc.text = getString(R.string.pisoo_string_connecting2)

        // startCallRequest runs as the permission callback. When requestCallPermissions returns
        // false, only a toast is shown and the screen stays on "connecting".
        if (!CallManager.checkPermissionsThenRun(this) { startCallRequest() }) {
            ToastUtils.showToast(R.string.pisoo_string_permission_required)
        }
    }

    private fun sendChatCallReq(
        id: Long, chatId: Long,
        media: Int, opt: Int, subscribeId: Long,
        onSuccess: (ChatCall) -> Unit = {},
        onFailure: () -> Unit = {},
    ): Disposable {
        // only answer requests (opt 3) are retried
        val canRetry = opt == 3
        return CallApi.sendChatCallReq(
            id, chatId,
            media, opt, subscribeId,
            quality = EngineConfig.currentQuality()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver() {

                // If the response holds no ChatCallRsp, or fromProtoObj yields null, onFailure
                // runs. A toast also appears in the first case.
                override fun onSuccess(resp: SocketRsp) {
                    val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                    if (rsp == null) {
                        val msg =  resp.commonRsp?.msg
                            ?: getString(R.string.pisoo_string_opt_fail)
                        ToastUtils.showToastText(msg)
                        onFailure()
                        return
                    }
                    ChatCall.fromProtoObj(rsp.call)?.let { onSuccess(it) } ?: onFailure()
                }

                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                    // Trace from retryDelay = 1: failures schedule retries at delays 1, 2, 4 and
                    // 8, leaving retryDelay at 16. The next failure then fails the check and calls
                    // onFailure, so at most five attempts are made. The same callbacks are passed
                    // to each retry.
                    if (canRetry && retryDelay <= 8) {
                        this@PisooPhoneCallNotifyActivity.addSubscription(
                            AppRatingUtils.runDelayed(retryDelay) {
                                this@PisooPhoneCallNotifyActivity.addSubscription(
                                    sendChatCallReq(
                                        id,
                                        chatId,
                                        media,
                                        opt,
                                        subscribeId,
                                        onSuccess,
                                        onFailure
                                    )
                                )
                            }
                        )
                        retryDelay *= 2
                    } else {
                        onFailure()
                    }
                }
            })
    }

    /**
     * Sends the opt 3 request. On success it opens the call screen, and once retries are exhausted
     * it shows the failure text.
     */
    private fun startCallRequest() {
        addSubscription(
            sendChatCallReq(
                chatCall.id,
                chatCall.chat_id,
                chatCall.media,
                3,
                chatCall.subscriber_id,
                ::openCallScreen,
                ::showConnectFailed,
            )
        )
    }

    /**
     * Finishes this screen and reports the incoming call as hidden after handing over the new
     * ChatCall from the response. finish() also stops the ringtone.
     */
    private fun openCallScreen(call: ChatCall) {
        PisooPhoneCallActivity.start(
            this,
            PisooPhoneCallActivity.CallParams(user, false, action = 7, chatCall = call)
        )
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        finish()
        CallNotificationHelper.onIncomingCallHidden(BaseApplication.getApp())
    }

    /**
     * The red failure text stays for 2000 ms, then the screen finishes.
     */
    private fun showConnectFailed() {
        binding.notifyDesc.setTextColor(
            getColor(R.color.pisoo_color_FF4D4D)
        )
        binding.notifyDesc.text =
            getString(R.string.pisoo_string_call_connect_failed)
        binding.notifyDesc.postDelayed({ finish() }, 2000)
    }

    private fun ignoreClick(view: View) {
    }

    /**
     * Sends an opt 1 request without callbacks, so its result is ignored. Then it fills the views
     * from the call and user.
     */
    private fun bindCall(chatCall: ChatCall, user: User) {
        addSubscription(
            sendChatCallReq(
                chatCall.id,
                chatCall.chat_id,
                chatCall.media,
                1,
                chatCall.subscriber_id
            )
        )
        CallNotificationHelper.cancelCallNotify(this)

        // Lifts the answer button above the navigation bar. For example, a 48 px bar gives a
        // bottom margin of 48 px plus 48 dp.
        if (NavBarHelper.hasNavigationBar(this@PisooPhoneCallNotifyActivity)) {
            val params = binding.btnOk.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = NavBarHelper.navigationBarHeight(this@PisooPhoneCallNotifyActivity) + dipToPixels(48f)
        }

        ImageLoader.load(
            ImageLoader.getSizedImageUrl(
                user.avatar_url,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
                80,
                80,
            ),
            binding.bgImage,
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels
        )

        // The price row appears only when the call itself allows it and the application also
        // accepts this chat_price. Otherwise the row is hidden.
        if (chatCall.showChatPrice() && PisooApplication.getInstance().isChatPriceShown(chatCall.chat_price) ) {
            binding.priceLayout.visibility = View.VISIBLE
            binding.price.text = chatCall.chat_price.toString()
        } else {
            binding.priceLayout.visibility = View.GONE
        }

        binding.notifyTitle.text = user.nick_name
        binding.notifyDesc.text = getString(
            if (chatCall.isVoiceCall) R.string.pisoo_string_invite_you_voice_call
            else R.string.pisoo_string_invite_you_video_call
        )
        ImageLoader.load(
            user.avatar_url,
            binding.notifyIcon,
            DensityUtils.dp2px(this,96f),
            DensityUtils.dp2px(this, 96f)
        )

        PisooApplication.getInstance().trackEventWithValue("call_in_notify", 1)
    }

    /**
     * Returns early once the card is visible. Otherwise the card is set to three times its size
     * and, after 800 ms, shrinks to normal size over 240 ms. The card and textFree both become
     * visible at once.
     */
    private fun showExperienceCard() {
        if (binding.viewExperienceCard.visibility == View.VISIBLE) {
            return
        }

        binding.viewExperienceCard.scaleX = 3f
        binding.viewExperienceCard.scaleY = 3f
        showExperienceCardView()

        binding.viewExperienceCard.postDelayed({
            ViewAnimator.animate(
                binding.viewExperienceCard
            ).scale(1.0f).duration(240)
                .onStop {
                    showExperienceCardView()
                }.start()
        }, 800)

        binding.textFree.visibility = View.VISIBLE
    }

    private fun showExperienceCardView() {
        binding.viewExperienceCard.visibility = View.VISIBLE
    }

    /**
     * Start times and durations are both derived from the list size. With two views, view 0 starts
     * at 0 ms and view 1 at 1000 ms, and each ripple lasts 2000 ms, so the second trails the first
     * by half a cycle.
     */
    private fun startRippleAnimation() {
        rippleViews.forEachIndexed({ index, view ->
            view.visibility = View.VISIBLE
            val runnable = Runnable {
                RippleAnimations.ripple(
                    1.8f,
                    1000L * rippleViews.size
                ).let {
                    view.startAnimation(it)
                }
            }
            pendingRunnables[index] = runnable
            view.postDelayed(runnable, 1000L * index)
        })

        // answer button animation
        binding.btnOkAnimView.let {
            // Alpha (0.4 to 0) and scale (1 to 1.4 about the centre) each repeat indefinitely and
            // share one linear 1200 ms timing, so the halo fades out as it grows.
            val animSet = AnimationSet(true)

            val alpha = AlphaAnimation(0.4f, 0.0f)
            alpha.repeatCount = Animation.INFINITE
            animSet.addAnimation(alpha)

            val scale =
                ScaleAnimation(
                    1f, 1.4f, 1f, 1.4f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f
                )
            scale.repeatCount = Animation.INFINITE
            animSet.addAnimation(scale)

            animSet.duration = 1200
            animSet.interpolator = LinearInterpolator()
            animSet.fillAfter = false

            it.startAnimation(animSet)
        }
        binding.btnOk.let {
            it.drawable.let { ani ->
                if (ani is AnimationDrawable) {
                    ani.start()
                }
            }
        }
    }

    /**
     * A cached true shows the card, and a cached false does nothing. When no answer is cached, the
     * coupon is loaded with consumeFlag as its callback, which ignores the value. The card then
     * appears only through the PisooEventExperienceCard handler.
     */
    private fun checkExperienceCard() {
        if (CouponManager.cachedCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else if (CouponManager.cachedCoupon()?.hasChatCallExperienceCard() == null){
            CouponManager.loadCoupon(::consumeFlag)
        }
    }

    private fun consumeFlag(value : Boolean?) {

    }

    /**
     * Clears ringing first so the onPause that follows does not refuse the call. The listener is
     * swapped and the button disabled, so a second tap cannot send another request.
     */
    fun clickOnAnswer(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                ringing = false
                binding.btnOk.setOnClickListener(::ignoreClick)
                binding.btnOk.isEnabled = false

                binding.btnOk.let {
                    it.drawable.let { ani ->
                        if (ani is AnimationDrawable) {
                            ani.stop()
                        }
                    }
                }
                NotificationHelper.cancelById(this, CallNotificationHelper.CALL_NOTIFICATION_ID)

                // With a balance below the price, the call still connects only if the cached
                // coupon holds an experience card. When no coupon is cached, the recharge prompt
                // is offered instead.
                if (chatCall.balance < chatCall.chat_price) {
                    val response = CouponManager.cachedCoupon()
                    if (response?.hasChatCallExperienceCard() == true) {
                        showConnecting()
                    } else {
                        offerRecharge()
                    }
                } else {
                    showConnecting()
                }
            }
        }
    }

    /**
     * Sends opt 7 without registering the returned disposable, then opens the recharge prompt and
     * finishes.
     */
    fun offerRecharge() {
        sendChatCallReq(
            chatCall.id, chatCall.chat_id, chatCall.media, 7,
            chatCall.subscriber_id
        )
        PisooPromptRechargeActivity.start(this, chatCall.from, 7)
        finish()
    }

    /**
     * Clears ringing before finish so onPause cannot run this path a second time. The refuse
     * callback runs after finish() has already stopped the ringtone.
     */
    fun clickOnRefuse(view: View) {
        when (view.id) {
            R.id.btn_cancel -> {
                ringing = false
                NotificationHelper.cancelById(this, CallNotificationHelper.CALL_NOTIFICATION_ID)

                PisooApplication.getInstance().trackEventWithValue("call_in_notify_cancel", 1)

                sendChatCallReq(
                    chatCall.id, chatCall.chat_id, chatCall.media, 7,
                    chatCall.subscriber_id
                )
                finish()
                CallManager.pendingCallback?.invoke()
                CallNotificationHelper.onIncomingCallHidden(BaseApplication.getApp())
            }
        }
    }

    /**
     * Every exit path comes through here, so the ringtone stops and isShowing() turns false
     * however the screen closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        CallRingtone.stop()

        showing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneCallNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required, and a missing one throws instead of showing an empty screen.
        val chatCall = intent.getParcelableExtra<ChatCall>("chatCall")
        if (chatCall != null) {
            this.chatCall = chatCall
        } else {
           throw IllegalStateException("chatCall is null")
        }

        val user = intent.getParcelableExtra<User>("user")
        if (user != null) {
            this.user = user
        } else {
           throw IllegalStateException("user is null")
        }

        // Runs after the binding is set, because bindCall and the lazy rippleViews both read it.
        bindCall(chatCall, user)
        startRippleAnimation()
        checkExperienceCard()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This, together with the key handlers below, consumes back presses, so back can neither
     * dismiss nor refuse the call.
     */
    override fun onBackPressed() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyUp(keyCode, event)
    }

    /**
     * Leaving the screen while still ringing, for example by pressing Home, is handled as a tap on
     * the refuse button.
     */
    override fun onPause() {
        super.onPause()
        if (ringing) {
            clickOnRefuse(binding.btnCancel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate. If CallStateManager no longer finds this call, the
        // screen closes at once. Otherwise the ringtone starts each time the screen resumes.
        if (CallStateManager.findCurrentCall(chatCall.id) == null){
           finish()
        } else {
            CallNotificationHelper.onIncomingCallShown(BaseApplication.getApp())
            CallRingtone.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventFinishNotifyActivity?) {
        if (event == null) return
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventExperienceCard?) {
        if (event == null) return
        if (CouponManager.cachedCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else {
            binding.viewExperienceCard.visibility = View.GONE
        }
    }
}
