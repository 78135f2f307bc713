/*
 * The one-to-one chat screen: a toolbar with the peer's name and online state over
 * PrivateChatFragment, opened with the chat box to show.
 */
package com.renvito.pisoo.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.PrivateChatActivityBinding
import app.socket.ChatNotifier
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatBox
import com.renvito.pisoo.data.OnlineStatus
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventChatSnapUnreadCountChanged
import com.renvito.pisoo.data.event.PisooEventOnlineStatusSync
import data.chatcache.ChatBoxCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts one conversation for the ChatBox passed as an extra. onCreate finds the peer in the box,
 * titles the toolbar and adds PrivateChatFragment once. The kept peer uid drives the online-state
 * badge, which refreshes on every online-status sync event and after the fragment reports a loaded
 * profile through onPeerUserLoaded. Any finish clears the box's unread counts in ChatBoxCache and
 * posts an event so other unread displays refresh.
 */
class PisooPrivateChatActivity : PisooActivity() {

    private lateinit var binding: PrivateChatActivityBinding
    /**
     * Stays 0 until getSingleUser or onPeerUserLoaded supplies a uid.
     */
    private var peerUid = 0L
    /**
     * Null only when no chat box was read, which makes finish skip the unread reset.
     */
    private var chatBoxId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivateChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a chat box extra the screen closes at once; chatBoxId is still null, so finish
        // leaves the cache alone.
        val chatBox: ChatBox = intent.getParcelableExtra(EXTRA_CHAT_BOX) ?: run {
            finish()
            return
        }
        chatBoxId = chatBox.id
        // When this returns null the title stays blank and peerUid stays 0 until the fragment
        // reports the profile.
        chatBox.getSingleUser(PisooApplication.getInstance().getUid())?.let {
            peerUid = it.uid
            setTitleUser(it)
        }
        binding.commonToolbarLeft.setOnClickListener { finish() }
        // Shows whatever status is already cached, before any sync arrives.
        showOnlineStatus()
        // After recreation the fragment manager restores the fragment itself; replacing here again
        // would rebuild it and lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, PrivateChatFragment.newInstance(chatBox))
                .commit()
        }
    }

    /** Leaving the conversation has read it: its unread count goes and the list reloads. */
    override fun finish() {
        super.finish()
        chatBoxId?.let {
            // Both unread counts of this box are set to 0.
            ChatBoxCache.getInstance().updateUnread(it, 0, 0)
            PisooApplication.getEventBus().post(PisooEventChatSnapUnreadCountChanged())
        }
    }

    fun currentOnlineStatus(): OnlineStatus? = PisooApplication.getInstance().getOnlineStatus(peerUid)

    fun setTitleUser(user: User) {
        binding.commonToolbarTitle.text = user.displayNameOrNickName
    }

    /** The fragment fetched the peer's profile: show it and ask for the peer's online state. */
    fun onPeerUserLoaded(user: User) {
        // A profile with uid 0 keeps the uid taken from the chat box.
        if (user.uid != 0L) peerUid = user.uid
        setTitleUser(user)
        // The badge updates when a PisooEventOnlineStatusSync reaches the subscriber below.
        ChatNotifier.getInstance().queryOnlineStatus(listOf(peerUid))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventOnlineStatusSync) {
        showOnlineStatus()
    }

    private fun showOnlineStatus() {
        val status = currentOnlineStatus()
        // Hidden with no known status; isSelected marks online and isActivated marks on a call,
        // and both are false when status is null.
        binding.onlineStatus.visibility = if (status == null) View.GONE else View.VISIBLE
        binding.onlineStatus.isSelected = status?.isOnline == true
        binding.onlineStatus.isActivated = status?.isOn_call == true
    }

    companion object {
        private const val EXTRA_CHAT_BOX = "chat_box"

        fun start(context: Context, chatBox: ChatBox) {
            context.startActivity(Intent(context, PisooPrivateChatActivity::class.java).putExtra(EXTRA_CHAT_BOX, chatBox))
        }
    }
}
