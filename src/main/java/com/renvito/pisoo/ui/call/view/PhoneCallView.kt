/*
 * The one-to-one call view (layout pisoo_layout_view_phone_call): the peer's avatar, name and
 * price while the call connects, the local preview, and the elapsed time once the call is answered
 * (status 2). It follows the call through the ChatCall pushes on the event bus, joins the RTC
 * channel named after the call id when answered, and ends the call on the socket when hung up.
 * Its gift button opens the gift panel; a gift picked there is sent to the peer in the call's chat
 * box, and the gifts sent and received show in the gift displays.
 */
package com.renvito.pisoo.ui.call.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.GiftPanelBinding
import app.binding.ViewPhoneCallBinding
import app.call2.CallStateManager
import app.call2.SlideUpPanel
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.ChatGiftSnap
import com.renvito.pisoo.data.Gift
import com.renvito.pisoo.data.SendingGift
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventSendGift
import com.renvito.pisoo.socket.model.SnapSyncDone
import com.renvito.pisoo.ui.call.adapter.GiftAdapter
import com.renvito.pisoo.ui.chat.SnapManager
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity
import gift.GiftManager
import dialog.ConfirmDialog
import helper.AppRatingUtils
import image.ImageLoader
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rtc.CallEngineWrapper
import utils.JsonUtils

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
    private var giftPanel: SlideUpPanel? = null

    init {
        binding.hangUp.setOnClickListener { hangUpAndClose() }
        binding.hangUpCenter.setOnClickListener { hangUpAndClose() }
        binding.switchCamera.setOnClickListener { CallEngineWrapper.getEngine()?.switchCamera() }
        binding.chatGift.setOnClickListener { showGiftPanel() }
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
        binding.commonToolLay.visibility = View.GONE
        binding.hangUpCenter.visibility = View.VISIBLE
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
        binding.hangUpCenter.visibility = View.GONE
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

    /**
     * The gift panel (GiftPanelBinding) slides up over the call: a page of GiftItemViews per
     * GiftAdapter page of GiftManager's gift types, the user's coins and the way to recharge.
     */
    private fun showGiftPanel() {
        val host = activity ?: return
        val peer = user ?: return
        val panel = GiftPanelBinding.inflate(LayoutInflater.from(host))
        val adapter = GiftAdapter(host)
        panel.giftList.layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(panel.giftList)
        panel.giftList.adapter = adapter
        val fill = { _: Boolean ->
            adapter.setGiftTypes(GiftManager.getGiftTypes())
            panel.pageIndicatorView.setCount(adapter.itemCount)
        }
        if (GiftManager.getGiftTypes().isEmpty()) GiftManager.loadGifts(host, fill) else fill(true)
        panel.iconRemain.text = PisooApplication.getInstance().currentUser.balance.toInt().toString()
        panel.iconCharge.setOnClickListener { PisooPromptRechargeActivity.start(host, peer.uid) }
        giftPanel = SlideUpPanel(host).setCustomContent(panel.root) { _, _ -> }.show()
    }

    /**
     * A gift picked in the panel goes to the peer as the chat does it: a gift snap (ChatGiftSnap
     * type 8 in a type 6 snap) in the call's chat box; the server takes its price. Once sent it
     * shows in the call's gift display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventSendGift) {
        val current = call ?: return
        val peer = user ?: return
        val gift = event.gift
        giftPanel?.dismiss()
        val snaps = SnapManager()
        snaps.setCreateSnapFinished { code, _, _ ->
            if (code == 0) {
                val me = PisooApplication.getInstance().currentUser
                showGift(SendingGift().apply {
                    this.gift = gift
                    quantity = 1
                    from_uid = me.uid
                    from_nick_name = me.nick_name
                    from_avatar_url = me.avatar_url
                })
                PisooApplication.getInstance().syncUserInfoQuietly()
            }
        }
        snaps.setCreateSnapFail { _, _ -> AppRatingUtils.showToast(R.string.pisoo_string_opt_fail) }
        val giftSnap = ChatGiftSnap(8, gift.id, peer.uid, 1, gift.min_duration, gift.max_duration, gift.name,
            gift.icon, gift.animation_type, gift.animation_url, gift.price, gift.value)
        snaps.createAndSendSnap(current.chat_id, 6, null, JsonUtils.toJson(giftSnap))
    }

    /** A gift the peer sends in the call's chat box shows in the call's gift display. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapSyncDone) {
        val current = call ?: return
        val peer = user ?: return
        event.getAddList(current.chat_id).filter { it.ownerId == peer.uid && it.type == 6 }.forEach { snap ->
            val giftSnap = try {
                JsonUtils.fromJson(snap.json_content, ChatGiftSnap::class.java) as ChatGiftSnap?
            } catch (e: Exception) {
                null
            }
            if (giftSnap != null && giftSnap.type == 8) {
                showGift(SendingGift().apply {
                    gift = Gift().apply {
                        id = giftSnap.gift_id
                        name = giftSnap.name
                        icon = giftSnap.icon
                        price = giftSnap.price
                        min_duration = giftSnap.min_duration
                        max_duration = giftSnap.max_duration
                        animation_type = giftSnap.animation_type
                    }
                    quantity = giftSnap.count
                    from_uid = peer.uid
                    from_nick_name = peer.nick_name
                    from_avatar_url = peer.avatar_url
                })
            }
        }
    }

    /** The first of the two gift displays that is free (or shows the same gift) takes it. */
    private fun showGift(gift: SendingGift) {
        val display = if (!binding.giftDisplayItem1.isPlaying || binding.giftDisplayItem1.isSameGift(gift)) {
            binding.giftDisplayItem1
        } else {
            binding.giftDisplayItem2
        }
        binding.funLayout.visibility = View.VISIBLE
        display.show(gift, false)
    }

    private fun startVideoChat(current: ChatCall) {
        if (inChannel) return
        inChannel = true
        CallEngineWrapper.getEngine()
            ?.joinChannel(null, current.id.toString(), null, PisooApplication.getInstance().uid.toInt())
        binding.timeLayout.visibility = View.VISIBLE
        binding.commonToolLay.visibility = View.VISIBLE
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
