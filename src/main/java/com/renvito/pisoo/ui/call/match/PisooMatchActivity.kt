/*
 * Runs a random video-call matching screen. Once camera and microphone permission is granted, it
 * asks the socket API for a match and animates avatar ripples and bubbles while waiting. When a
 * match push arrives, it shows the matched user and hands the call to PhoneCallView. The integer
 * matchState steers every handler: 1 when ready, 2 while matching, 3 once a match arrives and is
 * connecting, 4 after video chat starts, and 0 after a rejected match request. The companion-held
 * currentCall (id 0 meaning none) is shared by socket callbacks, event-bus handlers and lifecycle
 * methods, and each socket reply reaches the main thread through small observer classes that run a
 * callback only on success.
 */
package com.renvito.pisoo.ui.call.match

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.auvchat.proto.club9.Club9Call
import com.facebook.drawee.generic.RoundingParams
import com.renvito.base.BaseApplication
import com.renvito.pictureservice.view.FCHeadImageView
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.NotificationHelper
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.ChatCallMatchPSH
import com.renvito.pisoo.data.ChatCallMatchRsp
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventRestartAc
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.call.CallManager
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import com.renvito.pisoo.ui.call.view.PhoneCallView
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity
import effects.RippleAnimations
import app.socket.CallApi
import app.binding.ActivityMatchBinding
import app.discover.CouponManager
import helper.AppRatingUtils
import helper.CallNotificationHelper
import image.ImageLoader
import navbar.NavBarHelper
import util.DensityUtils
import utils.JsonUtils
import utils.PermissionUtils
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PisooMatchActivity : PisooActivity() {

    private lateinit var binding: ActivityMatchBinding
    /**
     * Created only in initView, which runs after permissions are granted, so it stays null until
     * then and every call made through ?. before that point does nothing.
     */
    private var phoneCallView: PhoneCallView? = null
    /**
     * Read by socket pushes, lifecycle callbacks and back handling to decide whether to react. It
     * is set in onCallUiReady and onConnectedCall (1), startMatch (2), onMatchFound (3),
     * startVideoChat (4), and on a rejected match (0).
     */
    private var matchState = 0
    /**
     * Drives the waiting tips in onCountdownTick and is also registered with addSubscription so it
     * ends with the activity.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Pending connect timeout started in startConnectTimeout. It is dropped when matching
     * restarts, video chat starts, the timeout fires or the activity pauses.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Interval that cycles the connecting text after a match. It is dropped by startMatch and
     * onPause.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Random per match and registered with PisooPhoneCallActivity. onDestroy clears the calling
     * flag only while the registered session still equals this one, so a session registered
     * elsewhere later is left alone.
     */
    private var sessionId: String = ""

    /**
     * Lazy so the list is built after binding is inflated in onCreate; the order fixes each view's
     * start delay and its key in pendingRunnables.
     */
    private val avatarViews: List<ImageView> by lazy {
        listOf(binding.animationView1, binding.animationView2, binding.animationView3)
    }
    /**
     * Keyed by ripple index so stopAvatarAnimations can remove the delayed start that was posted
     * to the same view.
     */
    private val pendingRunnables = HashMap<Int, Runnable>()
    /**
     * Rotating queue of avatar-only users filled from the match reply; addAvatarBubble takes the
     * head and appends it again, so avatars cycle without end.
     */
    private val userQueue = ArrayList<User>()
    /**
     * Bubbles currently shown, oldest first; addAvatarBubble fades out the oldest once more than
     * four exist, so at most five remain after each add.
     */
    private val activeBubbles = ArrayList<FCHeadImageView>()

    /**
     * Switches from matching to connecting: it records the call, hides the matching animations,
     * shows the matched avatar and name, and chooses how to present the call before acknowledging
     * it.
     */
    private fun onMatchFound(call: ChatCall, user: User) {
        StringBuilder().apply {
            append("readyToConnect call:")
            append(JsonUtils.toJson(call))
            append(" matchUser:")
            append(JsonUtils.toJson(user))
        }
        // A fresh session marks this activity as the one holding the calling flag, which onDestroy
        // later checks.
        sessionId = UUID.randomUUID().toString()
        PisooPhoneCallActivity.setCallingActivitySession(sessionId)
        PisooPhoneCallActivity.setCalling(true)
        currentCall = call
        matchState = 3
        stopAvatarAnimations()
        binding.connectingInfo.visibility = View.VISIBLE
        ImageLoader.load(
            user.avatar_url,
            binding.headEnd,
            DensityUtils.dp2px(this, 130f),
            DensityUtils.dp2px(this, 130f)
        )
        binding.matchState.visibility = View.VISIBLE
        binding.connectingNickname.text = user.nick_name
        startConnectingAnimation()
        // Induced calls skip the connect timeout. With video they are shown at once as status 3.
        // Without video the top-up views appear and the recharge screen opens straight away, since
        // onTopUp accepts the top_up view.
        if (call.is_induce) {
            if (call.hasVideo()) {
                call.status = 3
                showMatchedCall(call, user)
            } else {
                binding.topUp.visibility = View.VISIBLE
                binding.topUpAccelerate.visibility = View.VISIBLE
                onTopUp(binding.topUp)
            }
        } else {
            // Clears the view's timeout flag left by an earlier onConnectTimeout before a normal
            // call is shown, then arms a new timeout.
            phoneCallView?.setCloseForCallTimeOut(false)
            showMatchedCall(call, user)
            startConnectTimeout()
        }
        // Runs for every match but returns early unless the call is incoming and at status 0.
        acknowledgeCall(call)
    }

    /**
     * Sends cancelMatch and runs action only if showCommonRspFailMsg reports no failure. onPause
     * and the incoming-call path use it to leave the match queue before changing state.
     */
    private fun subscribeToSocket(action: () -> Unit) {
        addSubscription(
            CallApi.cancelMatch().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    RspCallbackObserver(
                        action
                    )
                )
        )
    }

    /**
     * Without a known call id (0 after startMatch) nothing is sent and action never runs, so the
     * rematch in onConnectTimeout only happens when a call exists.
     */
    private fun sendCancelChatCall(action: () -> Unit) {
        if (currentCall.id <= 0) return
        addSubscription(
            CallApi.sendChatCallReq(
                currentCall.id,
                currentCall.chat_id, currentCall.media, 5,
                currentCall.subscriber_id
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CancelCallObserver(action))
        )
    }

    /**
     * Sends requestMatch(0). The default empty callback lets the periodic refresh in
     * addAvatarBubble send the request and ignore its reply.
     */
    private fun requestMatchInfo(callback: (SocketRsp) -> Unit = {}) {
        addSubscription(
            CallApi.requestMatch(0).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    SimpleRspObserver(
                        callback
                    )
                )
        )
    }

    /**
     * Sends one chat-call request with the given opt code; ChatCallObserver converts the reply to
     * a ChatCall and passes it to callback only when the reply carries a ChatCallRsp.
     */
    private fun sendChatCallRequest(chatCallId: Long, numericId: Long, mediaType: Int, opt: Int, subscriberId: Long, callback: (ChatCall) -> Unit = {}) {
        StringBuilder().apply {
            append("sendChatCallReq id:")
            append(chatCallId)
            append(" opt:")
            append(opt)
        }
        addSubscription(
            CallApi.sendChatCallReq(chatCallId, numericId, mediaType, opt, subscriberId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ChatCallObserver(callback))
        )
    }

    /**
     * Disposes any earlier timeout first so only one is pending; AppRatingUtils.timer(16) calls
     * onConnectTimeout when it fires.
     */
    private fun startConnectTimeout() {
        CallNotificationHelper.dispose(timeoutDisposable)
        timeoutDisposable =
            AppRatingUtils.timer(16) { onConnectTimeout() }
    }

    /**
     * Marks the view as closed by timeout, drops the timer, tells the user, then cancels the call
     * and starts matching again once the cancel reply arrives.
     */
    private fun onConnectTimeout() {
        phoneCallView?.setCloseForCallTimeOut(true)
        CallNotificationHelper.dispose(timeoutDisposable)
        ToastUtils.showRes(R.string.pisoo_string_connecting_timeout)
        sendCancelChatCall { startMatch() }
    }

    /**
     * The count is only put in a log builder; the visible text is always the fixed matching
     * string.
     */
    private fun showWaitCount(count: Int) {
        binding.matchState.visibility = View.VISIBLE
        binding.matchState.setText(R.string.pisoo_string_match)
    }

    /**
     * Ignores a repeat start while already matching with no call, so repeated triggers do not
     * stack match requests.
     */
    private fun startMatch() {
        if (currentCall.id == 0L && matchState == 2) {
            StringBuilder().apply {
                append("matching warning :")
                append(currentCall.id)
                append(" state:")
                append(matchState)
            }
            return
        }
        StringBuilder().apply {
            append("startMatch chatCallId:")
            append(currentCall.id)
            append(" state:")
            append(matchState)
        }
        // Both the connect timeout and the connecting-text interval are stopped before the state
        // returns to matching, so neither fires against the new round.
        CallNotificationHelper.dispose(timeoutDisposable)
        CallNotificationHelper.dispose(pollDisposable)
        // Resetting to id 0 reopens the ChatCallMatchPSH handler, which only accepts a match while
        // currentCall.id is 0.
        currentCall = ChatCall(0L)
        phoneCallView?.reset()
        matchState = 2
        binding.matchLayout.visibility = View.VISIBLE
        startMatchingUi()
        requestMatchInfo { response ->
            val rsp =
                response.getRsp(Club9Call.ChatCallMatchRsp::class.java)
            // Without a ChatCallMatchRsp the server message or a generic failure is shown, and the
            // state stays at 2.
            if (rsp == null) {
                val commonRsp = response.commonRsp
                if (commonRsp != null) ToastUtils.showText(commonRsp.msg) else ToastUtils.showRes(
                    R.string.pisoo_string_opt_fail
                )
                return@requestMatchInfo
            }
            if (rsp.code == 0) {
                val chatCallMatchRsp =
                    ChatCallMatchRsp.fromProtoObj(
                        rsp
                    )
                if (chatCallMatchRsp != null) {
                    var avatars =
                        chatCallMatchRsp.randomAvatars
                    if (avatars == null) {
                        avatars = ArrayList()
                    }
                    // An empty or missing avatar list keeps the previous queue, so bubbles keep
                    // showing the last known avatars.
                    if (!avatars.isEmpty()) {
                        userQueue.clear()
                        val usersToAdd = avatars.map { user ->
                            User().apply { avatar_url = user }
                        }
                        userQueue.addAll(usersToAdd)
                    }
                    showWaitCount(chatCallMatchRsp.waitCount)
                }
            } else {
                // A non-zero code ends matching: the server message (or a fallback string) is
                // shown, the state becomes 0 and the screen closes.
                ToastUtils.showText(
                    if (TextUtils.isEmpty(rsp.msg)) getString(R.string.pisoo_string_opt_failure) else rsp.msg
                )
                matchState = 0
                finish()
            }
        }
    }

    /**
     * Restarts the waiting animation from empty. Ripple i starts after i*1000 ms, so the three
     * ripples begin at 0, 1000 and 2000 ms. Each then runs with a 3000 ms setting from
     * startBubbleAnimation, which keeps them evenly staggered.
     */
    private fun startMatchingUi() {
        stopAvatarAnimations()
        activeBubbles.clear()
        binding.matchUsersLayout.removeAllViews()
        var index = 0
        avatarViews.forEach { view ->
            view.visibility = View.VISIBLE
            val runnable = Runnable { startBubbleAnimation(view, 1000L) }
            pendingRunnables[index] = runnable
            view.postDelayed(runnable, index * 1000L)
            index++
        }
        binding.matchIcon.visibility = View.VISIBLE
        binding.girlsOnlineNumber.visibility = View.VISIBLE
        binding.girlsOnline.visibility = View.VISIBLE
        binding.matchUsersLayout.visibility = View.VISIBLE
        binding.matchState.visibility = View.GONE
        binding.connectingInfo.visibility = View.GONE
        CallNotificationHelper.dispose(countdownDisposable)
        // Replaces any earlier counter so ticks always start from the beginning of this matching
        // round.
        countdownDisposable =
            AppRatingUtils.countUp { onCountdownTick(it) }
        addSubscription(countdownDisposable!!)
    }

    /**
     * The delay is multiplied by the ripple count: 1000 * 3 gives 3000 passed to the ripple
     * animation.
     */
    private fun startBubbleAnimation(view: ImageView, delay: Long) {
        view.startAnimation(createBubbleAnimation(delay * avatarViews.size))
    }

    /**
     * Only acts while matching. Tick 15 shows one of three tips picked at random, and tick 20
     * hides it and disposes the counter, so no later ticks arrive.
     */
    private fun onCountdownTick(tick: Long) {
        if (matchState != 2) return
        if (tick == 15L) {
            val resources = listOf(
                R.string.pisoo_string_match_waiting_15s_text1,
                R.string.pisoo_string_match_waiting_15s_text2,
                R.string.pisoo_string_match_waiting_15s_text3
            )
            binding.matchWaitingText.visibility = View.VISIBLE
            val selectedReward = resources.random(Random.Default)
            binding.matchWaitingText.setText(selectedReward)
        } else if (tick == 20L) {
            binding.matchWaitingText.visibility = View.GONE
            CallNotificationHelper.dispose(countdownDisposable)
        }
    }

    /**
     * Entered through PhoneCallView's start-video callback. Dropping the timeout here keeps the
     * 16-unit timer from cancelling a call that has already connected.
     */
    private fun startVideoChat() {
        StringBuilder().apply {
            append("startVideoChat chatCallId:")
            append(currentCall.id)
            append(" state:")
            append(matchState)
        }
        matchState = 4
        CallNotificationHelper.dispose(timeoutDisposable)
        binding.matchLayout.visibility = View.GONE
    }

    /**
     * Cancels and clears each ripple's animation and removes its delayed start, so a ripple posted
     * but not yet begun never starts. Bubbles stay in the container, but the container is hidden.
     */
    private fun stopAvatarAnimations() {
        avatarViews.forEachIndexed { index, view ->
            view.animation?.cancel()
            view.animation?.reset()
            view.clearAnimation()

            pendingRunnables[index]?.let { view.removeCallbacks(it) }
            view.visibility = View.GONE
        }

        binding.matchIcon.visibility = View.GONE
        binding.girlsOnlineNumber.visibility = View.GONE
        binding.girlsOnline.visibility = View.GONE
        binding.matchUsersLayout.visibility = View.GONE

    }

    /**
     * Replaces any running interval; one tick every 500 ms advances the text.
     */
    private fun startConnectingAnimation() {
        CallNotificationHelper.dispose(pollDisposable)
        pollDisposable =
            AppRatingUtils.interval(500L, TimeUnit.MILLISECONDS) {
                updateConnectingText(it)
            }
    }

    private fun updateConnectingText(tick: Long) {
        // The tick modulo 4 picks one of four strings, so tick 6 gives 2 and shows
        // pisoo_string_connecting2, repeating every two seconds.
        when (tick % 4) {
            0L -> binding.matchState.setText(R.string.pisoo_string_connecting)
            1L -> binding.matchState.setText(R.string.pisoo_string_connecting1)
            2L -> binding.matchState.setText(R.string.pisoo_string_connecting2)
            3L -> binding.matchState.setText(R.string.pisoo_string_connecting3)
        }
    }

    /**
     * Hides the top-up prompt and tells the view whether the current user placed the call by
     * comparing call.from with uid.
     */
    private fun showMatchedCall(call: ChatCall, user: User) {
        binding.topUp.visibility = View.GONE
        binding.topUpAccelerate.visibility = View.GONE
        val isCallFromSelf = call.from == PisooApplication.getInstance().uid
        phoneCallView?.setCallInfo(
            user, isCallFromSelf,
            call
        )
        phoneCallView?.showCall()
    }

    /**
     * Only incoming calls at status 0 are acknowledged: opt 1 is sent, and its reply triggers a
     * second request, while a call notification is raised at once.
     */
    private fun acknowledgeCall(call: ChatCall) {
        if (call.status != 0 || call.from == PisooApplication.getInstance().uid) return
        sendChatCallRequest(
            call.id,
            call.chat_id,
            call.media,
            1,
            call.subscriber_id
        ) {
            confirmCallReceived(call, it)
        }
        NotificationHelper.showIncomingCallNotification(
            BaseApplication.getInstance()
        )
    }

    /**
     * Sends opt 3 for the same call once the opt-1 reply has arrived; its own reply is ignored.
     */
    private fun confirmCallReceived(call: ChatCall, confirmedCall: ChatCall) {
        sendChatCallRequest(
            call.id,
            call.chat_id,
            call.media,
            3,
            call.subscriber_id
        ) {
        }
    }

    /**
     * Adds an endless no-op translation to the ripple from AnimUtils so that its listener can add
     * bubbles in step with the ripple.
     */
    private fun createBubbleAnimation(delay: Long): AnimationSet {
        return RippleAnimations.ripple(3.0f, delay).apply {
            // The empty translation repeats forever and adds a new avatar bubble on each cycle.
            addAnimation(
                TranslateAnimation(0f, 0f, 0f, 0f).apply {
                    // -1 is Animation.INFINITE, so onAnimationRepeat keeps firing until the
                    // animation is cancelled in stopAvatarAnimations.
                    repeatCount = -1
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {
                            addAvatarBubble()
                        }

                        override fun onAnimationStart(animation: Animation) {
                            addAvatarBubble()
                        }

                        override fun onAnimationEnd(animation: Animation) {}
                    })
                }
            )
        }
    }

    /**
     * With an empty queue no bubble is made. Otherwise the head user is moved to the tail and a
     * circular avatar with a 3 dp border is built.
     */
    private fun addAvatarBubble() {
        if (userQueue.isEmpty()) return

        val user = userQueue.removeAt(0)
        userQueue.add(user)

        val bubble = FCHeadImageView(this).apply {
            hierarchy.setRoundingParams(
                RoundingParams
                    .asCircle()
                    .setBorder(
                        ContextCompat.getColor(this@PisooMatchActivity, R.color.pisoo_color_FF3D88),
                        dpToPxF(3f)
                    )
            )
        }
        ImageLoader.load(
            user.avatar_url,
            bubble,
            dpToPx(40f),
            dpToPx(40f)
        )

        // Fades the oldest bubble over 300 ms and removes it after the same delay, so the view
        // leaves only once the fade has played.
        if (activeBubbles.size > 4) {
            val oldest = activeBubbles.removeAt(0)
            val removeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out).apply {
                duration = 300L
            }
            oldest.postDelayed({ removeBubbleView(oldest) }, removeAnimation.duration)
            oldest.startAnimation(removeAnimation)
        }

        activeBubbles.add(bubble)

        // Seconds since the epoch modulo 5 choose the spoke, e.g. 1234567 s gives 2. The same
        // value at 0 triggers a match refresh and a count update while matching, so refreshes
        // track wall-clock seconds, not bubble count.
        val quadrant = (System.currentTimeMillis() / 1000 % 5).toInt()
        if (matchState == 2 && quadrant == 0) {
            requestMatchInfo()
            binding.girlsOnlineNumber.text = CouponManager.instance.count()
                .toString()
        }

        // Position comes from the container's current size and a 60 dp avatar size; see
        // createBubbleLayoutParams.
        binding.matchUsersLayout.addView(
            bubble,
            createBubbleLayoutParams(
                quadrant,
                binding.matchUsersLayout.width,
                binding.matchUsersLayout.height,
                dpToPx(60f)
            )
        )

        // The pulse starts 100 ms after the add, once the bubble is attached.
        bubble.postDelayed({ playBubblePulse(bubble) }, 100L)
    }

    private fun removeBubbleView(bubble: FCHeadImageView) {
        binding.matchUsersLayout.removeView(bubble)
    }

    /**
     * Grows the bubble to 1.25x around its centre, then shrinks it from 360 ms on. With fillAfter
     * false, the bubble returns to its normal size when the set ends.
     */
    private fun playBubblePulse(bubble: FCHeadImageView) {
        val inflateAnimation = AnimationSet(true).apply {
            val scaleUp = ScaleAnimation(
                1f, 1.25f, 1f, 1.25f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 360L
            }
            addAnimation(scaleUp)

            val scaleDown = ScaleAnimation(
                1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                startOffset = 360L
            }
            addAnimation(scaleDown)

            duration = 600L
            interpolator = LinearInterpolator()
            fillAfter = false
        }
        bubble.startAnimation(inflateAnimation)
    }

    private fun onStartVideoChatRequested() {
        startVideoChat()
    }

    /**
     * Ignores end events for any call but the current one. Induced calls and calls in video chat
     * close the screen. A call still connecting (state 3) shows a timeout toast and starts a new
     * match.
     */
    private fun onCallEnded(callId: Long) {
        if (callId != currentCall.id) return

        if (currentCall.is_induce) {
            phoneCallView?.hangUp()
            finish()
        } else if (matchState == 4) {
            phoneCallView?.hangUp()
            finish()
        } else if (matchState == 3) {
            ToastUtils.showRes(R.string.pisoo_string_oncall_timeout30)
            startMatch()
        }
    }

    /**
     * In state 4 back is always ignored. A non-induced call in state 3 asks for confirmation
     * through the view. Every other case uses normal back handling.
     */
    override fun onBackPressed() {
        if (currentCall.is_induce || matchState != 3) {
            if (matchState != 4) super.onBackPressed()
        } else {
            phoneCallView?.confirmExit {
                super.onBackPressed()
            }
        }
    }

    /**
     * Permission-granted entry point: it sets the ready state, builds the call view, then starts
     * the first match.
     */
    private fun onCallUiReady() {
        matchState = 1
        initView()
        startMatch()
    }

    /**
     * Leaves matching for a call from another user. The finish callback brings this screen back to
     * matching when that call ends, and the base class handles the call itself.
     */
    private fun onConnectedCall(call: ChatCall) {
        matchState = 1
        CallManager.pendingCallback = { onCallDisconnected() }
        super.onEventMainThread(call)
    }

    /**
     * Clears its own callback so a later call finish does not restart matching twice.
     */
    private fun onCallDisconnected() {
        phoneCallView?.startPreview()
        CallManager.pendingCallback = null
        startMatch()
    }

    /**
     * Bound to the close view: it hangs up any call and then follows the same rules as the back
     * key.
     */
    fun onClickClose(view: View) {
        if (view.id != R.id.close) return
        phoneCallView?.hangUp()
        onBackPressed()
    }

    /**
     * If permissions are already held, onCallUiReady runs during onCreate; otherwise it runs after
     * the requests are answered. If they are never granted, it does not run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkPermissions(this) { onCallUiReady() }
        // Keep the screen on while matching.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.girlsOnlineNumber.text = CouponManager.instance
            .count().toString()
    }

    /**
     * Releases the call view, then clears the global calling flag only if this activity's session
     * is still the registered one.
     */
    override fun onDestroy() {
        super.onDestroy()
        phoneCallView?.release()
        StringBuilder().apply {
            append("onDestroy callingActivitySession:")
            append(PisooPhoneCallActivity.getCallingActivitySession())
            append(" activitySession:")
            append(sessionId)
        }

        if (TextUtils.equals(
                PisooPhoneCallActivity.getCallingActivitySession(),
                sessionId
            )
        ) {
            PisooPhoneCallActivity.setCalling(
                false
            )
        }
    }

    /**
     * The view is built with the application context and bound to this activity, and it fills the
     * container (-1 is MATCH_PARENT). Its bottom margin clears a navigation bar when one exists.
     */
    private fun initView() {
        val app: Application = BaseApplication.getContext()
        phoneCallView = PhoneCallView(app)
        binding.phoneRoot.addView(phoneCallView, ViewGroup.LayoutParams(-1, -1))
        phoneCallView?.bindActivity(this)
        phoneCallView?.setOnStartVideoChat { onStartVideoChatRequested() }
        phoneCallView?.setOnCallEnd { onCallEnded(it) }
        if (NavBarHelper.hasNavigationBar(this)) {
            (phoneCallView?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                NavBarHelper.getNavigationBarHeight(this)
        }
    }

    /**
     * Every close, including the ones from finish() calls above, uses the centre fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.pisoo_anim_fade_in_center, R.anim.pisoo_anim_fade_out_center)
    }

    /**
     * Empty override: restart events cause no action on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(ac: PisooEventRestartAc?) {
    }

    /**
     * Stops the timeout and connecting text. A call in progress is paused. An active match is
     * cancelled, and on success the state drops to 1, so onResume starts a new match.
     */
    override fun onPause() {
        super.onPause()
        CallNotificationHelper.dispose(timeoutDisposable)
        CallNotificationHelper.dispose(pollDisposable)
        if (matchState == 4) phoneCallView?.pauseCall() else if (matchState == 2) {
            subscribeToSocket { resetMatchState() }
        }
    }

    /**
     * Resumes a paused call, or restarts preview and matching when the state is ready (1), as
     * after a match was cancelled in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (matchState == 4) phoneCallView?.resumeCall() else if (matchState == 1) {
            phoneCallView?.startPreview()
            startMatch()
        }
    }

    /**
     * Runs only after the cancel succeeds, so a failed cancel leaves the state at 2 and onResume
     * does not rematch.
     */
    private fun resetMatchState() {
        phoneCallView?.stopPreview()
        matchState = 1
    }

    /**
     * Bound to the top-up view and also called directly by onMatchFound; the caller's id goes to
     * the recharge screen.
     */
    fun onTopUp(view: View) {
        if (view.id != R.id.top_up) return
        PisooPromptRechargeActivity.start(this, currentCall.from)
    }

    /**
     * A match is accepted only while matching with no current call, so a second push after
     * onMatchFound is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCallMatchPSH) {
        if (matchState == 2 && currentCall.id == 0L) {
            onMatchFound(event.call, event.match_user)
        }
    }

    /**
     * Handles call pushes for active screens only and skips induced calls. While matching, an
     * incoming status-0 call stops the animations and leaves the match queue before being taken
     * over. While connecting or chatting, other incoming calls get opt 2. When ready, status 7
     * calls go to the base handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCall) {
        if (!isActive) {
            return
        }
        StringBuilder().apply {
            append("onEventMainThread event:")
            append(JsonUtils.toJson(event))
        }
        if (event.is_induce) {
            return
        }
        val isFromOther = event.from != PisooApplication.getInstance().uid
        if (matchState == 2) {
            if (isFromOther && event.status == 0) {
                stopAvatarAnimations()
                binding.matchState.setText(R.string.pisoo_string_pause)
                phoneCallView?.stopPreview()
                subscribeToSocket { onConnectedCall(event) }
            }
        } else if (matchState == 3 || matchState == 4) {
            if (isFromOther && event.status == 0 && currentCall.id != event.id) {
                sendChatCallRequest(
                    event.id, event.chat_id, event.media,
                    2, event.subscriber_id
                )
            }
        } else if (matchState == 1 && isFromOther && event.status == 7) {
            super.onEventMainThread(event)
        }
    }

    /**
     * Runs action only when the common response reports no failure.
     */
    class RspCallbackObserver(private val action: () -> Unit) : SocketCommonObserver() {
        override fun onSuccess(result: SocketRsp) {
            if (!result.showCommonRspFailMsg()) {
                action.invoke()
            }
        }
    }

    /**
     * Runs action when the reply carries a ChatCallRsp; otherwise it shows the failure toast and
     * does nothing more.
     */
    class CancelCallObserver(private val action: () -> Unit) : SocketCommonObserver() {
        override fun onSuccess(result: SocketRsp) {
            val rsp = result.getRsp(Club9Call.ChatCallRsp::class.java)
            if (rsp == null) {
                ToastUtils.showRes(R.string.pisoo_string_opt_fail)
                return
            }
            action.invoke()
        }
    }

    /**
     * Passes every successful reply to the callback, which parses it itself.
     */
    class SimpleRspObserver(private val callback: (SocketRsp) -> Unit) : SocketCommonObserver() {
        override fun onSuccess(result: SocketRsp) {
            callback.invoke(result)
        }
    }

    /**
     * Invokes the callback only when the reply holds a ChatCallRsp whose call converts to a
     * ChatCall.
     */
    class ChatCallObserver(private val callback: (ChatCall) -> Unit) : SocketCommonObserver() {
        override fun onSuccess(result: SocketRsp) {
            val rsp = result.getRsp(Club9Call.ChatCallRsp::class.java)
            if (rsp == null) {
                ToastUtils.showRes(R.string.pisoo_string_opt_fail)
                return
            }
            ChatCall.fromProtoObj(rsp.call)?.let { callback.invoke(it) }
        }
    }

    companion object {
        /**
         * Kept in the companion, so the value is shared by every instance of this screen and
         * outlives any one of them.
         */
        private var currentCall = ChatCall(0L)

        // Asks for each missing permission in turn and checks again after every answer.
        private fun checkPermissions(activity: Activity, action: () -> Unit) {
            if (PermissionUtils.hasCameraPermission(activity) && PermissionUtils.hasRecordAudioPermission(activity)) {
                action.invoke()
                return
            }
            if (!PermissionUtils.hasCameraPermission(activity)) {
                // Request codes 1 and 2 separate the camera and microphone requests; each callback
                // re-runs the whole check once its permission is held, so action fires once both are held.
                PermissionUtils.requestCameraPermission(activity, 1) { _, _ ->
                    if (PermissionUtils.hasCameraPermission(activity)) checkPermissions(activity, action)
                }
                return
            }
            if (!PermissionUtils.hasRecordAudioPermission(activity)) {
                PermissionUtils.requestRecordAudioPermission(activity, 2) { _, _ ->
                    if (PermissionUtils.hasRecordAudioPermission(activity)) checkPermissions(activity, action)
                }
            }
        }

        // Places a bubble of random size at a random distance on one of five spokes around the container's centre.
        fun createBubbleLayoutParams(
            quadrant: Int, containerWidth: Int, containerHeight: Int,
            avatarSize: Int): ConstraintLayout.LayoutParams {
            // Five spokes 72 degrees apart: quadrant 0 is 0 degrees, 1 is 72, and so on up to 288.
            val baseAngle = quadrant * 72
            val minDimension = if (containerWidth > containerHeight) containerHeight else containerWidth
            val centerX = containerWidth / 2
            val centerY = containerHeight / 2
            val app: Application = BaseApplication.getContext()
            val margin = NavBarHelper.dp2px(app, 20.0f)
            val minRadius = avatarSize + margin
            // Radius is drawn from minRadius upward by up to maxRadius. For example, with an 800
            // px short side, a 180 px avatar and a 60 px margin: minRadius 240, maxRadius 100,
            // radius in 240..339.
            val maxRadius = minDimension / 2 - margin - minRadius
            val radius = (minRadius + Math.random() * maxRadius).toInt()
            val halfSize: Int
            val angleOffset: Int

            when {
                // The innermost band gets the smallest bubbles (margin minus 1 to 4 px of half
                // size) and up to 10 degrees of jitter. Later branches get bigger halves and 20 or
                // 25 degrees of jitter.
                radius < minRadius + maxRadius / 3 -> {
                    halfSize = margin + (-1 - 3 * Math.random()).roundToInt()
                    angleOffset = (Math.random() * 20).toInt() - 10
                }
                radius < minRadius + maxRadius * 2 / 3 -> {
                    halfSize = margin + (-1 + 3 * Math.random()).roundToInt()
                    angleOffset = (Math.random() * 40).toInt() - 20
                }
                else -> {
                    halfSize = margin + (2 + 3 * Math.random()).roundToInt()
                    angleOffset = (Math.random() * 50).toInt() - 25
                }
            }

            // Sine is negated for the vertical bias because screen y grows downward, so positive
            // angles point up.
            val angle = (baseAngle + angleOffset).toDouble()
            val cosValue = cos(Math.toRadians(angle))
            val sinValue = sin(Math.toRadians(angle))
            val yOffset = (sinValue * radius).toInt()
            val xOffset = (cosValue * radius).toInt()

            return ConstraintLayout.LayoutParams(halfSize * 2, halfSize * 2).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // Bias is the bubble's left edge over the container width. For example, xOffset
                // 100, centerX 500 and halfSize 60 in a 1000 px container give 540 / 1000 = 0.54.
                horizontalBias = (xOffset + centerX - halfSize).toFloat() / containerWidth
                verticalBias = (-yOffset + centerY - halfSize).toFloat() / containerHeight
            }
        }

        /**
         * The cast requires an Activity context; the transition is applied right after the launch.
         */
        fun start(context: Context) {
            UserNavigator.startActivity(context, Intent(context, PisooMatchActivity::class.java))
            (context as Activity).overridePendingTransition(R.anim.pisoo_anim_fade_in_center, R.anim.pisoo_anim_fade_out_center)
        }
    }
}
