/*
 * The one-to-one call screen. It shows a PhoneCallView for the call in CallParams: an outgoing call
 * (isCaller, no ChatCall yet) is placed on the socket first (opt 0); a call handed over by the
 * incoming-call screens is shown as it stands (an induced one, which the promotional screen hands
 * over unanswered, is answered on the socket first, opt 3). The screen closes when the call ends. The companion
 * keeps the process-wide flags other screens read: whether this screen shows, and whether some
 * screen (this one or the match screen, by its session) holds a call.
 */
package com.renvito.pisoo.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.call2.CallStateManager
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.User
import com.renvito.pisoo.ui.call.view.PhoneCallView

class PisooPhoneCallActivity : PisooActivity() {

    /**
     * What to call and how: user is the peer, isCaller says this side places the call; from and
     * action tell which screen opened it; chatCall is the call already under way, if any.
     */
    class CallParams(
        val user: User,
        val isCaller: Boolean,
        val from: Int = 0,
        val action: Int = 0,
        val chatCall: ChatCall? = null
    ) {
        var type: Int = ChatCall.MEDIA_VIDEO
            private set
        var chatCallId: Long = 0L
            private set

        fun setType(type: Int) {
            this.type = type
        }

        fun setChatCallId(chatCallId: Long) {
            this.chatCallId = chatCallId
        }
    }

    private var params: CallParams? = null
    private var phoneCallView: PhoneCallView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callParams = pendingParams
        pendingParams = null
        if (callParams == null) {
            finish()
            return
        }
        params = callParams
        setShowing(true)
        val view = PhoneCallView(this)
        phoneCallView = view
        setContentView(view, ViewGroup.LayoutParams(-1, -1))
        view.bindActivity(this)
        view.setOnCallEnd { finish() }
        pendingCallback?.invoke()
        pendingCallback = null
        CallManager.checkPermissionsThenRun(this) { beginCall(callParams) }
    }

    private fun beginCall(callParams: CallParams) {
        val view = phoneCallView ?: return
        view.startPreview()
        val call = callParams.chatCall
        if (call != null) {
            // an induced call answered on the promotional screen is answered on the server here
            if (call.is_induce && call.from != PisooApplication.getInstance().uid) {
                CallStateManager.sendCallRequest(call.id, call.chat_id, call.media, 3)
            }
            view.setCallInfo(callParams.user, call.from == PisooApplication.getInstance().uid, call)
            view.showCall()
            return
        }
        addSubscription(
            CallManager.sendChatCallRequest(
                PisooApplication.getInstance().uid, callParams.user.uid, callParams.type, 0,
                callParams.chatCallId
            ) { placed ->
                if (placed.isEnd) {
                    // a busy or away callee: the screen in front next offers online anchors instead
                    if (placed.status == 5) PisooActivity.pendingCallUser = callParams.user
                    finish()
                } else {
                    placed.user = callParams.user
                    CallStateManager.updateCurrentCall(placed)
                    view.setCallInfo(callParams.user, true, placed)
                    view.showCall()
                }
            }
        )
    }

    override fun onBackPressed() {
        phoneCallView?.confirmExit { finish() }
    }

    override fun onPause() {
        super.onPause()
        phoneCallView?.pauseCall()
    }

    override fun onResume() {
        super.onResume()
        phoneCallView?.resumeCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneCallView?.release()
        if (params != null) setShowing(false)
    }

    companion object {
        private var showing = false
        private var calling = false
        private var callingActivitySession: String? = null
        /** Handed from start to the screen it opens; one call screen opens at a time. */
        private var pendingParams: CallParams? = null
        private var pendingCallback: (() -> Unit)? = null

        @JvmStatic
        fun start(activity: Activity, params: CallParams, onShown: () -> Unit = {}) {
            pendingParams = params
            pendingCallback = onShown
            activity.startActivity(Intent(activity, PisooPhoneCallActivity::class.java))
        }

        /** Opens the screen; onShown runs once it has been created. */
        @JvmStatic
        fun startWithCallback(activity: Activity, params: CallParams, onShown: () -> Unit) {
            start(activity, params, onShown)
        }

        @JvmStatic
        fun isShowing(): Boolean = showing

        @JvmStatic
        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        @JvmStatic
        fun setCalling(calling: Boolean) {
            this.calling = calling
        }

        @JvmStatic
        fun setCallingActivitySession(session: String?) {
            callingActivitySession = session
        }

        @JvmStatic
        fun getCallingActivitySession(): String? = callingActivitySession

        /** True while this screen shows or another screen holds a call. */
        @JvmStatic
        fun isInCallScreen(): Boolean = showing || calling
    }
}
