/*
 * Coordinates the client side of chat calls: it sends call requests through CallApi, reacts to
 * incoming call updates, gates actions on audio and overlay permissions, and stops ringing state.
 * An incoming call goes from handleCall to a profile fetch, and that fetch's observer opens the
 * call notify screen. An ending call that matches chatCallId runs pendingCallback and clears
 * state. The companion's chatCallId and pendingCallback are shared process-wide, so every caller
 * reads and writes the same tracked call.
 */
package com.renvito.pisoo.ui.call

import android.app.Activity
import app.socket.CallApi
import com.auvchat.proto.club9.Club9Call
import com.renvito.base.BaseApplication
import com.renvito.base.ui.BaseActivity
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventFinishNotifyActivity
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.promotion.PisooPromotionalCallActivity
import app.api.UserApi
import app.call2.CallStateManager
import helper.CallNotificationHelper
import app.net.ApiObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import effects.CallRingtone
import utils.JsonUtils
import utils.PermissionUtils
import app.util.ToastUtils

abstract class CallManager {

    companion object {
        // Invoked when the tracked call ends.
        var pendingCallback: (() -> Unit)? = null

        // Id of the call currently being tracked; 0 when none.
        var chatCallId: Long = 0L

        private fun onPermissionRequestResult(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Re-checks the live permission state rather than reading grantResults, so once audio
            // is granted the next pass moves on to the overlay request; if audio is still not
            // held, the flow stops here.
            if (PermissionUtils.hasAudioPermission(activity)) {
                checkPermissionsThenRun(activity, onHaveAllPermission)
            }
        }

        private fun requestPermissionsForeground(
            activity: Activity,
            callback: BaseActivity.PermissionCallback
        ) {
            // Only a BaseActivity can take the permission callback; any other Activity gets no
            // request, so the pending action never runs.
            if (activity is BaseActivity) {
                PermissionUtils.requestForeground(activity, 2, callback)
            }
        }

        private fun requestPermissionsBackground(
            activity: Activity,
            callback: BaseActivity.PermissionCallback
        ) {
            if (activity is BaseActivity) {
                PermissionUtils.requestBackground(activity, 1, callback)
            }
        }

        private fun invokePendingAndFinish() {
            pendingCallback?.invoke()
            clearCallState()
        }

        @JvmStatic
        fun isCallNotifyShowing(): Boolean {
            return PisooPhoneCallNotifyActivity.isShowing()
        }

        fun clearCallState() {
            // The system notification is cancelled only while the notify screen is up. The
            // ringtone is always stopped, and the posted event lets any listening notify screen
            // close itself.
            if (isCallNotifyShowing()) {
                CallNotificationHelper.cancelCallNotify(BaseApplication.getInstance())
            }

            CallRingtone.stop()
            PisooApplication.getEventBus().post(PisooEventFinishNotifyActivity())
        }

        private fun onPermissionRetryResult(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // If the overlay is still not allowed, the flow stops here.
            if (PermissionUtils.hasOverlayPermission(activity)) {
                checkPermissionsThenRun(activity, onHaveAllPermission)
            }
        }

        // Runs the action at once if both permissions are held, otherwise requests the missing one and retries.
        fun checkPermissionsThenRun(activity: Activity, onHaveAllPermission: () -> Unit): Boolean {
            // Returns true only when the action ran here and now. False means it may run later
            // from a permission callback, once a re-check finds both permissions held. Audio is
            // requested first, and overlay only after audio is held.
            if (PermissionUtils.hasAudioPermission(activity) && PermissionUtils.hasOverlayPermission(activity)) {
                onHaveAllPermission.invoke()
                return true
            } else if (!PermissionUtils.hasAudioPermission(activity)) {
                requestPermissionsBackground(activity) { permissions, grantResults ->
                    onPermissionRequestResult(
                        activity,
                        onHaveAllPermission,
                        permissions,
                        grantResults
                    )
                }
                return false
            } else {
                // Always true when reached: this branch means audio is held, and the first branch
                // already ruled out holding both.
                if (!PermissionUtils.hasOverlayPermission(activity)) {
                    requestPermissionsForeground(activity) { permissions, grantResults ->
                        onPermissionRetryResult(
                            activity,
                            onHaveAllPermission,
                            permissions,
                            grantResults
                        )
                    }
                }
                return false
            }
        }

        fun sendChatCallRequest(
            uid: Long,
            to_uid: Long,
            call_type: Int,
            opt: Int,
            cid: Long,
            onSuccess: (ChatCall) -> Unit = {}
        ): Disposable {
            // The parsed ChatCall reaches onSuccess on the main thread, and the returned
            // Disposable lets the caller cancel the pending request.
            return CallApi.sendChatCall(uid, to_uid, call_type, opt, cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ChatCallRequestObserver(opt, onSuccess))
        }

        @JvmStatic
        fun handleCall(chatCall: ChatCall, activity: Activity) {
            // Updates for calls whose from equals uid are ignored; only calls from others are
            // handled, and status 0 is treated as a new incoming call.
            if (chatCall.from != PisooApplication.getInstance().uid) {
                if (chatCall.status == 0) {
                    // Promotional calls open their own screen; others first load the caller's profile.
                    if (chatCall.is_induce) {
                        // A promotional call is dropped if the call screen or the notify screen is
                        // already showing.
                        if (!PisooPhoneCallActivity.isShowing() && !isCallNotifyShowing()) {
                            PisooPromotionalCallActivity.launch(activity, chatCall)
                            return
                        }
                        return
                    }
                    // The profile loads on the io scheduler and is delivered on the main thread.
                    // Binding the disposable to the activity ends the request together with the
                    // activity.
                    val apiDisposable = UserApi.userInfo(PisooApplication.getInstance().accountApi, chatCall.from)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(ChatCallUserObserver(chatCall, activity))
                    bindDisposable(activity, apiDisposable)
                } else if (chatCall.isEnd && chatCallId == chatCall.id) {
                    invokePendingAndFinish()
                    chatCallId = 0
                }
            }
        }

        /**
         * Ties the subscription to the activity's lifetime when it is a BaseActivity; otherwise
         * the disposable is not tracked.
         */
        fun bindDisposable(activity: Activity, disposable: Disposable) {
            if (activity is BaseActivity) {
                activity.addSubscription(disposable)
            }
        }

        class ChatCallRequestObserver(private val opt: Int, private val callback: (ChatCall) -> Unit) :
            SocketCommonObserver() {
            override fun onSuccess(resp: SocketRsp) {
                val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                // A missing ChatCallRsp shows a failure toast. A call that fails to convert skips
                // the callback with no toast.
                if (rsp == null) {
                    ToastUtils.showToast(R.string.pisoo_string_opt_fail)
                    return
                }
                val chatCall = ChatCall.fromProtoObj(rsp.call)
                if (chatCall != null) {
                    callback.invoke(chatCall)
                }
            }
        }

        class ChatCallUserObserver(private val chatCall: ChatCall, private val activity: Activity) :
            ApiObserver<CommonRsp<CommonLoginData>>() {
            override fun onSuccess(obj: CommonRsp<CommonLoginData>) {
                handleResponse(obj)
            }

            private fun handleResponse(commonR: CommonRsp<CommonLoginData>) {
                val chatCall = chatCall
                if (commonR.code == 0) {
                    // The call is re-read from ChatCallStore, and only a call still at status 0
                    // opens the notify screen. clearCallState runs first to close any earlier
                    // notify screen and ringtone.
                    val findCallById = CallStateManager.findCurrentCall(chatCall.id)
                    if (findCallById != null && findCallById.status == 0) {
                        val user = User((commonR.data as CommonLoginData).user)
                        clearCallState()
                        PisooPhoneCallNotifyActivity.start(activity, chatCall, user)
                    }
                }
            }
        }
    }
}
