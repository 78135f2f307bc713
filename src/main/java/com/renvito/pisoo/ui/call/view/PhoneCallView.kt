/*
 * The one-to-one call view (layout pisoo_layout_view_phone_call): the peer's avatar, name and
 * price while the call connects, the local preview, and the elapsed time once the call is answered
 * (status 2). It follows the call through the ChatCall pushes on the event bus, joins the RTC
 * channel named after the call id when answered, and ends the call on the socket when hung up.
 */
package com.renvito.pisoo.ui.call.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewPhoneCallBinding
import app.call2.CallStateManager
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.User
import dialog.ConfirmDialog
import helper.AppRatingUtils
import image.ImageLoader
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rtc.CallEngineWrapper

class PhoneCallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewPhoneCallBinding.inflate(LayoutInflater.from(context), this, true)
    private var activity: Activity? = null
    private var onStartVideoChat: () -> Unit = {}
    private var onCallEnd: (Long) -> Unit = {}
    private var user: User? = null
    private var call: ChatCall? = null
    private var isCallFromSelf = false
    /** Set while the owner closes the call for a connect timeout and sends the cancel itself. */
    private var closeForCallTimeOut = false
    private var inChannel = false
    private var timeDisposable: Disposable? = null

    init {
        binding.hangUp.setOnClickListener { hangUpAndClose() }
        binding.hangUpCenter.setOnClickListener { hangUpAndClose() }
        binding.switchCamera.setOnClickListener { CallEngineWrapper.getEngine()?.switchCamera() }
        binding.videoLay.visibility = View.GONE
    }

    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    fun setOnStartVideoChat(listener: () -> Unit) {
        onStartVideoChat = listener
    }

    fun setOnCallEnd(listener: (Long) -> Unit) {
        onCallEnd = listener
    }

    fun setCloseForCallTimeOut(close: Boolean) {
        closeForCallTimeOut = close
    }

    /** Drops the current call and its channel and goes back to the bare preview. */
    fun reset() {
        leaveChannel()
        call = null
        user = null
        binding.videoLay.visibility = View.GONE
        binding.videoConnectTime.text = ""
    }

    fun setCallInfo(user: User, isCallFromSelf: Boolean, call: ChatCall) {
        this.user = user
        this.isCallFromSelf = isCallFromSelf
        this.call = call
        binding.userNameVideo.text = user.nick_name
        binding.timeNickName.text = user.nick_name
        ImageLoader.load(user.avatar_url, binding.userHeadVideo, 0, 0)
        binding.userPrice.text = call.chat_price.toString()
        binding.userPriceLayout.visibility = if (call.chat_price > 0) View.VISIBLE else View.GONE
    }

    /** Shows the call; one already answered starts the video chat at once. */
    fun showCall() {
        val current = call ?: return
        binding.videoLay.visibility = View.VISIBLE
        if (current.status == 2 || current.status == 3) startVideoChat(current)
    }

    /**
     * Ends the call on the socket as it stands: an answered call ends (opt 6), an outgoing one
     * being connected is cancelled (opt 5), an incoming one is refused (opt 4). A call the owner
     * closes for a timeout sends nothing here.
     */
    fun hangUp() {
        val current = call ?: return
        call = null
        leaveChannel()
        if (!closeForCallTimeOut && !current.isEnd) {
            val opt = when {
                current.status == 2 || current.status == 3 -> 6
                isCallFromSelf -> 5
                else -> 4
            }
            CallStateManager.sendCallRequest(current.id, current.chat_id, current.media, opt)
        }
    }

    /** The hang-up buttons: the call ends on the socket and the owner closes it as for any end. */
    private fun hangUpAndClose() {
        val id = call?.id ?: 0L
        hangUp()
        onCallEnd(id)
    }

    /** Asks before leaving a call that is still being connected; onConfirm runs after hanging up. */
    fun confirmExit(onConfirm: () -> Unit) {
        val dialog = ConfirmDialog(activity ?: context)
        dialog.setMessage(context.getString(R.string.pisoo_string_confirm_end_call))
        dialog.setOnConfirmListener {
            dialog.dismissDialog()
            hangUp()
            onConfirm()
        }
        dialog.show()
    }

    fun startPreview() {
        CallEngineWrapper.getEngine()?.startPreview()
    }

    fun stopPreview() {
        CallEngineWrapper.getEngine()?.stopPreview()
    }

    fun pauseCall() {
        CallEngineWrapper.getEngine()?.muteLocalVideoStream(true)
    }

    fun resumeCall() {
        CallEngineWrapper.getEngine()?.muteLocalVideoStream(false)
    }

    fun release() {
        hangUp()
        stopPreview()
        activity = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PisooApplication.getEventBus().register(this)
    }

    override fun onDetachedFromWindow() {
        PisooApplication.getEventBus().unregister(this)
        super.onDetachedFromWindow()
    }

    /** Follows the pushes of the shown call: answered starts the chat, an end closes it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatCall) {
        val current = call ?: return
        if (event.id != current.id) return
        event.user = current.user
        call = event
        if (event.isEnd) {
            call = null
            leaveChannel()
            onCallEnd(event.id)
        } else if (event.status == 2) {
            startVideoChat(event)
        }
    }

    private fun startVideoChat(current: ChatCall) {
        if (inChannel) return
        inChannel = true
        CallEngineWrapper.getEngine()
            ?.joinChannel(null, current.id.toString(), null, PisooApplication.getInstance().uid2.toInt())
        binding.timeLayout.visibility = View.VISIBLE
        timeDisposable = AppRatingUtils.interval(1, TimeUnit.SECONDS) { seconds ->
            binding.videoConnectTime.text =
                String.format("%02d:%02d", (seconds + 1) / 60, (seconds + 1) % 60)
        }
        onStartVideoChat()
    }

    private fun leaveChannel() {
        timeDisposable?.dispose()
        timeDisposable = null
        if (inChannel) {
            inChannel = false
            CallEngineWrapper.getEngine()?.leaveChannel()
        }
    }
}
