/*
 * Shows the conversation list: a paged list of chat boxes read from the local database, with a
 * system-notice entry and a customer-service entry placed ahead of them on the first page. Every
 * reload goes through loadChatBoxes, which keeps the shared page counter and the isLoading flag.
 * Socket and event-bus events reset the page to 0 and reload. Scrolling, resuming and each
 * finished load ask ChatNotifier about the users in the visible rows, and online-status events
 * then redraw just those rows. Tapping a row opens the conversation, the system notice screen,
 * the support choices or the membership screen, depending on the box type.
 */
package dialogue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.renvito.base.BaseApplication
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.base.NotificationHelper
import com.renvito.pisoo.data.ChatBox
import com.renvito.pisoo.data.SysNotifyLatestInfo
import com.renvito.pisoo.data.event.PisooEventChatSnapUnreadCountChanged
import com.renvito.pisoo.data.event.PisooEventOnlineStatusSync
import com.renvito.pisoo.data.event.PisooEventRemoveChatBox
import com.renvito.pisoo.data.event.PisooEventVIPSuccess
import com.renvito.pisoo.greendao.ChatBoxDao
import com.renvito.pisoo.push.PushMessageHandler
import com.renvito.pisoo.socket.model.ActivityNotifyEvent
import com.renvito.pisoo.socket.model.ChatBoxSyncDone
import com.renvito.pisoo.socket.model.SnapClearSyncDone
import com.renvito.pisoo.socket.model.SnapSyncDone
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.chat.PisooPrivateChatActivity
import com.renvito.pisoo.ui.chat.PisooSystemNotificationActivity
import com.renvito.pisoo.ui.chat.adapter.DialogueAdapter
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import com.renvito.pisoo.ui.profile.dialog.CustomServiceDialog
import app.binding.DialogueBinding
import app.call2.BaseBindingFragment
import app.call2.PisooPrefs
import app.api.RenvitoApi
import app.net.ApiObserver
import app.socket.ChatBoxApi
import app.socket.ChatNotifier
import data.chatcache.ChatBoxCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import utils.JsonUtils
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.ChatBoxEvents
import navbar.NavBarHelper
import insets.PaddingHelper

/**
 * Gets row taps through ChatBoxEvents.ChatBoxClickListener. The fields below are read and written
 * only on the main thread, in callbacks that observe on AndroidSchedulers.mainThread() or in
 * MAIN-mode event handlers.
 */
class DialogueFragment : BaseBindingFragment<DialogueBinding>(), ChatBoxEvents.ChatBoxClickListener {

    private lateinit var dialogueAdapter: DialogueAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Offset of the next page to load, counted in pages. The value -1 means the last page has been
     * reached; load-more is switched off at the same moment, so it is never used as an offset by
     * onLoadMore.
     */
    private var page: Int = 0
    /**
     * Mirrors onResume and onPause. Online-status work is skipped while it is false.
     */
    private var isResumed: Boolean = false
    private val pageSize = 50
    /**
     * True while the list is dragged or flinging. Status redraws are held back until the list is
     * idle again.
     */
    private var isScrolling = false
    private var customServiceDialog: CustomServiceDialog? = null

    /**
     * Opens the support bot conversation with the human-support button always shown, then passes
     * the user's ucode and nickname to the support library.
     */
    private fun startAiHelp() {
        val config = ConversationConfig
            .Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()
        FaqConfig.Builder()
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(config)
            .build()
        AIHelpSupport.showConversation(config)

        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(PisooApplication.getInstance().userUcode.toString())
                .setUserName(PisooApplication.getInstance().currentUser.nick_name)
                .build()
        )
    }

    /**
     * Dismisses any dialog still open before making a new one, so only one support dialog exists
     * at a time. Each choice cancels the dialog before it acts.
     */
    private fun showCustomServiceDialog() {
        customServiceDialog?.dismiss()
        customServiceDialog = null
        customServiceDialog = CustomServiceDialog(context).apply {
            setOnCloseListener {
                cancel()
            }
            setOnContactListener {
                cancel()
                contactWhatsApp()
            }
            setOnAiHelpListener {
                cancel()
                startAiHelp()
            }
            show()
        }
    }

    /**
     * Builds a single line of diagnostics: app name, version, ucode, nickname, VIP flag, device
     * brand and language. It then opens the contact number from the server config in a messaging
     * link with that line prefilled.
     */
    private fun contactWhatsApp() {
        val smsText = StringBuilder()

        val clientInfo = PisooApplication.getAppInstance().buildClientInfo()
        val appInfo = StringBuilder()
            .append(requireActivity().getString(R.string.app_name))
            .append(" Version:" + clientInfo.version + " ")
            .append("ID:" + PisooApplication.getAppInstance().currentUser.ucode + "  ")
            .append("NAME:" + PisooApplication.getAppInstance().currentUser.nick_name + "  ")
            .append("VIP:" + PisooApplication.getAppInstance().currentUser.isVip + "  ")
            .append("Brand:" + clientInfo.brand + "  ")
            .append("Lang:" + clientInfo.lang + "  ")

        smsText.append(appInfo)

        val phoneNumber =
            PisooApplication.getAppInstance().configRsp?.extensions?.contact_number.toString()
        // the message text is encoded so that characters like '&' or '#' in it survive the query
        val url = "https://api.whatsapp.com/send?phone=$phoneNumber&text=${Uri.encode(smsText.toString())}"
        val whatsappIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        requireActivity().startActivity(whatsappIntent)
    }

    /**
     * Starts the first load at whatever page is current, and shows the VIP banner only to users
     * who are not VIP.
     */
    override fun initViews() {

        loadChatBoxes()
        updateVipBanner()
        binding.vipBanner.setOnClickListener {
            GetMemberShipDialogActivity.start(
                requireActivity(),
                11,
                3
            )
        }
    }

    /**
     * Sets up the refresh layout and the list. Pull-to-refresh is off and load-more starts on;
     * later loads switch load-more on or off from the size of each page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PaddingHelper.addBottomPadding(context, binding.paddingView)

        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        // chatbox list
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        // Keeps up to 20 off-screen row views ready for quick reuse.
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Only the last row gets extra space below it, equal to the navigation bar height
                // when the device has one, so that row can scroll clear of the bar.
                if (position == dialogueAdapter.itemCount - 1) {
                    val mContext: Context? = context
                    if (mContext != null) {
                        if (NavBarHelper.hasNavigationBar(mContext)) {
                            outRect.bottom = NavBarHelper.getNavigationBarHeight(mContext)
                        }
                    }
                }
            }
        })
        dialogueAdapter = DialogueAdapter(requireActivity())
        dialogueAdapter.setOnChatBoxClickListener(this)
        dialogueAdapter.setOnChatBoxMenuListener(object : DialogueAdapter.ChatBoxMenuListener {
            override fun onMenuClick(position: Int, chatbox: ChatBox, v: View) {
                val popupMenu = PopupMenu(this@DialogueFragment.requireActivity(), v)
                popupMenu.gravity = Gravity.CENTER
                //获取菜单填充器
                val inflater = popupMenu.menuInflater
                //填充菜单
                inflater.inflate(R.menu.menu_del, popupMenu.menu)
                //显示
                popupMenu.show()
                //绑定菜单项的点击事件
                popupMenu.setOnMenuItemClickListener { item ->
                    removeChatBox(chatbox)
                    true
                }
            }
        })
        binding.recyclerView.adapter = dialogueAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Going idle queries online status for the rows now on screen. Status redraws are
                // held off while the list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false
                    syncOnlineStatusOf(this@DialogueFragment, false)
                } else {
                    isScrolling = true
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        // The contact button opens the system notification settings. onResume shows it only while
        // notifications are disabled.
        binding.contactButton.setOnClickListener(this::openNotificationSettings)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the support dialog so its window does not outlive the fragment.
        customServiceDialog?.dismiss()
        customServiceDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: ChatBoxSyncDone?) {
        // Chat boxes finished syncing. Starting again from page 0 replaces the whole list instead
        // of appending to it.
        setPage(this, 0)
        loadChatBoxes()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Each resume fetches the latest system notice and asks for online status of the visible
        // users.
        loadSysNotify()
        syncOnlineStatus(false)
        val isGranted = areNotificationsEnabled()
        if (isGranted) {
            binding.contactButton.visibility = View.GONE
        } else {
            binding.contactButton.visibility = View.VISIBLE
        }
    }

    override fun onShowPage() {
        super.onShowPage()
        PushMessageHandler.clearNotifications(1)
    }

    /**
     * Chooses the action by box type: 0 opens the conversation, 5 the system notice screen, 100
     * the support dialog, and 101 the membership screen. Any other type is ignored.
     */
    override fun onChatBoxClick(position: Int, chatbox: ChatBox) {
        when (chatbox.type) {
            0 -> {
                val activity = activity
                if (activity != null) {
                    // The conversation is opened only when the host is PisooMainActivity and is
                    // not finishing.
                    if (activity is PisooMainActivity) {
                        if (!activity.isFinishing) {
                            PisooPrivateChatActivity.start(activity, chatbox)
                        }
                    }
                }
            }

            5 -> {
                startActivity(
                    Intent(
                        context,
                        PisooSystemNotificationActivity::class.java
                    )
                )
            }

            100 -> {
                showCustomServiceDialog()
            }

            101 -> {
                GetMemberShipDialogActivity.start(
                    requireActivity(),
                    11,
                    3
                )
            }
        }


    }

    private fun areNotificationsEnabled() =
        NotificationHelper.areNotificationsEnabled()

    private fun openNotificationSettings(view: View) {
        val mActivity: Activity = requireActivity()
        NotificationHelper.openNotificationSettings(mActivity)
    }

    /**
     * Turns the stored notice into a list row. TextUtils.isEmpty is true for both null and "", so
     * a missing showTitle falls back to title.
     */
    private fun createChatBox(sysNotify: SysNotifyLatestInfo, type: Int) =
        ChatBox().apply {
            this.type = type
            additional_info =
                if (TextUtils.isEmpty(sysNotify.showTitle)) sysNotify.title else sysNotify.showTitle
            update_time = sysNotify.update_time
            unread_count = sysNotify.unread_count
        }

    /**
     * Removes the box from the list and the local cache and reloads the list from page 0, so a load
     * that read the box before it went doesn't bring it back; then sends both server requests together.
     * Observable.zip waits for both replies and fails if either one fails. selectFirstRsp keeps
     * only the removeChatBoxes reply. A loading indicator shows until the pair ends.
     */
    private fun removeChatBox(chatBox: ChatBox) {
        dialogueAdapter.upsertItem(chatBox)
        ChatBoxCache.getInstance().deleteChatBoxes(listOf(chatBox))
        setPage(this, 0)
        loadChatBoxes()
        val boxIds = ArrayList<Long>().apply { add(chatBox.id) }
        addDisposable(
            Observable.zip(
                ChatBoxApi.removeChatBoxes(boxIds),
                ChatBoxApi.clearChatBox(chatBox.id),
                ::selectFirstRsp
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver() {
                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        hideLoading()
                    }

                    override fun onSuccess(socketRsp: SocketRsp) {
                        socketRsp.showCommonRspFailMsg()
                    }
                })
        )
    }

    /**
     * Returns the adapter items currently on screen, or null when the list is empty or no row is
     * laid out (the layout manager then reports -1). The end position is clamped to the last
     * index. For example, positions 3..12 with 10 items become 3..9.
     */
    private fun getVisibleChatBoxes(): List<ChatBox>? {
        if (dialogueAdapter.items.isEmpty()) {
            return null
        }
        val firstPos = linearLayoutManager.findFirstVisibleItemPosition()
        var endPos = linearLayoutManager.findLastVisibleItemPosition()
        if (endPos >= dialogueAdapter.itemCount) {
            endPos = dialogueAdapter.itemCount - 1
        }
        if (firstPos < 0 || endPos < 0) {
            return null
        }
        return dialogueAdapter.items.slice(IntRange(firstPos, endPos))
    }

    private var isLoading = false
    private var lastLoadTime = 0L
    /** A reload from page 0 asked for while a load ran: it runs once that load ends. */
    private var reloadPending = false

    private fun loadChatBoxes() {
        // A call made while a load is still running returns at once; one that reset the page to 0
        // (a new notice or conversation) reloads from page 0 once that load ends.
        if (isLoading) {
            reloadPending = reloadPending || getPage(this) == 0
            return
        }
        isLoading = true
        setLastLoadTime(System.currentTimeMillis())
        var rawCount = 0
        // Runs on the io scheduler. It reads one page of boxes filtered on Weight and Type,
        // ordered by weight and then by update time, newest first. Page 2 with size 50 reads rows
        // 100 to 149. Each box gets its last-message data filled in, and only boxes whose
        // showChatBox() is true are emitted.
        val privateMessages = Observable.create<List<ChatBox>> { emitter ->
            val dao = ChatBoxCache.getInstance().session.chatBoxDao
            val list = dao
                .queryBuilder()
                .where(
                    ChatBoxDao.Properties.Weight.notEq(-1),
                    ChatBoxDao.Properties.Type.eq(0)
                )
                .orderDesc(ChatBoxDao.Properties.Weight, ChatBoxDao.Properties.Update_time)
                .offset(getPage(this) * getPageSize(this))
                .limit(getPageSize(this))
                .build()
                .list()
            rawCount = list.size
            list.forEach {
                it.setLastInfoData()
            }
            val showList = ArrayList<ChatBox>()
            list.forEach {
                if (it.showChatBox()) {
                    showList.add(it)
                }
            }
            emitter.onNext(showList)
            emitter.onComplete()
        }

        // the first page puts the system notice and the customer service entry ahead of the chat boxes
        val obs: Observable<List<ChatBox>> = if (getPage(this) == 0) {
            // The notice row (type 5) is added only if a notice was saved in prefs. The
            // customer-service row (type 100) is always added.
            val sysNotifies = Observable.create<List<ChatBox>> {
                val sysNotify = PisooPrefs.getSysNotifyLastInfo()
                val boxes = ArrayList<ChatBox>()
                if (sysNotify != null) {
                    boxes.add(createChatBox(sysNotify, 5))
                }
                val chatBox = ChatBox().apply { type = 100 }
                boxes.add(chatBox)
                it.onNext(boxes)
                it.onComplete()
            }
            Observable.zip(privateMessages, sysNotifies) { t1, t2 ->
                val chatBoxes = ArrayList<ChatBox>()
                chatBoxes.addAll(t2)
                chatBoxes.addAll(t1)
                chatBoxes
            }
        } else {
            privateMessages
        }

        // Work runs on io and results arrive on the main thread. Completion clears isLoading, ends
        // both refresh animations and, if resumed, passes false to syncOnlineStatus, which sends
        // the visible users to ChatNotifier.queryOnlineStatus and so builds their room.
        addDisposable(
            obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ChatBox>>() {
                    override fun onStart() {
                        super.onStart()
                        setLastLoadTime(System.currentTimeMillis())
                    }

                    override fun onComplete() {
                        setLoading(false)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (isResumed(this@DialogueFragment)) {
                            syncOnlineStatusOf(this@DialogueFragment, false)
                        }
                        if (reloadPending) {
                            reloadPending = false
                            setPage(this@DialogueFragment, 0)
                            loadChatBoxes()
                        }
                    }

                    // An error only clears the loading flag, so the next trigger can load again.
                    override fun onError(e: Throwable) {
                        setLoading(false)
                    }

                    // Page 0 replaces the adapter contents and later pages append to them. A page
                    // smaller than pageSize marks the end: 30 rows read sets page to -1 and disables
                    // load-more, while 50 moves on to the next page. The count is of rows read from
                    // the database, before filtering and without the rows placed ahead of them.
                    override fun onNext(query: List<ChatBox>) {
                        if (getPage(this@DialogueFragment) == 0) {
                            getDialogueAdapter(this@DialogueFragment).setItems(query)
                        } else {
                            getDialogueAdapter(this@DialogueFragment).addItems(query)
                        }

                        if (rawCount < getPageSize(this@DialogueFragment)) {
                            setPage(this@DialogueFragment, -1)
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            setPage(this@DialogueFragment, getPage(this@DialogueFragment) + 1)
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }
                })
        )
    }

    /**
     * These helpers read and write the fields of the fragment passed in. Every call in this class
     * passes this fragment.
     */
    private fun getPage(fragment: DialogueFragment): Int = fragment.page

    private fun setPage(fragment: DialogueFragment, i: Int) {
        fragment.page = i
    }

    private fun getPageSize(fragment: DialogueFragment): Int = fragment.pageSize
    private fun isResumed(mFragment: DialogueFragment): Boolean = mFragment.isResumed

    private fun syncOnlineStatusOf(dialogueFragment: DialogueFragment, removeRoom: Boolean) {
        dialogueFragment.syncOnlineStatus(removeRoom)
    }

    fun setLoading(b: Boolean) {
        isLoading = b
    }

    fun setLastLoadTime(currentTimeMillis: Long) {
        lastLoadTime = currentTimeMillis
    }

    /**
     * Combiner for the zip in removeChatBox. It keeps the first reply and drops the second.
     */
    private fun selectFirstRsp(c: SocketRsp, cache: SocketRsp): SocketRsp = c

    /**
     * Reached only through the refresh listener, which stays disabled in onActivityCreated.
     */
    private fun onRefresh() {
        setPage(this, 0)
        loadChatBoxes()
    }

    private fun getDialogueAdapter(mFragment: DialogueFragment): DialogueAdapter =
        mFragment.dialogueAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone?) {
        setPage(this, 0)
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: PisooEventChatSnapUnreadCountChanged?) {
        setPage(this, 0)
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify?) {
        setPage(this, 0)
        loadSysNotify()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityNotifyEvent?) {
        setPage(this, 0)
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapClearSyncDone?) {
        setPage(this, 0)
        loadChatBoxes()
    }

    /**
     * Continues from the current page without resetting it, so rows are appended.
     */
    private fun onLoadMore() {
        loadChatBoxes()
    }

    private fun updateVipBanner() {
        if (PisooApplication.getAppInstance().currentUser.isVip) {
            binding.vipBanner.visibility = View.GONE
        } else {
            binding.vipBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the latest system notice. A non-null result is stored in prefs as JSON and the list
     * is reloaded from page 0, so the type-5 row shows it. When the request ends, successful or
     * not, an unread-count event is posted on the app bus, and this fragment's handler for that
     * event also resets to page 0 and reloads.
     */
    private fun loadSysNotify() {
        addDisposable(
            RenvitoApi
                .sysNotifyLatestInfo(PisooApplication.getInstance().accountApi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    ApiObserver<CommonRsp<SysNotifyLatestInfo>>() {
                    fun onUserCommonRsp(rsp: CommonRsp<SysNotifyLatestInfo>) {
                        val sysNotifyLastInfo = rsp.data as SysNotifyLatestInfo?
                        if (sysNotifyLastInfo != null) {
                            PisooPrefs
                                .setSysNotifyLastInfo(JsonUtils.toJson(sysNotifyLastInfo))
                            setPage(this@DialogueFragment, 0)
                            loadChatBoxes()
                        }
                    }

                    override fun onSuccess(commonRsp: CommonRsp<SysNotifyLatestInfo>) {
                        onUserCommonRsp(commonRsp)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        PisooApplication.getEventBus().post(PisooEventChatSnapUnreadCountChanged())
                    }
                })
        )
    }

    /**
     * Redraws rows first through end, both inclusive. The count is end - first + 1, so 3..9
     * redraws 7 rows. The false payload is passed to the adapter's bind call.
     */
    private fun refreshOnlineStatus(
        visibleFirstPos: Int,
        visibleEndPos: Int
    ) {
        dialogueAdapter.notifyItemRangeChanged(
            visibleFirstPos, visibleEndPos - visibleFirstPos + 1, false
        )
    }

    /**
     * Gathers the uids of the single-user chats (type 0) on screen and stops early when the list
     * is empty, the device is offline or no uid was found. True sends the uids to
     * ChatNotifier.removeRoom and false to queryOnlineStatus.
     */
    private fun syncOnlineStatus(removeRoom: Boolean) {
        if (dialogueAdapter.itemCount <= 0) {
            return
        }
        if (!BaseApplication.isOnline()) {
            return
        }
        val uidList = ArrayList<Long>()
        val visibleChatboxes = getVisibleChatBoxes()
        visibleChatboxes?.forEach {
            if (it.type == 0) {
                val user = it.getSingleUser(PisooApplication.getAppInstance().uid)
                if (user != null) {
                    uidList.add(user.uid)
                }
            }
        }
        if (uidList.isEmpty()) {
            return
        }
        if (removeRoom) {
            ChatNotifier.instance.removeRoom(uidList)
        } else {
            ChatNotifier.instance.queryOnlineStatus(uidList)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(removeChatBox: PisooEventRemoveChatBox?) {
        // A removal requested elsewhere in the app takes the same path as the row's delete menu.
        if (removeChatBox != null) {
            removeChatBox(removeChatBox.chatBox)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(onlineStatusSync: PisooEventOnlineStatusSync?) {
        // Status updates are dropped while scrolling or paused. The idle-scroll and resume paths
        // query again, so the visible rows catch up later.
        if (activity != null && !requireActivity().isFinishing) {
            if (isScrolling || !isResumed) {
                return
            }
            val visibleFirstPos = linearLayoutManager.findFirstVisibleItemPosition()
            val visibleEndPos = linearLayoutManager.findLastVisibleItemPosition()
            refreshOnlineStatus(visibleFirstPos, visibleEndPos)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventVIPSuccess?) {
        // Hides the VIP banner after a successful purchase.
        updateVipBanner()
    }
}
