/*
 * Runs a chat screen: a message list, a text input with an emoji panel, and toolbar actions for
 * media, gifts and calls, all wired to a ChatManager, while subclasses do the actual sending,
 * loading and snap display through abstract methods. onCreate reads the arguments into the ids and
 * chatBox and creates the ChatManager. onActivityCreated then builds the list and input (which
 * loads any stored draft), routes incoming snaps to the adapter, calls loadInitialData and starts
 * a keyboard height watcher. panelState, funcLayout visibility and the topLayout margin are kept
 * in step, so opening the emoji panel closes the keyboard and the reverse. Non-VIP sends pass a
 * free-quota check, and onDestroyView turns unsent text into a draft snap before releasing the
 * manager, adapter and watcher.
 */
package com.renvito.pisoo.ui.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auv.`fun`.emojilibs.EmojiconGridFragment
import com.auv.`fun`.emojilibs.EmojiconsFragment
import com.auv.`fun`.emojilibs.emoji.Emojicon
import com.renvito.pisoo.CallNavigator
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.MediaPicker
import com.renvito.pisoo.data.ChatBox
import com.renvito.pisoo.data.ChatGiftSnap
import com.renvito.pisoo.data.ChatJsonMessage
import com.renvito.pisoo.data.Gift
import com.renvito.pisoo.data.Location
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventIMFreeUpdate
import com.renvito.pisoo.data.event.PisooEventNeedVip
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged
import com.renvito.pisoo.ui.call.PisooGiftSelectActivity
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import app.chat.messages.ChatMessageAdapter
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import core.AppExecutors
import app.call2.BaseBindingFragment
import core.FreeChatQuota
import app.binding.EmojiViewBinding
import app.binding.ChatRoomBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Comparator
import keyboard.KeyboardHeightProvider
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import data.chatcache.ChatBoxCache
import utils.JsonUtils
import app.util.ToastUtils
import widget.ViewHelper

/**
 * BaseChatFragment
 * 1. ui input emoijcon
 * 2. ui load and display chat list
 */
abstract class BaseChatFragment : BaseBindingFragment<ChatRoomBinding>(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconSendClickedListener {
    /**
     * These are notNull delegates, assigned in onCreate only when arguments exist; reading them
     * before that throws IllegalStateException.
     */
    var spaceId: Long by Delegates.notNull()
    var channelId: Long by Delegates.notNull()
    var targetSnapId: Long by Delegates.notNull()

    /**
     * Set in onCreate from the CHAT_BOX argument, falling back to an empty ChatBox() when that
     * parcelable is missing.
     */
    lateinit var chatBox: ChatBox
    protected var chatMode = 0
    protected var lastReadId: Long = 0

    /**
     * Assigned by the subclass in createAdapter(), which setupChatList calls before attaching any
     * adapter callback.
     */
    lateinit var chatAdapter: ChatMessageAdapter
    /**
     * Created in onCreate, so it exists before setupChatList and loadDraft use it in
     * onActivityCreated.
     */
    lateinit var chatManager: SnapManager

    // 0 no panel, 1 emoji panel
    private var panelState = 0
    protected var subscription: Disposable? = null
    protected var pendingMessage: ChatJsonMessage? = null
    /**
     * Invoked by ChatLinearLayoutManager each time the adapter reports changed items; the default
     * does nothing, and subclasses may replace it to act on the RecyclerView.
     */
    protected var itemBinder: (RecyclerView) -> Unit = {
        // do nothing
    }

    /**
     * Does nothing when the fragment has no activity or the token is null, as it is when the input
     * is not attached to a window.
     */
    private fun hideKeyboard(token: IBinder?) {
        activity?.let {
            if (null != token) {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Order matters: createAdapter must run before the adapter setters below, and setupInput loads
     * the draft through chatManager, which onCreate has already built.
     */
    private fun setupChatList() {
        binding.recyclerView.layoutManager = ChatLinearLayoutManager(context)
        createAdapter()
        chatAdapter.setOnSnapReceived { snap: Snap -> onSnapSelected(snap) }
        chatAdapter.setOnCallRequested(this::startCall)
        chatAdapter.setOnSnapSent { snap: Snap -> showSnap(snap) }
        chatAdapter.setResolveNickname { targetUserId: Long, originalNickName: String -> getNickNameForChatItem(targetUserId, originalNickName) }
        chatAdapter.setResolveHeadUrl { targetUserId: Long, originalHeadUrl: String -> getHeadUrlForChatItem(targetUserId, originalHeadUrl) }
        chatAdapter.setResolveRoleType { targetUserId: Long, originalRoleType: Int -> getRoleTypeForChatItem(targetUserId, originalRoleType) }
        binding.recyclerView.adapter = chatAdapter
        // Gives only the last adapter position a 100dp bottom offset; with 20 items, position 19
        // gets it, so the newest message can scroll an extra 100dp up, matching the 100dp
        // topLayout margin that hideEmojiPanel restores.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == chatAdapter.itemCount - 1) {
                    outRect.bottom = dpToPx(100f)
                }
            }
        })
        setupInput()
        binding.sendMsg.setOnClickListener(this::onSendButtonClick)
        binding.toolGallery.setOnClickListener(this::onPickMediaClick)
        binding.toolGift.setOnClickListener(this::onGiftClick)
        binding.emojiView.setOnClickListener(this::onEmojiToggleClick)
        binding.toolLayout.setOnClickListener(this::onCallClick)
        binding.funcLayout.setOnClickListener(this::onKeyboardToggleClick)
        binding.floatHeart.setHeartDrawables(R.drawable.pisoo_drawable_ic_chat_gift_float_heart_1, R.drawable.pisoo_drawable_ic_chat_gift_float_heart_2, R.drawable.pisoo_drawable_ic_chat_gift_float_heart_3, R.drawable.pisoo_drawable_ic_chat_gift_float_heart_4)
        // Starts the floating-heart loop; addFloatHeart reposts flushTask every 200 ms until
        // onDestroyView removes it.
        binding.floatHeart.post(flushTask)
        binding.rootLayout.setOnKeyboardChangeListener { open: Boolean, keyboardHeight: Int -> onKeyboardChanged(open, keyboardHeight) }
    }

    private fun onSendButtonClick(v: View?) {
        if (!checkCanSend()) {
            return
        }
        sendTextMessage()
    }

    private fun onPickMediaClick(v: View?) {
        if (!checkCanSend()) {
            return
        }
        // The request code 3013 is the one handled for picker results in onActivityResult.
        MediaPicker.pick(this, 3013, 1, true)
    }

    private fun onEmojiToggleClick(v: View?) {
        if (!checkCanSend()) {
            return
        }
        // panelState 1 means the emoji panel is open, so the same button closes it and brings the
        // keyboard back.
        if (panelState == 1) {
            hideEmojiPanel(true)
        } else {
            showEmojiPanel()
        }
    }

    private fun onGiftClick(v: View?) {
        PisooApplication.getInstance().trackEventWithValue("click_on_im_gift", 1)
        // The picked gift returns through this callback, not through onActivityResult.
        PisooGiftSelectActivity.start(requireActivity(), chatBox.id) { requestCode: Int, resultCode: Int, data: Intent? -> onGiftSelected(requestCode, resultCode, data) }
    }

    /**
     * Builds a ChatGiftSnap of type 8, the same type handleIncomingSnap checks to play the gift
     * effect, addressed to the user chatBox.getSingleUser returns for the current uid, and sends
     * it as JSON with message type 6. Nothing is sent when the result is not OK, the gift extra is
     * missing or no user is found; the method returns true in every case.
     */
    private fun onGiftSelected(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val gift = data.getParcelableExtra<Gift>("gift")
            gift?.also {
                chatBox.getSingleUser(PisooApplication.getInstance().getUid())?.also {
                    val chatGiftSnap = ChatGiftSnap(8, gift.id, it.uid, 1,
                            gift.min_duration, gift.max_duration, gift.name, gift.icon, gift.animation_type,
                            gift.animation_url, gift.price, gift.value)

                    chatManager.createAndSendSnap(chatBox.id, 6, null, JsonUtils.toJson(chatGiftSnap))
                }
            }
        }
        return true
    }

    private fun onCallClick(v: View?) {
        PisooApplication.getInstance().trackEventWithValue("click_on_im_make_call", 1)
        startCall()
    }

    /**
     * With the emoji panel open, this closes it without reopening the keyboard; otherwise it only
     * dismisses the keyboard.
     */
    private fun onKeyboardToggleClick(v: View?) {
        if (panelState != 0) {
            hideEmojiPanel(false)
        } else {
            hideKeyboard(binding.editInput.windowToken)
        }
    }

    /**
     * VIP users always pass. For others, a remaining quota of 0 or less opens the membership
     * dialog and returns false, so the caller drops the action; for example, remaining 0 blocks
     * text, media and emoji.
     */
    private fun checkCanSend(): Boolean {
        if (!PisooApplication.getInstance().getCurrentUser().isVip && FreeChatQuota.remaining() <= 0) {
            GetMemberShipDialogActivity.start(requireActivity(), 4)
            return false
        }
        return true
    }

    /**
     * Without a targetUser, the call goes to the chat's single user through
     * PisooPhoneCallActivity. With one, the host's current online status, when known, is copied
     * onto targetUser before CallNavigator starts the call.
     */
    private fun startCall() {
        if (targetUser == null) {
            val singleUser: User = chatBox.getSingleUser(PisooApplication.getInstance().getUid())
            val callRequest = PisooPhoneCallActivity.CallParams(singleUser, true, 6)
            PisooPhoneCallActivity.start(requireActivity(), callRequest)
        } else {
            if (activity is PisooPrivateChatActivity) {
                val status = (activity as PisooPrivateChatActivity).currentOnlineStatus()
                if (status != null) {
                    targetUser?.onlineStatus = status
                }
            }
            CallNavigator.startCall(requireActivity(), targetUser, 6)
        }
    }

    abstract fun onSnapSelected(snap: Snap)

    abstract fun showSnap(snap: Snap)

    /**
     * Resolution order: the current user gets the account display name. Anyone else gets the owner
     * name cached from their newest snap, then targetUser's nick_name, then the name stored on the
     * item. For example, an uncached sender in a chat with no targetUser shows originalNickName.
     */
    protected fun getNickNameForChatItem(targetUserId: Long, originalNickName: String): String {
        if (targetUserId == PisooApplication.getInstance().getUid()) {
            return PisooApplication.getInstance().getCurrentUser().getDisplayNameOrNickName()!!
        }
        return ownerCache[targetUserId]?.ownerName ?: targetUser?.nick_name ?: originalNickName
    }

    /**
     * Keyed by snap owner id, filled by updateOwnerCache and cleared in onDestroyView.
     */
    private var ownerCache = LongSparseArray<OwnerCacheEntry>()
    /**
     * Opening the keyboard closes the emoji panel and scrolls to the newest message; funcLayout is
     * shown only while the keyboard is open.
     */
    private fun onKeyboardChanged(isOpen: Boolean, keyboardHeight: Int) {
        if (isOpen) {
            hideEmojiPanel(true)
            scrollToBottom()
            binding.funcLayout.visibility = View.VISIBLE
        } else {
            binding.funcLayout.visibility = View.GONE
        }
    }

    /**
     * Uses the same fallback chain as getNickNameForChatItem: own account avatar, cached owner
     * head, targetUser avatar_url, then the stored URL.
     */
    private fun getHeadUrlForChatItem(targetUserId: Long, originalHeadUrl: String): String {
        if (targetUserId == PisooApplication.getInstance().getUid()) {
            return PisooApplication.getInstance().getCurrentUser().avatar_url!!
        }
        return ownerCache[targetUserId]?.ownerHead ?: targetUser?.avatar_url ?: originalHeadUrl
    }

    /**
     * Unlike names and avatars, there is no special case for the current user here; only the cache
     * or the stored value is used.
     */
    private fun getRoleTypeForChatItem(targetUserId: Long, originalRoleType: Int): Int {
        val entry = ownerCache[targetUserId]
        return entry?.roleType ?: originalRoleType
    }

    /**
     * Registered as the ChatManager snap callback in onActivityCreated; every incoming snap is
     * appended before the type check.
     */
    private fun handleIncomingSnap(snap: Snap) {
        chatAdapter.appendSnap(snap)
        // 8 is the gift snap type
        if (snap.type == 8) {
            chatAdapter.showGiftEffect()
        }
    }

    /**
     * Show and hide are debounced separately by 500 ms. A second height report 300 ms after a show
     * is ignored, but a hide 300 ms after that show still applies because it checks lastHideTime.
     * The root layout is padded by the keyboard height, and the floating hearts are hidden while
     * the keyboard is up.
     */
    private fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
        if (keyboardHeight > 0) {
            if (System.currentTimeMillis() - lastShowTime > debounceMillis) {
                lastShowTime = System.currentTimeMillis()
                scrollToBottom()
                binding.funcLayout.visibility = View.VISIBLE
                ViewHelper.applyKeyboardHeight(binding.rootLayout, keyboardHeight)
                keyboardVisible = true
                binding.floatHeart.visibility = View.GONE
            }
        } else {
            if (System.currentTimeMillis() - lastHideTime > debounceMillis) {
                lastHideTime = System.currentTimeMillis()
                binding.funcLayout.visibility = View.GONE
                ViewHelper.applyKeyboardHeight(binding.rootLayout, 0)
                keyboardVisible = false
                binding.floatHeart.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Created in onActivityCreated, started once the root layout has posted, and closed in
     * onDestroyView.
     */
    private var keyboardWatcher: KeyboardHeightProvider? = null
    private fun setupInput() {
        binding.editInput.setTextColor(getColor(R.color.white))
        updateInputHint()
        binding.editInput.setHintTextColor(getColor(R.color.pisoo_color_B7B7B7))
        binding.editInput.isCursorVisible = true
        // Send starts disabled; the watcher below enables it whenever the text is non-empty.
        binding.sendMsg.isEnabled = false
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.sendMsg.isEnabled = s != null && !TextUtils.isEmpty(s)
            }
        })
        // Runs last so that a restored draft passes through the TextWatcher and enables the send
        // button.
        loadDraft(chatBox)
    }

    abstract fun sendDraftSnap(message: String)
    /**
     * Focus is requested first so the input method has a view to attach to.
     */
    private fun showKeyboard(input: EditText) {
        input.requestFocus()
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(input, 0)
        }
    }

    /**
     * Hides the keyboard, then animates the emoji container from 0 to 160dp over 200 ms; the panel
     * content is inflated only when the animation reaches its final value.
     */
    private fun showEmojiPanel() {
        hideKeyboard(binding.editInput.windowToken)
        val animator = ValueAnimator.ofInt(0, dpToPx(160f))
        animator.duration = 200
        animator.addUpdateListener { onEmojiPanelAnimationUpdate(it) }
        animator.start()
    }

    /**
     * Animation frames can arrive after the host is finishing or the fragment is detached; those
     * frames are skipped so that binding is not touched.
     */
    private fun onEmojiPanelAnimationUpdate(animator: ValueAnimator) {
        val hostActivity: Activity? = activity
        if (hostActivity != null && !hostActivity.isFinishing && isAdded) {
            val height = animator.animatedValue as Int
            binding.emoijView.layoutParams.height = height
            binding.emoijView.requestLayout()
            // ofInt ends exactly on dpToPx(160f), so this branch runs on the final frame.
            if (height == dpToPx(160f)) {
                openEmojiPanel()
            }
        }
    }

    /**
     * Open so subclasses can extend it. Adding 160dp to topLayout's bottom margin raises the
     * content above the panel; hideEmojiPanel sets the margin back to 100dp.
     */
    open fun openEmojiPanel() {
        panelState = 1
        inflateEmojiPanel()
        binding.emojiView.isSelected = true
        binding.funcLayout.visibility = View.VISIBLE
        binding.floatHeart.visibility = View.GONE
        (binding.topLayout.layoutParams as RelativeLayout.LayoutParams).bottomMargin += dpToPx(160f)
        scrollToBottom()
    }

    abstract fun sendTextMessage(text: String)
    abstract fun sendMedia(path: String)
    abstract fun sendSelectedImages(paths: ArrayList<String>)
    abstract fun sendLocation(location: Location)
    /**
     * VIP users get no hint. Others with quota get the count in the hint (remaining 3 formats the
     * string with 3); with none left, the hint points to VIP.
     */
    private fun updateInputHint() {
        val remainedCount = FreeChatQuota.remaining()
        if (PisooApplication.getInstance().getCurrentUser().isVip) {
            binding.editInput.hint = ""
        } else if (remainedCount > 0) {
            binding.editInput.hint = getString(R.string.pisoo_string_im_input_hint, remainedCount)
        } else {
            binding.editInput.hint = getString(R.string.pisoo_string_send_msg_by_vip)
        }
    }

    /**
     * EventBus delivers these on the main thread. A need-VIP event reruns checkCanSend, which may
     * open the membership dialog, and then refreshes the hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventNeedVip?) {
        checkCanSend()
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventProfileUserInfoChanged?) {
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventIMFreeUpdate?) {
        updateInputHint()
    }

    /**
     * Clears the container, inflates the emoji layout into it and puts a new EmojiconsFragment
     * into chatbox_room_emoji_group. Any failure is swallowed, leaving the panel empty.
     */
    private fun inflateEmojiPanel() {
        try {
            binding.emoijView.removeAllViews()
            binding.emoijView.visibility = View.VISIBLE
            EmojiViewBinding.inflate(layoutInflater, binding.emoijView, true)
            val emojiFragment = EmojiconsFragment.newInstance(false)
            childFragmentManager.beginTransaction().replace(R.id.chatbox_room_emoji_group, emojiFragment).commit()
        } catch (ex: Throwable) {
        }
    }

    /**
     * Resets the panel state, collapses the container and restores the 100dp margin. When the
     * keyboard is not brought back, the floating hearts become visible again.
     */
    private fun hideEmojiPanel(showKeyboard: Boolean) {
        panelState = 0
        binding.emojiView.isSelected = false
        binding.emoijView.visibility = View.GONE
        binding.emoijView.layoutParams.height = 0
        binding.emoijView.requestLayout()
        binding.funcLayout.visibility = View.GONE
        (binding.topLayout.layoutParams as RelativeLayout.LayoutParams).bottomMargin = dpToPx(100f)
        if (showKeyboard) {
            showKeyboard(binding.editInput)
        } else {
            binding.floatHeart.visibility = View.VISIBLE
        }
    }

    abstract fun loadInitialData()
    /**
     * Loads the draft on the io scheduler and delivers it on the main thread to SnapObserver;
     * addDisposable keeps the subscription.
     */
    private fun loadDraft(chatBox: ChatBox) {
        addDisposable(chatManager.querySnapById(chatBox.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(SnapObserver(chatBox, this)))
    }

    /**
     * Falls back to the first partly visible item when no item is fully visible, which is reported
     * as a negative position.
     */
    protected val firstVisiblePosition: Int
        get() {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val i = layoutManager.findFirstCompletelyVisibleItemPosition()
            return if (i < 0) {
                layoutManager.findFirstVisibleItemPosition()
            } else i
        }

    /**
     * Scrolls to the last adapter position with zero offset, so the newest item sits at the top of
     * the viewport, and the 100dp decoration shows below it.
     */
    fun scrollToBottom() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    abstract fun createAdapter()
    /**
     * setupChatList must come first because it creates the adapter that the next calls use.
     * loadInitialData then fills the list, and the keyboard watcher starts only after the root
     * layout posts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupChatList()
        chatManager.setOnSnapDataUpdate { snap: Snap -> handleIncomingSnap(snap) }
        chatAdapter.setOnScrollToPosition { position: Int -> scrollToPosition(position) }
        loadInitialData()
        keyboardWatcher = KeyboardHeightProvider(requireActivity()).also {
            it.setKeyboardHeightObserver { keyboardHeight: Int, orientation: Int -> onKeyboardHeightChanged(keyboardHeight, orientation) }
        }
        binding.rootLayout.post { keyboardWatcher?.start() }
    }

    /**
     * The emoji built from code point 129742 acts as a backspace key; any other emoji is inserted
     * at the cursor.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        if (emojicon != null) {
            if (emojicon.emoji == Emojicon.fromCodePoint(129742).emoji) {
                EmojiconsFragment.backspace(binding.editInput)
            } else {
                EmojiconsFragment.input(binding.editInput, emojicon)
            }
        }
    }

    override fun onEmojiconSendClicked(v: View) {}
    /**
     * Only RESULT_OK results are handled. For 3012, type 1 sends the single path as a one-item
     * image list, type 2 sends it as media, and other types are ignored. For 3013, a video result
     * sends only the first path, and otherwise every path is sent as images. For 12121, a Location
     * extra is sent when present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3012 -> if (resultCode == Activity.RESULT_OK) {
                    val type = data!!.getIntExtra("SELECTED_TYPE_PARAM", 0)
                    val path = data.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (path != null) {
                        when (type) {
                            1 -> {
                                val resultList = ArrayList<String>()
                                resultList.add(path)
                                sendSelectedImages(resultList)
                            }
                            2 -> sendMedia(path)
                        }
                    }
                }
                3013 -> if (data != null) {
                    val videoSelected = data.getBooleanExtra("select_result_video_selected", false)
                    val resultList = data.getStringArrayListExtra("select_result")
                    if (resultList != null) {
                        if (videoSelected) {
                            if (resultList.isNotEmpty()) {
                                val path = resultList[0]
                                sendMedia(path)
                            }
                        } else {
                            sendSelectedImages(resultList)
                        }
                    }
                }
                12121 -> {
                    val location = if (data != null) data.getParcelableExtra<Location>("Location") else null
                    if (location != null) {
                        sendLocation(location)
                    }
                }
            }
        }
    }

    /**
     * Arguments are optional; without them the ids and chatBox stay unset, but the ChatManager is
     * always created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            spaceId = bundle.getLong("SPACE_ID")
            channelId = bundle.getLong("CHANNEL_ID")
            chatBox = bundle.getParcelable<ChatBox>("CHAT_BOX") ?: ChatBox()
            targetSnapId = bundle.getLong("TARGET_SNAP_ID")
        }
        chatManager = SnapManager()
    }

    /**
     * sendDraftText runs first, while binding and the input text are still available, and before
     * the manager is released.
     */
    override fun onDestroyView() {
        sendDraftText()
        chatManager.resetCallbacks()
        chatAdapter.release()
        keyboardWatcher?.close()
        ownerCache.clear()
        binding.floatHeart.removeCallbacks(flushTask)
        super.onDestroyView()
    }

    /**
     * Passes the pause on so the adapter can stop whatever it is playing or showing.
     */
    override fun onPause() {
        super.onPause()
        chatAdapter.onPause()
    }

    /**
     * Synchronized because subclasses may call it off the main thread. The first snap seen for an
     * owner creates an entry, and later snaps count only when their id is above the stored snapId.
     * For example, with owner 5 stored at snapId 10 and name "A", snap 12 named "B" updates the
     * name, sets snapId to 12 and returns true; snap 9 is ignored.
     */
    @Synchronized
    protected fun updateOwnerCache(vararg holderLists: List<Snap>): Boolean {
        var ownerChanged = false
        for (snap in holderLists.asList().flatten()) {
            val entry = ownerCache[snap.ownerId]
            if (entry == null) {
                ownerCache.put(snap.ownerId, OwnerCacheEntry(snap.id, snap.owner_name, snap.owner_head, snap.highest_role_type))
                ownerChanged = true
                continue
            }
            if (snap.id > entry.snapId) {
                if (!TextUtils.equals(snap.owner_name, entry.ownerName) && !TextUtils.isEmpty(snap.owner_name)) {
                    entry.ownerName = snap.owner_name
                    ownerChanged = true
                }
                if (!TextUtils.equals(snap.owner_head, entry.ownerHead) && !TextUtils.isEmpty(snap.owner_head)) {
                    entry.ownerHead = snap.owner_head
                    ownerChanged = true
                }
                if (snap.highest_role_type != entry.roleType) {
                    entry.roleType = snap.highest_role_type
                    ownerChanged = true
                }
                entry.snapId = snap.id
            }
        }
        return ownerChanged
    }

    /**
     * Deduplicates by snap id, where a later list wins for the same id, then sorts by ascending
     * create_time. For example, [a(id 1, t 5)] and [b(id 2, t 3), a'(id 1, t 5)] give [b, a'].
     */
    protected fun mergeAndSortSnaps(vararg holderLists: List<Snap>): List<Snap> {
        val messageMap: MutableMap<Long, Snap> = HashMap()
        for (snap in holderLists.asList().flatten()) {
            messageMap[snap.id] = snap
        }
        return messageMap.map { it.value }.sortedWith(CreateTimeComparator())
    }

    /**
     * Holds the newest snap id seen for an owner, so that older snaps cannot overwrite newer
     * profile data.
     */
    class OwnerCacheEntry(var snapId: Long, var ownerName: String, var ownerHead: String, var roleType: Int)
    /**
     * Each draft snap delivered is written into the input with the cursor at the end, deleted from
     * the snap table, and followed by the keyboard. Errors are ignored. On completion, the chat
     * box time is moved to the last snap's create_time.
     */
    private inner class SnapObserver(private val chatBox: ChatBox, private val fragment: BaseChatFragment) : DisposableObserver<Snap>() {
        private fun applySnap(snap: Snap) {
            fragment.binding.editInput.setText(snap.text_content)
            fragment.binding.editInput.setSelection(snap.text_content.length)
            ChatBoxCache.getInstance().getSession().getSnapDao().deleteByKey(snap.id)
            fragment.showKeyboard(fragment.binding.editInput)
        }

        override fun onNext(snap: Snap) {
            applySnap(snap)
        }

        override fun onError(exception: Throwable) {}
        override fun onComplete() {
            val snap = chatBox.loadLastSnapData()
            val createTime = snap?.create_time ?: 0L
            // A missing snap yields 0, and zero or negative times leave the chat box time
            // unchanged.
            if (createTime > 0L) {
                ChatBoxCache.getInstance().updateTime(chatBox.id, createTime)
            }
        }
    }

    private class CreateTimeComparator : Comparator<Snap> {
        override fun compare(lhs: Snap, rhs: Snap): Int {
            return compareValues(lhs.create_time, rhs.create_time)
        }
    }

    /**
     * Empty text shows a toast and sends nothing. The input is cleared on the main thread before
     * the captured text is sent on a background executor.
     */
    private fun sendTextMessage() {
        val text = binding.editInput.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.pisoo_string_please_enter_the_text_to_be_sent)
            return
        }
        binding.editInput.setText("")
        AppExecutors.execute { sendTextMessage(text) }
    }

    private val flushTask = Runnable { addFloatHeart() }

    /**
     * Each run adds one heart and schedules the next 200 ms later; an exception from addHeart
     * stops the loop because the repost is never reached.
     */
    private fun addFloatHeart() {
        try {
            binding.floatHeart.addHeart()
            binding.floatHeart.postDelayed(flushTask, 200)
        } catch (ex: Throwable) {
        }
    }

    /**
     * Non-empty text replaces any stored draft: the old draft is cleared, the input is emptied and
     * the text is handed to sendDraftSnap on a background executor.
     */
    private fun sendDraftText() {
        val text = binding.editInput.text.toString()
        if (TextUtils.isEmpty(text)) {
            return
        }
        ChatBoxCache.getInstance().clearDraft(chatBox.id)
        binding.editInput.setText("")
        AppExecutors.execute { sendDraftSnap(text) }
    }

    var targetUser: User? = null
    /**
     * These timestamps are the separate show and hide debounce clocks used by
     * onKeyboardHeightChanged, with debounceMillis as the window.
     */
    private var lastShowTime: Long = 0
    private var lastHideTime: Long = 0
    private val debounceMillis: Long = 500
    private var keyboardVisible = false

    /**
     * Back closes an open emoji panel and consumes the event; otherwise the base class handles it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && panelState != 0) {
            hideEmojiPanel(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {}

    override fun initData() {}

    override fun initViews() {}
    /**
     * Runs itemBinder after every onItemsChanged, so subclasses can react whenever the adapter's
     * data set changes.
     */
    inner class ChatLinearLayoutManager(context: Context?) :
            LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            itemBinder.invoke(recyclerView)
        }
    }
}
