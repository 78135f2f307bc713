/*
 * Shows a full-screen incoming promotional call with ringtone and ripple animations, and turns the
 * user's answer or refusal into the matching call flow. launch first asks resolveActivityCode
 * whether the current screen may be covered; a non-zero code is reported through CallStateManager
 * instead of opening the screen. onCreate reads the ChatCall extra, fills in the caller view,
 * starts the animations and checks for an experience card, and a timer finishes the screen if
 * nobody responds. The refuseOnPause flag links the lifecycle to the outcome: leaving the screen
 * counts as a refusal unless answer, refuse or the short timeout cleared the flag first.
 */
package com.renvito.pisoo.ui.promotion

import android.app.Activity
import android.content.Intent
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
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import app.api.UserApi
import com.renvito.http.model.CommonLoginData
import com.renvito.http.model.CommonUser
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.base.H5PageAc
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventExperienceCard
import com.renvito.pisoo.ui.call.CallManager
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivity
import com.renvito.pisoo.ui.call.match.PisooMatchActivity
import com.renvito.pisoo.ui.media.PisooMediaCaptureActivity
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import com.renvito.pisoo.ui.profile.PisooBalanceActivity
import com.renvito.pisoo.ui.profile.PisooEditProfileActivity
import com.renvito.pisoo.ui.profile.PisooEditUserIntroActivity
import com.renvito.pisoo.ui.profile.PisooGetVipActivity
import app.discover.CouponManager
import app.call.ExperienceCardDialog
import app.net.ApiObserver
import app.call2.CallStateManager
import app.binding.PromotionalCallBinding
import image.ImageLoader
import navbar.NavBarHelper
import helper.CallNotificationHelper
import helper.AppRatingUtils
import effects.RippleAnimations
import effects.CallRingtone
import app.util.ToastUtils
import animator.ViewAnimator
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.nereo.multi_image_selector.MultiImageSelectorActivity
import org.greenrobot.eventbus.ThreadMode

class PisooPromotionalCallActivity : PisooActivity(){

    companion object {

        /**
         * Wall-clock milliseconds of the most recent successful launch, set just before
         * startActivity.
         */
        var launchTime: Long = 0


        /**
         * Set by launch before the activity starts and cleared only in onStop, so a second launch
         * in between gets code 101 and is reported instead of shown.
         */
        var inForeground: Boolean = false


        /**
         * A blocked launch reports the call and releases the current call at once. Example: a call
         * with source_type 2 arriving while PisooMatchActivity is on top sends type 0 with code
         * 104 and returns without starting anything.
         */
        fun launch(context: Activity, chatCall: ChatCall) {
            val rspCode = resolveActivityCode(context)
            if (rspCode > 0) {
                // source_type 2 maps to request type 0 and every other source to 1.
                val type = if ( chatCall.source_type == 2) 0 else 1
                CallStateManager.sendCallRequest(chatCall.id,
                    chatCall.chat_id, type, 2, rspCode)
                CallStateManager.clearCurrentCallIfMatches(chatCall.id)
                return
            }
            inForeground = true
            launchTime = System.currentTimeMillis()
            val intent = Intent(context, PisooPromotionalCallActivity::class.java)
            intent.putExtra("chatCall", chatCall)
            context.startActivity(intent)
        }

        // Returns a non-zero reason code when the call screen must not be shown now
        private fun resolveActivityCode(activity: Activity): Int {

            // Checks run in order and the first match wins, so a screen matching several rules
            // reports the earliest code; PisooMainActivity blocks only while one of its panels is
            // showing.
            return if (inForeground) {
                101
            } else if (activity is PisooPromotionalCallActivity) {
                101
            } else if (ExperienceCardDialog.isShowing()) {
                102
            } else if (AppRatingUtils.isRatingShowing(activity)) {
                103
            } else if (activity is PisooMatchActivity) {
                104
            } else if (activity is PisooPhoneCallActivity) {
                105
            } else if (activity is PisooPromptRechargeActivity) {
                106
            } else if (activity is PisooPayHandlerActivity) {
                107
            } else if (activity is PisooGetVipActivity) {
                108
            } else if (activity is GetMemberShipDialogActivity) {
                109
            } else if (activity is PisooBalanceActivity) {
                110
            } else if (activity is H5PageAc) {
                111
            } else if (activity is PisooEditProfileActivity) {
                112
            } else if (activity is PisooMediaCaptureActivity) {
                113
            } else if (activity is MultiImageSelectorActivity) {
                114
            } else if (activity is PisooEditUserIntroActivity) {
                115
            } else if (activity is PisooMainActivity && activity.isAnyPanelShowing()) {
                116
            } else {
                0
            }
        }

        /**
         * Adapts ExoPlayer state changes to three callbacks; the buffering callback fires on every
         * change, with true only for STATE_BUFFERING, so it also signals when buffering ends.
         */
        class PlayerStateListener(
            private val onStateReady: () -> Unit,
            private val onStateEnd: () -> Unit,
            private val onStateBuffering: (Boolean) -> Unit
        ) : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                onStateBuffering(playbackState == Player.STATE_BUFFERING)
                when (playbackState) {
                    Player.STATE_READY -> onStateReady()
                    Player.STATE_ENDED -> onStateEnd()
                }
            }
        }
    }

    /**
     * Lazy because binding is assigned in onCreate; it must first be read after inflation, which
     * startRingAnimation does.
     */
    private val imageViews: List<ImageView> by lazy {
        listOf(binding.userHeadAnimView1, binding.userHeadAnimView2)
    }
    /**
     * Delayed ripple starters keyed by their index in imageViews, kept so stopRingAnimation can
     * remove ones that have not run yet.
     */
    private val pendingRunnables = hashMapOf<Int, Runnable>()

    /**
     * Caller profile, null until fetchCallerUser succeeds; while it is null, answering only shows
     * a network-error toast.
     */
    private var currentUser: CommonUser? = null
    private lateinit var chatCall: ChatCall

    /**
     * True while leaving the screen should count as a refusal; answer, refuse and the source_type
     * 2 timeout clear it before finishing so onPause does not refuse again.
     */
    private var refuseOnPause = true


    private lateinit var binding: PromotionalCallBinding
    /**
     * A true result shows the card now; null means the coupon data is not known yet, so a listener
     * is registered; false does nothing. The card can also appear later through onEventMainThread.
     */
    private fun checkExperienceCard() {
        if (CouponManager.couponResp?.hasChatCallExperienceCard() == true) {
            showExperienceCardView()
        } else if (CouponManager.couponResp?.hasChatCallExperienceCard() == null) {
            CouponManager.addListener { this.onExperienceCardResult(it) }
        }
    }

    private fun onExperienceCardResult(hasEntry: Boolean?) {
        // The result is not used here
    }

    /**
     * Loads the caller's profile on the io scheduler and handles it on the main thread; completion
     * runs only when the response carries a user, which is also cached in currentUser.
     * addSubscription ties the request to the activity.
     */
    private fun fetchCallerUser(uid: Long, completion: (CommonUser) -> Unit) {
        addSubscription(
            UserApi.userInfo(PisooApplication.getInstance().accountApi, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(object : ApiObserver<Any>() {

                    override fun onSuccess(o: Any?) {
                        handleResp(o as CommonRsp<*>, completion)
                    }

                    fun handleResp(rsp: CommonRsp<*>, completion: (CommonUser) -> Unit) {
                        (rsp.data as CommonLoginData?)?.user?.let {
                            currentUser = it
                            completion(it)
                        }
                    }
                })
        )
    }

    /**
     * Fills in the caller's details and schedules the automatic dismissal of the call.
     */
    private fun initCallView(call: ChatCall) {
        // Lifts the answer button above the navigation bar: its bottom margin becomes the bar
        // height plus 48dp.
        if(NavBarHelper.hasNavBar(this)){
            (binding.answerImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = NavBarHelper.getNavBarHeight(this@PisooPromotionalCallActivity) + dipToPixels(48f)
            }
        }
        fetchCallerUser(call.from) {
            binding.userName.setText(it.nick_name)
            // The price row appears only when both the call and the application allow its
            // chat_price; otherwise it is removed from layout.
            if(call.showChatPrice() && PisooApplication.getInstance().isChatPriceShown(call.chat_price)){
                binding.priceLayout.visibility = View.VISIBLE
                binding.price.setText(call.chat_price.toString())
            }else{
                binding.priceLayout.visibility = View.GONE
            }
            ImageLoader.load(it.avatar_url, binding.userHead, dipToPixels(96f),dipToPixels(96f))
        }

        // Video calls dim the refuse text to 40% unless aivCall is true and show the free label;
        // voice calls from source_type 2 get half-white refuse text.
        if (call.hasVideo()) {
            binding.refuseText.setTextColor(getColor(R.color.pisoo_color_FF4D4D))
            binding.answerText.setTextColor(getColor(R.color.pisoo_color_00CCFF))
            if (call.aivCall()) {
                binding.refuseText.alpha = 1f
            }else{
                binding.refuseText.alpha = 0.4f
            }
            binding.textFree.visibility = View.VISIBLE
        } else {
            if(call.source_type == 2){
                binding.refuseText.setTextColor(getColor(R.color.white_50p))
            }else{
                binding.refuseText.setTextColor(getColor(R.color.white))
            }
            binding.answerText.setTextColor(getColor(R.color.white))
        }
        // Both branches finish the screen after a delay held by addSubscription. Only the
        // 15-second source_type 2 path reports a result and clears refuseOnPause; on the 45-second
        // path the flag stays true, so the pause caused by finish still runs clickRefuse.
        if ( call.source_type == 2) {
            // Refuse the call when the user does not answer in time
            addSubscription(AppRatingUtils.runAfter(15) {
                CallStateManager.sendCallRequest(call.id,
                    call.chat_id, 0, 7, 2)
                CallStateManager.clearCurrentCallIfMatches(call.id)
                refuseOnPause = false
                finish()
            })
        }else{
            addSubscription(AppRatingUtils.runAfter(45) {
                CallStateManager.clearCurrentCallIfMatches(call.id)
                finish()
            })

        }
    }

    /**
     * Staggers the ripples: view i starts after i seconds, and createRipple gets 1000 ms per view,
     * so with two views they start at 0 and 1000 ms with a value of 2000 ms.
     */
    private fun startRingAnimation() {
        imageViews.forEachIndexed { i, imageView ->
            imageView.visibility = View.VISIBLE
            val runnable = Runnable {
                imageView.startAnimation(
                    RippleAnimations.ripple(
                        1.8f,
                        1000L * imageViews.size
                    )
                )
            }
            pendingRunnables[i] = runnable
            imageView.postDelayed(
                runnable,
                1000L * i
            )
        }
        // The answer halo fades from 0.4 alpha to 0 while growing to 1.4 times its size around its
        // centre, over 1200 ms, with repeatCount set on each child animation.
        binding.answerAnimView.run {
            val animationSet = AnimationSet(true)
            val alpha = AlphaAnimation(0.4f, 0f).apply {
                repeatCount = Animation.INFINITE
            }
            animationSet.addAnimation(alpha)
            val scale = ScaleAnimation(
                1f, 1.4f,
                1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scale.repeatCount = Animation.INFINITE
            animationSet.addAnimation(scale)
            animationSet.duration = 1200
            animationSet.interpolator = LinearInterpolator()
            animationSet.fillAfter = false
            startAnimation(animationSet)
        }
        (binding.answerImage.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Besides cancelling running ripples, it removes pending starters so no ripple can begin after
     * the views are hidden.
     */
    private fun stopRingAnimation() {
        imageViews.forEachIndexed { i, imageView ->
            imageView.apply {
                animation?.cancel()
                animation?.reset()
                clearAnimation()
                pendingRunnables[i]?.let {
                    removeCallbacks(it)
                }
                visibility = View.GONE
            }
        }
        binding.answerAnimView.apply {
            animation?.cancel()
            animation?.reset()
            clearAnimation()
            visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Back is disabled while the call screen is shown
    }

    /**
     * Clears the showing flag set in onCreate; for voice calls it also releases the current call,
     * while video calls leave CallStateManager untouched here.
     */
    override fun finish() {
        PisooPhoneCallNotifyActivity.setShowing(false)
        if (!chatCall.hasVideo()) {
            CallStateManager.clearCurrentCallIfMatches(chatCall.id)
        }
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PisooPhoneCallNotifyActivity.setShowing(true)
        binding = PromotionalCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a ChatCall extra, onCreate returns right after inflation, so no view setup,
        // timer or animation starts.
        chatCall = intent.getParcelableExtra<ChatCall?>("chatCall") ?: return
        initCallView(chatCall)
        startRingAnimation()
        checkExperienceCard()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ringtone started in onResume is stopped here as well as in onPause.
        CallRingtone.stop()
        CallNotificationHelper.cancel(this)
    }

    /**
     * Runs on the main thread and shows the card only when the coupon data now reports one;
     * otherwise it hides the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventExperienceCard?) {
        if (event == null) return
        if (CouponManager.couponResp?.hasChatCallExperienceCard() == true) {
            showExperienceCardView()
        } else {
            binding.experienceCard.visibility = View.GONE
        }
    }

    /**
     * Back is consumed on both key down and key up, together with the empty onBackPressed, so the
     * hardware key cannot close the call.
     */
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

    override fun onPause() {
        super.onPause()
        // An error from stopping the ringtone is swallowed so the refusal below still runs.
        try {
            CallRingtone.stop()
        } catch (ex: Exception) {
        }
        // Any pause while refuseOnPause is true, such as switching apps, refuses the call through
        // the same path as the refuse button.
        if(refuseOnPause) clickRefuse(binding.refuse)
    }

    override fun onResume() {
        super.onResume()
        // The ringtone restarts each time the screen returns to the front.
        CallRingtone.start()
    }

    override fun onStop() {
        super.onStop()
        // Only here is inForeground reset, allowing the next launch.
        inForeground = false
    }

    fun showExperienceCardView() {
        // Returns early if already visible. The card is enlarged to 3x, then after 800 ms shrinks
        // to 1x over 240 ms; it shows at once, as does the free label.
        if (binding.experienceCard.visibility == View.VISIBLE) return
        binding.experienceCard.apply {
            scaleX = 3f
            scaleY = 3f
            visibility = View.VISIBLE
            postDelayed({
                ViewAnimator.animate(this)
                    .scale(1f)
                    .duration(240)
                    .onStop { this.visibility = View.VISIBLE }
                    .start()
            }, 800)
        }
        binding.textFree.visibility = View.VISIBLE
    }

    fun clickAnswer(view: View) {
        when (view.id) {
            R.id.answer -> {
                // Cleared first so the pause caused by the next screen does not refuse the call; a
                // click with no caller loaded returns after the toast with the flag already false.
                refuseOnPause = false
                (binding.answerImage.drawable as? AnimationDrawable)?.stop()

                val fromUser = currentUser ?: let {
                    ToastUtils.showToast(R.string.pisoo_string_network_error)
                    return@clickAnswer
                }
                // Swaps the click listener for an empty one and disables the button so repeated
                // taps cannot start a second call.
                binding.answerImage.setOnClickListener { }
                binding.answerImage.isEnabled = false
                // video call
                if (chatCall.hasVideo()) {
                    // The block sets the call status to 2, opens the phone-call screen with this
                    // call attached and finishes; a false result only shows a toast while the
                    // button stays disabled.
                    val permitted = CallManager.checkPermissionsThenRun(this) {
                        PisooApplication.getInstance().trackEventWithValue("click_on_aiv_answer", 1);
                        chatCall.setStatus(2)
                        val user = User(fromUser)
                        PisooPhoneCallActivity.start(
                            this@PisooPromotionalCallActivity,
                            PisooPhoneCallActivity.CallParams(user, false, chatCall = chatCall)
                        )
                        finish()
                    }
                    if (!permitted) {
                        ToastUtils.showToast(R.string.pisoo_string_permission_required)
                    }
                } else {
                    // The voice path stops the ripples, builds parameters with 17 and 12, type 2
                    // and the chat-call id, and finishes only when the phone-call screen's
                    // callback fires.
                    stopRingAnimation();
                    var callParams = PisooPhoneCallActivity.CallParams(User(fromUser), true,
                        17, 12)
                    callParams.setType(2)
                    callParams.setChatCallId(chatCall.id)
                    PisooPhoneCallActivity.startWithCallback(this, callParams) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * onPause calls this with binding.refuse so the id check passes. Only source_type 2 calls send
     * the refusal request, and couponCheckPending is set on PisooActivity before finishing.
     */
    fun clickRefuse(view: View) {
        when (view.id) {
            R.id.refuse -> {
                refuseOnPause = false
                CallStateManager.clearCurrentCallIfMatches(chatCall.id)
                if ( chatCall.source_type == 2) {
                    CallStateManager.sendCallRequest(chatCall.id,
                        chatCall.chat_id, 0, 7, 1)
                }
                if (chatCall.hasVideo()) PisooApplication.getInstance().trackEventWithValue("click_on_aiv_refuse", 1)
                PisooActivity.couponCheckPending = true
                finish()
            }
        }
    }
}
