/*
 * Keeps the one call the app is tracking in a companion-level field and reconciles it from
 * event-bus chat-call events, a status query sent after socket authentication, and lookups by
 * other code. Chat-call events may first show an end-of-call toast, then go to updateCurrentCall,
 * which accepts a call only when none is held or the ids match, and drops it once it reports
 * isEnd(). syncCallStatus asks the server for the held call's state, refreshes or clears it, and
 * then resetCallScreens closes the screens whose state no longer applies. Each instance registers
 * itself with the event bus when constructed.
 */
package app.call2

import app.socket.CallApi
import app.socket.ConnectionState
import app.socket.SocketMessages
import app.socket.SocketSession
import utils.JsonUtils
import com.auvchat.proto.club9.Club9Call
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession
import com.renvito.pisoo.data.event.PisooEventChatCall
import com.renvito.pisoo.data.event.PisooEventFinishCall
import com.renvito.pisoo.data.event.PisooEventShowRecommend
import com.renvito.pisoo.socket.model.SocketAuthSuccess
import com.renvito.pisoo.socket.model.TcpAuthEvent
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.call.CallManager
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivity
import com.renvito.pisoo.ui.promotion.PisooPromotionalCallActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helper.AppRatingUtils

class CallStateManager {
    companion object CallStateCompanion {
        /**
         * Shared by every instance and caller; writes in updateCurrentCall and
         * clearCurrentCallIfMatches are synchronized on the companion, while reads elsewhere are
         * not.
         */
        private var currentCall: ChatCall? = null

        /**
         * With no id it returns whatever call is held; with an id it returns it only on a match,
         * so findCurrentCall(7) while call 5 is held gives null.
         */
        fun findCurrentCall(callId: Long? = null): ChatCall? {
            if (callId == null) return currentCall
            if (currentCall == null || callId != currentCall!!.id) {
                return null
            }
            return currentCall
        }

        @Synchronized
        fun clearCurrentCallIfMatches(callId: Long) {
            if (currentCall != null && currentCall?.id == callId) {
                this.currentCall = null
            }
        }

        /**
         * 当前电话呼入
         */
        private fun hasIncomingCall(targetChatId: Long = 0L): Boolean {
            // A held call counts here when its status is 1 or lower; the call whose id equals
            // targetChatId is excluded, and the default 0 excludes only a call whose id is 0.
            val call = currentCall ?: return false
            if (call.id == targetChatId) {
                return false
            }
            return call.status <= 1
        }

        /**
         * 正在通话
         */
        private fun hasOngoingCall(targetChatId: Long = 0L): Boolean {
            val call = currentCall ?: return false
            if (call.id == targetChatId) {
                return false
            }
            // Only statuses 2 and 3 count, so statuses up to 1 belong to hasIncomingCall and
            // anything above 3 to neither check.
            return call.status in 2..3
        }

        /**
         * 用户通话中
         */
        fun isBusy(chatId: Long): Boolean {
            "imBusy chatId:$chatId hasCallIn:${hasIncomingCall(chatId)} hasCalling:${hasOngoingCall(chatId)} currentCall:${JsonUtils.toJson(currentCall)}"
            // The argument is compared with call.id, not chat_id. Example: holding call 5 with
            // status 2, isBusy(7) is true through hasOngoingCall, while isBusy(5) is false.
            val call = currentCall ?: return false
            if (call.id == chatId) {
                return false
            }
            return hasIncomingCall(chatId) || hasOngoingCall(chatId)
        }

        /**
         * 通话邀请请求
         */
        fun sendCallRequest(
            id: Long,
            chatId: Long,
            type: Int,
            opt: Int,
            rejectReason: Int = 0,
            duration: Int = 0,
        ) {
            "id:${id} chat_id:${chatId} type:${type} opt:${opt} reject_reason:${rejectReason} duration:${duration}"
            // Neither observer callback changes state, so the held call stays as it was whatever
            // the server answers.
            CallApi.sendCallRequest(
                id,
                chatId,
                type,
                opt,
                rejectReason,
                duration
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver() {
                    override fun onSuccess(resp: SocketRsp) {
                    }

                    override fun onFailure(msg: String?) {
                    }
                })
        }

        fun syncCallStatus() {
            "syncCallStatus currentCall id:${currentCall?.id} status:${currentCall?.status}"
            // The held call is captured once, so every callback below clears by this call's id
            // even if currentCall changes before the reply arrives.
            val call = currentCall ?: return
            CallApi.sendCallStatus(
                call.id,
                call.chat_id,
                call.media,
                9,
                call.subscriber_id
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver() {
                    // Re-evaluates the call screens against whatever currentCall holds at that
                    // point.
                    override fun onEnd() {
                        super.onEnd()
                        resetCallScreens()
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        // A failed query drops the held call, so a call that cannot be confirmed
                        // does not keep the call screens open.
                        clearCurrentCallIfMatches(call.id)
                    }

                    override fun onSuccess(resp: SocketRsp) {
                        val json = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                        // Only a decoded reply with code 0 yields a call; a null reply or any
                        // other code falls through to the clear below.
                        val info = if (json != null && json.code == 0) ChatCall.fromProtoObj(json.call) else null
                        // The elvis branch returns the Unit of clearCurrentCallIfMatches, leaving
                        // onSuccess without updating.
                        val currentCall = info ?: return clearCurrentCallIfMatches(call.id)
                        updateCurrentCall(currentCall)
                    }
                })
        }

        fun resetCallScreens() {
            val call = findCurrentCall()
            // An is_induce call is dropped while the notify activity reports it is showing and the
            // time since the promotional activity's launchTime exceeds 15 s when source_type is 2,
            // or 45 s otherwise. Example: a gap of 20 000 ms clears a source_type 2 call but keeps
            // a source_type 1 call.
            if (call != null && call.is_induce) {
                val gap = System.currentTimeMillis() - PisooPromotionalCallActivity.launchTime
                if (PisooPhoneCallNotifyActivity.isShowing() && (if (call.source_type == 2) gap > 15_000 else gap > 45_000)) {
                    clearCurrentCallIfMatches(call.id)
                }
            }

            // Both checks use the default id 0 and so look at the held call itself; with no call
            // held, both branches run, hiding the notify screens and posting the finish event.
            if (!hasIncomingCall()) {
                PisooPhoneCallNotifyActivity.setShowing(false)
                CallManager.clearCallState()
            }
            if (!hasOngoingCall()) {
                PisooPhoneCallActivity.setShowing(false)
                PisooApplication.getEventBus().post(PisooEventFinishCall())
            }
        }

        @Synchronized
        fun updateCurrentCall(newValue: ChatCall) {
            // A call with a different id is ignored while another is held; a same-id update
            // replaces the stored object but keeps the previously stored user.
            if (currentCall == null) {
                currentCall = newValue
            } else if (currentCall!!.id == newValue.id) {
                newValue.user = currentCall!!.user
                currentCall = newValue
            }
            // Clearing right after storing means an ended call is never kept as the current call.
            if (currentCall?.isEnd() == true) {
                clearCurrentCallIfMatches(newValue.id)
            }

            "updateCurrentCall newValue id:${newValue.id} status:${newValue.status} is_induce:${newValue.is_induce}"
            "updateCurrentCall currentCall id:${currentCall?.id} status:${currentCall?.status} is_induce:${currentCall?.is_induce}"
        }
    }

    /**
     * 按通话状态和挂断原因显示结束提示
     */
    private fun showCallStatusTip(call: ChatCall) {
        // Copies the user from the held call with the same id so the recommendation event below
        // can carry it.
        val current = findCurrentCall()
        if (current != null && current.id == call.id) {
            call.user = current.user
        }
        // The tip depends on status and, for status 9, on bye_reason, and most branches apply to
        // only one side of isMeCalling(); statuses not listed show nothing.
        when (call.status) {
            6 -> {
                if (call.isMeCalling()) {
                    AppRatingUtils.showToast(R.string.pisoo_string_the_girl_is_rejected)
                }
            }

            7 -> {
                if (!call.isMeCalling()) {
                    AppRatingUtils.showToast(R.string.pisoo_string_call_canceled)
                }
            }

            9 -> {
                when (call.bye_reason) {
                    // Reasons 1 and 2 show the same two messages with the sides swapped.
                    1 -> {
                        if (call.isMeCalling()) {
                            AppRatingUtils.showToast(R.string.pisoo_string_oncall_timeout60)
                        } else {
                            AppRatingUtils.showToast(R.string.pisoo_string_connecting_timeout)
                        }
                    }

                    2 -> {
                        if (call.isMeCalling()) {
                            AppRatingUtils.showToast(R.string.pisoo_string_connecting_timeout)
                        } else {
                            AppRatingUtils.showToast(R.string.pisoo_string_oncall_timeout60)
                        }
                    }

                    5 -> {
                        if (!call.isMeCalling()) {
                            AppRatingUtils.showToast(R.string.pisoo_string_the_other_hang_up)
                        }
                    }

                    6 -> {
                        if (call.isMeCalling()) {
                            AppRatingUtils.showToast(R.string.pisoo_string_the_other_hang_up)
                        }
                    }

                    7 -> {
                        AppRatingUtils.showToast(R.string.pisoo_string_your_yu_e_not_enough)
                    }

                    else -> {
                        if (!call.isMeCalling()) {
                            AppRatingUtils.showToast(R.string.pisoo_string_the_other_hang_up)
                        }
                    }
                }
            }

            // Instead of a toast, status 5 posts a recommendation event, and only when
            // isMeCalling() is true.
            5 -> {
                if (call.isMeCalling()) {
                    PisooApplication.getEventBus().post(PisooEventShowRecommend(call.user))
                }
            }

            4 -> {
                AppRatingUtils.showToast(R.string.pisoo_string_oncall_timeout60)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventAppOverdueSession?) {
    }


    /**
     * Subscribes, event handlers.
     */
    //订阅事件方法（发送（post）事件时系统会自动执行这些方法）
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: ConnectionState) {
        "FCMessageCenter:${data.status}"
        // Connection states other than these two pass without action.
        when (data.status) {
            ConnectionState.Status.CONNECTED -> {
                // CONNECTED passes true to sendAuthIfNeeded, while the TcpAuthEvent handler passes
                // false.
                SocketMessages.sendAuthIfNeeded(true)
            }

            ConnectionState.Status.DISCONNECTED -> {
                // Losing the connection resets the application-level chatState to -1 and its
                // chatCall to null; the companion's currentCall is not touched here.
                PisooApplication.getInstance().setChatState(-1)
                PisooApplication.getInstance().setChatCall(null)
            }

            else -> {}
        }
    }

    /**
     * 鉴权成功发送呼入状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(successEvent: SocketAuthSuccess) {
        // The auth type is stored on every success, but only type 2 starts the session and then
        // queries the held call's status, in that order.
        PisooApplication.getInstance().setChatState(successEvent.authType)
        if (successEvent.authType == 2) {
            SocketSession.startSession()
            syncCallStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(successEvent: TcpAuthEvent?) {
        SocketMessages.sendAuthIfNeeded(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventChatCall?) {
        val call = event?.chatCall ?: return
        "onEventMainThread chatCallEvent id:${call.id} status:${call.status}"
        // The tip is shown only when no call is held or the held one has a different status. It
        // must run before updateCurrentCall, which clears an ended call and would leave
        // showCallStatusTip no user to copy.
        if (call.isEnd() && (currentCall == null || currentCall!!.status != call.status)) {
            showCallStatusTip(call)
        }
        updateCurrentCall(call)
    }

    init {
        // Registering here is what routes the onEventMainThread handlers to each constructed
        // instance.
        PisooApplication.getEventBus().register(this)
    }
}
