/*
 * Shows system notifications as a chat-style message list and keeps that list in step with the
 * server. onCreate loads the first page of 20 into ChatMessageAdapter. A pull-to-refresh loads
 * older pages before the earliest id, and each incoming SysNotify fetches the items after the
 * latest id. SnapSender callbacks feed local create, resolve, fail and delete results back into
 * the adapter. panelState selects how the bottom buttons animate bottomPanel. finish saves any
 * typed draft and marks notifications read.
 */
package com.renvito.pisoo.ui.chat

import app.chat.messages.ChatMessageAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.google.gson.Gson
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.data.UserSysnotify
import com.renvito.pisoo.data.event.PisooEventChatSnapUnreadCountChanged
import com.renvito.pisoo.push.PushMessageHandler
import app.binding.PisooSystemNotificationBinding
import dialogue.SnapSender
import com.renvito.pisoo.base.NetworkWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.net.ApiObserver
import org.greenrobot.eventbus.ThreadMode
import app.call2.PisooPrefs

class PisooSystemNotificationActivity : PisooActivity() {
    /**
     * Called by ChatLinearLayoutManager after every onItemsChanged. The default target does
     * nothing.
     */
    protected val itemsChangedCallback: (RecyclerView) -> Unit = ::ignoreItemsChanged
    /**
     * Selects the branch taken by onPanelModeChanged and handleBottomAction: 0 closed, 1 the
     * default panel open, 2 the extra panel open. onInputClick and toggleSearch also read it.
     */
    private var panelState: Int = 0

    private lateinit var binding: PisooSystemNotificationBinding


    lateinit var mChatContentAdapter: ChatMessageAdapter
    /**
     * Must be assigned before initViews runs, because bindChatManagerCallbacks registers its
     * handlers on this instance.
     */
    lateinit var mChatManager: SnapSender

    companion object {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify) {
        // message is built for logging only
        "NovaObject.SysNotify:" + Gson().toJson(sysNotify)
        // The event payload is not inserted directly; the list is refreshed from the server
        // instead.
        reloadOnEvent()
    }

    /**
     * Offset 0 places the last adapter item at the start edge of the list. Snap creation, loads
     * with results and regained connectivity all use it.
     */
    fun scrollToBottom() {
        (binding.messageList.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    fun scrollToPosition(position: Int) {
        (binding.messageList.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, 0)
    }

    /**
     * ACTION_VIEW intents that carry this app's package as Browser.EXTRA_APPLICATION_ID go through
     * only when they have no data URI or their host is "user-profile". Any other such intent is
     * silently dropped, and a null intent is ignored. Example: a view intent for a web page with
     * that extra is dropped, while one for host user-profile opens.
     */
    override fun startActivity(intent: Intent?) {
        val intent = intent ?: return
        if (intent.action == Intent.ACTION_VIEW &&
            TextUtils.equals(intent.getStringExtra(Browser.EXTRA_APPLICATION_ID), packageName)) {
            val scheme = intent.data
            if (scheme == null || TextUtils.equals(scheme.host, "user-profile")) {
                super.startActivity(intent)
            }
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * The draft is read after super.finish() while the views still exist. The read mark is stored
     * before the unread-count event is built, so the event follows the stored state.
     */
    override fun finish() {
        super.finish()
        val draft = binding.inputEdit.text.toString()
        if (!TextUtils.isEmpty(draft)) {
            PisooPrefs.setSystemNotifyImDraft(draft)
            binding.inputEdit.setText("")
        }
        PisooPrefs.markSysNotifyRead()
        PisooApplication.getEventBus().post(PisooEventChatSnapUnreadCountChanged())
    }

    /**
     * Order matters: the binding must exist before any view access, SnapSender before initViews
     * binds callbacks to it, and the adapter (built in setupChatList) before loadFirstPage's
     * observer fills it.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = PisooSystemNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mChatManager = SnapSender()
        initViews()
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        setupChatList()

        loadFirstPage()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation.
        PushMessageHandler.clearNotifications(4)
    }

    private fun setupChatList() {
        binding.messageList.layoutManager = ChatLinearLayoutManager(this)
        mChatContentAdapter = ChatMessageAdapter(this, 0)
        // A delete request from a row removes it locally and asks SnapSender to delete it (see
        // onSnapTapped). Tapping a failed row's error marker resends that Snap.
        mChatContentAdapter.setOnDeleteSnap { onSnapTapped(it) }
        mChatContentAdapter.setOnErrorClick { onSendSnap(it) }
        binding.messageList.adapter = mChatContentAdapter
        binding.messageList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the last adapter position gets 20dp of extra bottom space, so the newest
                // item clears the input area.
                val last = parent.getChildAdapterPosition(view) == (mChatContentAdapter.itemCount - 1)
                if (last) {
                    outRect.bottom = dipToPixels(20f)
                }
            }
        })

        binding.refreshLayout.setEnableLoadMore(false)
        // Each refresh gesture loads the page older than the earliest item.
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }

        setupInput()

        binding.searchToggle.setOnClickListener { onToggleSearchClick(it) }
        // toggleSearch resets progress to 0 against this maximum of 60.
        binding.progressBar.setMax(60)
        binding.panelButton.setOnClickListener { onPanelClick(it) }
        binding.moreButton.setOnClickListener { onMoreClick(it) }
        binding.inputOverlay.setOnClickListener { onInputClick(it) }

        NetworkWatcher.observe(this) { onNetworkChanged(it) }
        setupLayoutManager()
    }

    /**
     * A background resource of 0 removes the edit field's background drawable, and zero padding
     * lets it sit flush in its container. This is called from both initViews and setupChatList
     * with the same settings.
     */
    private fun setupInput() {
        binding.inputEdit.setTextSize(16f)
        binding.inputEdit.setTextColor(getColorCompat(R.color.pisoo_color_1A1A1A))
        binding.inputEdit.setHintTextColor(getColorCompat(R.color.pisoo_color_B7B7B7))
        binding.inputEdit.setPadding(0, 0, 0, 0)
        binding.inputEdit.setBackgroundResource(0)
        binding.inputEdit.setCursorVisible(true)
    }

    private fun setupLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.horizontalList.layoutManager = linearLayoutManager
    }

    /**
     * Routes SnapSender results to the adapter. A new local snap is appended and scrolled to, a
     * finished send resolves ids in [first, last], and a failure marks the snap by id. A local
     * delete removes the entry. The key argument is ignored in every case.
     */
    private fun bindChatManagerCallbacks() {
        mChatManager.setCreateLocalSnap { addSnapAndScroll(it) }
        mChatManager.setCreateSnapFinished { key, first, last -> updateMessagesRange(key, first, last) }
        mChatManager.setCreateSnapFail { key, id -> removeSnapById(key, id) }
        mChatManager.setDeleteLocalSnap { appendSnap(it) }
    }

    /**
     * The input overlay is visible only while connected, and regaining the connection also jumps
     * to the newest item.
     */
    private fun onNetworkChanged(connected: Boolean) {
        if (connected) {
            scrollToBottom()
            binding.inputOverlay.visibility = View.VISIBLE
        } else {
            binding.inputOverlay.visibility = View.GONE
        }
    }

    /**
     * Opening the search panel first collapses the panel if panelState is 1, hides the keyboard,
     * swaps the input for the progress bar at 0 and shows the panel. If the search panel is
     * already visible, the call closes it instead.
     */
    private fun toggleSearch(immediate: Boolean) {
        if (binding.searchPanel.visibility != View.VISIBLE) {
            if (panelState == 1) {
                hideSearchPanel(false)
            }
            hideKeyboard(binding.inputEdit.windowToken)

            binding.inputEdit.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.progress = 0
            binding.searchPanel.visibility = View.VISIBLE
        } else {
            hideSearchPanel(immediate)
        }
    }

    /**
     * With any panel state set, a tap collapses it; otherwise the tap only hides the keyboard.
     */
    private fun onInputClick(v: View) {
        if (panelState != 0) {
            hideSearchPanel(false)
        } else {
            hideKeyboard(binding.inputEdit.windowToken)
        }
    }

    private fun onMoreClick(v: View) {
        handleBottomAction(true)
    }

    private fun onToggleSearchClick(v: View) {
        toggleSearch(true)
    }

    private fun onPanelClick(v: View) {
        onPanelModeChanged(true)
    }

    /**
     * State 0 opens the default panel animation, state 1 collapses the panel and state 2 runs the
     * closed handler.
     */
    private fun onPanelModeChanged(immediate: Boolean) {
        when (panelState) {
            0 -> openDefaultPanel()
            1 -> hideSearchPanel(immediate)
            2 -> onPanelClosed()
        }
    }

    /**
     * Mirrors onPanelModeChanged for the more button. State 0 animates the extra panel open, 1
     * runs the opened handler and 2 collapses the panel.
     */
    private fun handleBottomAction(immediate: Boolean) {
        when (panelState) {
            0 -> openExtraPanel()
            1 -> onPanelOpened()
            2 -> hideSearchPanel(immediate)
        }
    }

    private fun openDefaultPanel() {
        if (binding.searchPanel.visibility == View.VISIBLE) {
            hideSearchPanel(false)
        }
        hideKeyboard(binding.inputEdit.windowToken)
        // Grows bottomPanel from 0 to 160dp over 200 ms. Example: at density 3 the height climbs
        // to 480px.
        val animator = ValueAnimator.ofInt(0, dipToPixels(160f))
        animator.duration = 200L
        animator.addUpdateListener { onDefaultPanelAnimate(it) }
        animator.start()
    }

    private fun onDefaultPanelAnimate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        binding.bottomPanel.layoutParams.height = value
        binding.bottomPanel.requestLayout()
        // ofInt delivers the end value on the final frame, so the completion handler runs once the
        // height reaches exactly 160dp.
        if (value == dipToPixels(160f)) {
            onPanelClosed()
        }
    }

    fun onPanelClosed() {
        panelState = 1
    }

    private fun openExtraPanel() {
        if (binding.searchPanel.visibility == View.VISIBLE) {
            hideSearchPanel(false)
        }
        hideKeyboard(binding.inputEdit.windowToken)
        val animator = ValueAnimator.ofInt(0, dipToPixels(160f))
        animator.duration = 200L
        animator.addUpdateListener { onExtraPanelAnimate(it) }
        animator.start()
    }

    private fun onExtraPanelAnimate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        binding.bottomPanel.layoutParams.height = value
        binding.bottomPanel.requestLayout()
        // Same completion check as the default panel, but here it triggers onPanelOpened.
        if (value == dipToPixels(160f)) {
            onPanelOpened()
        }
    }

    private fun onPanelOpened() {
        panelState = 2
    }

    private fun initViews() {
        setupInput()
        bindChatManagerCallbacks()
    }

    private fun addSnapAndScroll(snap: Snap) {
        mChatContentAdapter.addSnap(snap)
        scrollToPosition(mChatContentAdapter.itemCount - 1)
    }

    /**
     * The range bounds go straight to the adapter, and messagesKey is not used.
     */
    private fun updateMessagesRange(messagesKey: Int, rangeStart: Long, rangeEnd: Long) {
        mChatContentAdapter.onSnapIdResolved(rangeStart, rangeEnd)
    }

    private fun removeSnapById(messagesKey: Int, snapId: Long) {
        mChatContentAdapter.onSendFailed(snapId)
    }

    private fun appendSnap(snap: Snap) {
        mChatContentAdapter.removeSnapEntry(snap)
    }


    private fun onSendSnap(snap: Snap) {
        sendSnap(snap)
    }

    /**
     * The row is removed from the adapter before SnapSender deletes it. SnapSender's local-delete
     * callback then calls removeSnapEntry again for the same Snap.
     */
    private fun onSnapTapped(snap: Snap) {
        mChatContentAdapter.removeSnapEntry(snap)
        updateSnap(snap)
    }

    private fun sendSnap(snap: Snap) {
        mChatManager.sendSnap(snap)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadOlderPage()
    }

    private fun loadFirstPage() {
        val apiObserver = object : ApiObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
            override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
             // The response payload is cast without a check to a record page of UserSysnotify. A
             // null record list leaves the adapter untouched, while a non-null one replaces its
             // contents.
             val list =  (data.data as RspRecordsParams<UserSysnotify>).records
                if (list != null) {
                    mChatContentAdapter.setSnaps(convertToSnaps(list))
                }
                binding.refreshLayout.setEnableRefresh((data.data as RspRecordsParams<UserSysnotify>).has_more)

            }

            // Runs after the call ends whether or not it succeeded. It shows the empty view when
            // nothing is loaded, otherwise it scrolls to the newest item.
            override fun onEnd() {
                super.onEnd()
                binding.refreshLayout.finishRefresh()
                onStartWork()
                if(mChatContentAdapter.itemCount == 0){
                    showEmptyViewIn(binding.emptyContainer,R.drawable.pisoo_drawable_ic_empty_common,
                        getString(R.string.pisoo_string_no_notify)
                    )
                }else{
                    scrollToBottom()
                }
            }
        }

        addSubscription(
            PisooApplication.getInstance().accountApi
                .sysNotifyList(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiObserver)
        )
    }

    private fun loadOlderPage() {
        // With nothing loaded there is no earliest id to page from, so the refresh call simply
        // returns.
        if (mChatContentAdapter.isEmpty) {
            return
        }
        // A non-empty adapter must report a non-null earliest id, because the request below uses
        // beforeId!! and throws otherwise.
        val beforeId = mChatContentAdapter.earliestUnsentId
        var messagePos = 0
        // Finds where the earliest id sits before new rows arrive. If it is never matched,
        // messagePos stays 0.
        for (messageIndex in mChatContentAdapter.dataList.indices) {

            val targetId = (mChatContentAdapter.dataList as MutableList<Snap>)[messageIndex].id
            if ((beforeId != null && targetId == beforeId)
            ) {
                messagePos = messageIndex
                break
            }
        }
        val finalPos = messagePos


        val apiObserver = object : ApiObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
            override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                val list = (data.data as RspRecordsParams<UserSysnotify>).records;
                if (list != null) {
                    mChatContentAdapter.appendSorted(convertToSnaps(list))
                    // The earlier item is looked up again after appendSorted, since older rows are
                    // inserted before it. Example: if 5 rows land before it, its index grows by 5.
                    val newPos = (mChatContentAdapter.dataList as MutableList<Snap>).indexOfFirst { it.id == beforeId }
                    if (newPos >= 0) {
                        scrollToPosition(newPos)
                    } else {
                        scrollToPosition(finalPos)
                    }
                }
                binding.refreshLayout.setEnableRefresh((data.data as RspRecordsParams<UserSysnotify>).has_more)
            }

            override fun onEnd() {
                super.onEnd()
                binding.refreshLayout.finishRefresh()
                onStartWork()
            }

        }

        addSubscription(
            PisooApplication.getInstance().accountApi.oldsSysNotifyList(beforeId!!, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiObserver)
        )
    }

    private fun reloadOnEvent() {
        // With an empty list, a full first-page load replaces the incremental fetch.
        if (mChatContentAdapter.isEmpty) {
            loadFirstPage()
            return
        }
        // A non-empty adapter must have a latest id, or the !! throws before any request is made.
        val afterId: Long = mChatContentAdapter.latestUnsentId!!
        val apiObserver = object : ApiObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
            override fun onSuccess(data: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                val list = (data.data as RspRecordsParams<UserSysnotify>).records;
                if (list != null) {
                    // Newer records are merged through appendSorted rather than replacing the
                    // list. onEnd then repeats loadFirstPage's empty-view or scroll-to-bottom
                    // handling.
                    mChatContentAdapter.appendSorted(convertToSnaps(list))
                }


            }

            override fun onEnd() {
                super.onEnd()
                binding.refreshLayout.finishRefresh()
                onStartWork()
                if(mChatContentAdapter.itemCount == 0){
                    showEmptyViewIn(binding.emptyContainer,R.drawable.pisoo_drawable_ic_empty_common,
                        getString(R.string.pisoo_string_no_notify)
                    )
                }else{
                    scrollToBottom()
                }

            }
        }
        addSubscription(
            PisooApplication.getInstance().accountApi.newsSysNotifyList(afterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiObserver)
        )
    }
    private fun ignoreItemsChanged(recyclerWlist: RecyclerView) {
    }


    private fun updateSnap(snap: Snap) {
        mChatManager.deleteSnap(snap)
    }
    /**
     * Keeps the server's order, converting each UserSysnotify with toSnap. An empty input returns
     * a new empty list.
     */
    private fun convertToSnaps(notifications: List<UserSysnotify>): List<Snap> {
        val convertedSnapList = ArrayList<Snap>()
        if (notifications.isEmpty()) {
            return convertedSnapList
        }
        notifications.forEach { item ->
            convertedSnapList.add(item.toSnap())
        }
        return convertedSnapList
    }
    private fun hideSearchPanel(immediate: Boolean) {
        // Collapses the bottom panel and closes the search panel, giving the input back.
        panelState = 0
        binding.bottomPanel.layoutParams.height = 0
        binding.bottomPanel.requestLayout()
        binding.searchPanel.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.inputEdit.visibility = View.VISIBLE
    }

    /**
     * Forwards onItemsChanged to itemsChangedCallback after the default handling.
     */
    inner class ChatLinearLayoutManager(context: Context) :
        LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            itemsChangedCallback.invoke(recyclerView)
        }
    }
}
