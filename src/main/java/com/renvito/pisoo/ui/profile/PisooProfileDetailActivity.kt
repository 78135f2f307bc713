/*
 * A user's profile: the user's pictures and videos in the head pager, name, ID, country, online
 * state, call price, signature, VIP mark and the gifts the user received; follow or unfollow, open
 * the chat, or call. On one's own profile the edit button shows instead of follow, chat and call.
 * start passes the uid (and the user when the caller has it, drawn at once); the screen then loads
 * the user's discover detail and gifts from the server.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.ProfileDetailActivityBinding
import app.binding.ProfileGiftGroupBinding
import app.net.ApiObserver
import app.socket.ChatBoxApi
import app.socket.ChatNotifier
import app.socket.SyncHandler
import com.auvchat.proto.im.AuvSnap
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.CallNavigator
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.FollowResp
import com.renvito.pisoo.data.ProfileGift
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.UserDiscoverResp
import com.renvito.pisoo.data.event.PisooEventOnlineStatusSync
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.chat.PisooPrivateChatActivity
import data.chatcache.ChatBoxCache
import image.ImageLoader
import insets.PaddingHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PisooProfileDetailActivity : PisooActivity() {

    private lateinit var binding: ProfileDetailActivityBinding
    /**
     * The profile's owner. It is 0 when the intent carried no uid, and isMe then compares 0 with
     * the app's uid.
     */
    private var uid = 0L
    /**
     * Passed unchanged to CallNavigator.startCall; 0 when start was given no fromType.
     */
    private var fromType = 0
    /**
     * The user drawn last, from the intent and then from the server. It is null until one arrives,
     * and follow and call do nothing while it is.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PaddingHelper.prepareWindow(this)
        PaddingHelper.applyPadding(this, binding.toolbar)

        uid = intent.getLongExtra(EXTRA_UID, 0L)
        fromType = intent.getIntExtra(EXTRA_FROM, 0)
        // On one's own profile the edit button shows, and the follow layout and the bottom layout
        // hide.
        val isMe = uid == PisooApplication.getInstance().uid
        binding.toolbarEdit.visibility = if (isMe) View.VISIBLE else View.GONE
        binding.likeLayout.visibility = if (isMe) View.GONE else View.VISIBLE
        binding.bottomLayout.visibility = if (isMe) View.GONE else View.VISIBLE

        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarEdit.setOnClickListener { PisooEditProfileActivity.start(this) }
        // The gift row and its arrow both open the full received-gifts list for this uid.
        binding.giftLayout.setOnClickListener { PisooGiftReceivedActivity.start(this, uid) }
        binding.giftArrow.setOnClickListener { PisooGiftReceivedActivity.start(this, uid) }
        binding.likeLayout.setOnClickListener { toggleFollow() }
        binding.chatTo.setOnClickListener { openChat() }
        // The call needs the user object, so a tap before showUser has run does nothing.
        binding.callView.setOnClickListener { user?.let { CallNavigator.startCall(this, it, fromType) } }

        // A user handed to start is drawn at once; loadUser's answer later draws over it.
        intent.getParcelableExtra<User>(EXTRA_USER)?.let { showUser(it) }
        loadUser()
        loadGifts()
        // The reply is not read here. onEventMainThread redraws the status on each
        // PisooEventOnlineStatusSync.
        ChatNotifier.getInstance().queryOnlineStatus(listOf(uid))
    }

    private fun loadUser() {
        addSubscription(
            PisooApplication.getInstance().accountApi.getUserDetail(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<UserDiscoverResp>>() {
                    override fun onSuccess(rsp: CommonRsp<UserDiscoverResp>) {
                        if (isFailure(rsp)) return
                        // Missing data or discover_detail ends here without a change, so whatever
                        // the intent drew stays.
                        val detail = rsp.data?.discover_detail ?: return
                        detail.user?.let { showUser(it) }
                        // A null pic_video_list becomes an empty list for the head pager.
                        binding.appbarHead.setUserMedia(detail.pic_video_list ?: emptyList())
                    }
                })
        )
    }

    private fun showUser(user: User) {
        // Kept for toggleFollow, the call button and showFollow, which all read the latest user.
        this.user = user
        binding.nameText.text = user.displayNameOrNickName
        binding.ucodeView.text = getString(R.string.pisoo_string_ucode_str, user.ucode)
        binding.signatureView.text = user.signature
        binding.vipView.visibility = if (user.isVip) View.VISIBLE else View.GONE
        val country = user.country
        // With no country the row hides, and the name and flag are left untouched.
        binding.countryLayout.visibility = if (country == null) View.GONE else View.VISIBLE
        if (country != null) {
            binding.countryText.text = country.name
            // The flag loads at 16 dp square, converted to pixels.
            ImageLoader.load(country.icon, binding.countryView, dpToPx(16f), dpToPx(16f))
        }
        // The application decides from chatPrice whether the price shows; when it does, the number
        // is written as it stands.
        if (PisooApplication.getInstance().isChatPriceShown(user.chatPrice)) {
            binding.priceLayout.visibility = View.VISIBLE
            binding.price.text = user.chatPrice.toString()
        } else {
            binding.priceLayout.visibility = View.GONE
        }
        // Both reads depend on this.user, so they are redrawn with each user.
        showOnlineStatus()
        showFollow()
    }

    /** The socket's last word on the user first, else what the profile carried. */
    private fun showOnlineStatus() {
        // A status the socket reported wins. Without one, the user's extend.online_status is used;
        // with neither, setStatus gets null.
        val status = PisooApplication.getInstance().getOnlineStatus(uid) ?: user?.extend?.online_status
        binding.onlineView.setStatus(status)
    }

    private fun showFollow() {
        // A null user and a false isBuddyOfMe both draw as not followed.
        val followed = user?.isBuddyOfMe == true
        binding.likeIcon.isSelected = followed
        binding.likeText.setText(if (followed) R.string.pisoo_string_followed else R.string.pisoo_string_follow)
    }

    private fun toggleFollow() {
        // Before a user is shown the follow state is unknown, so the tap does nothing.
        val current = user ?: return
        val api = PisooApplication.getInstance().accountApi
        // The request follows the state on screen: a followed user gets unFollow, any other gets
        // follow.
        val request = if (current.isBuddyOfMe) api.unFollow(uid) else api.follow(uid)
        addSubscription(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<FollowResp>>() {
                    override fun onSuccess(rsp: CommonRsp<FollowResp>) {
                        if (isFailure(rsp)) return
                        // The server's follow value, not a local flip, is written onto the user
                        // captured at the tap, and then the follow view is redrawn.
                        current.follow = rsp.data.follow
                        showFollow()
                    }
                })
        )
    }

    /** Opens the conversation the app keeps with this user. */
    /** A first chat asks the server for the chat box with this user, stored as a sync stores it. */
    private fun openChat() {
        // A chat box already cached for this owner opens at once, with no request.
        ChatBoxCache.getInstance().getChatBoxByOwner(uid)?.let { return PisooPrivateChatActivity.start(this, it) }
        addSubscription(
            ChatBoxApi.chatBoxWith(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : SocketCommonObserver() {
                    override fun onSuccess(rsp: SocketRsp) {
                        // Only a reply that parses as ChatBoxWithRsp with code 0 goes on; any
                        // other reply ends without opening a chat.
                        val box = rsp.getRsp(AuvSnap.ChatBoxWithRsp::class.java)?.takeIf { it.code == 0 } ?: return
                        // Stored through SyncHandler with an empty second list and then read back
                        // from the cache by id, so the chat opens on the cached box.
                        SyncHandler.getInstance().storeChatBoxes(listOf(box.chatBox), emptyList())
                        // If the cache still has no box for that id, no chat opens.
                        ChatBoxCache.getInstance().getChatBoxById(box.chatBox.id)
                            ?.let { PisooPrivateChatActivity.start(this@PisooProfileDetailActivity, it) }
                    }
                })
        )
    }

    private fun loadGifts() {
        addSubscription(
            PisooApplication.getInstance().accountApi.profileGifts(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<Map<String, List<ProfileGift>>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileGift>>>) {
                        if (isFailure(rsp)) return
                        // The gifts sit under the "gifts" key. A null map or a missing key gives
                        // an empty list, which leaves the row empty.
                        showGifts(rsp.data?.get("gifts").orEmpty())
                    }
                })
        )
    }

    private fun showGifts(gifts: List<ProfileGift>) {
        // Old items are removed first, so a reload does not stack duplicates.
        binding.giftGroup.removeAllViews()
        // At most MAX_GIFTS_SHOWN gifts are drawn: six received gifts show the first four.
        for (gift in gifts.take(MAX_GIFTS_SHOWN)) {
            val item = ProfileGiftGroupBinding.inflate(LayoutInflater.from(this), binding.giftGroup, false)
            ImageLoader.load(gift.icon, item.giftIcon, dpToPx(40f), dpToPx(40f))
            // Drawn as x and the count, so a total_count of 3 shows x3.
            item.giftCount.text = "x${gift.total_count}"
            // Each item opens the same received-gifts list as the gift row.
            item.root.setOnClickListener { PisooGiftReceivedActivity.start(this, uid) }
            binding.giftGroup.addView(item.root)
        }
    }

    /**
     * Runs on the main thread for each posted sync event and only redraws the online status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventOnlineStatusSync) {
        showOnlineStatus()
    }

    companion object {
        private const val EXTRA_UID = "uid"
        private const val EXTRA_USER = "user"
        private const val EXTRA_FROM = "from_type"
        private const val MAX_GIFTS_SHOWN = 4

        @JvmStatic
        fun start(context: Context?, uid: Long, user: User? = null, fromType: Int = 0) {
            // A null context starts nothing.
            val ctx = context ?: return
            val intent = Intent(ctx, PisooProfileDetailActivity::class.java)
                .putExtra(EXTRA_UID, uid)
                .putExtra(EXTRA_FROM, fromType)
            // The user is added only when given; without it the screen waits for loadUser to fill
            // the views.
            if (user != null) intent.putExtra(EXTRA_USER, user)
            UserNavigator.startActivity(ctx, intent)
        }
    }
}
