/*
 * Drives a one-to-one chat screen: it loads pages of stored snaps for one chat box through
 * chatManager and puts them into chatAdapter, keeping the list position sensible on first open, on
 * older-page loads and when jumping to a target snap. loadInitialData wires chatManager's create,
 * success, failure and local-delete callbacks into the adapter before the first page is requested,
 * so later sends reach the list. The peer user comes first from the chat box, then from a remote
 * profile request whose result replaces targetUser and refreshes the placeholder row. Main-thread
 * EventBus handlers apply sync diffs, reload after a clear, and rebind the peer after a
 * display-name change.
 */
package com.renvito.pisoo.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.JsonUtils
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ChatBox
import com.renvito.pisoo.data.ChatImageMessage
import com.renvito.pisoo.data.ChatVideoMessage
import com.renvito.pisoo.data.Location
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventChatDisplayNameChanged
import com.renvito.pisoo.greendao.SnapDao
import com.renvito.pisoo.socket.model.SnapClearSyncDone
import com.renvito.pisoo.socket.model.SnapSyncDone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.messages.ChatMessageAdapter
import app.net.ApiObserver
import data.chatcache.ChatBoxCache
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import image.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxutil.disposeQuietly

class PrivateChatFragment : BaseChatFragment() {

    /**
     * Peer user taken from the chat box by bindPeerUser; stays null when the box has no single
     * user for the current uid, which also skips the title update in the sync handler.
     */
    private var user: User? = null

    /**
     * Pages backwards from the adapter's latestCreateTime; with no time yet, Long.MAX_VALUE makes
     * the query start at the newest snap. The page size of 20 matches the checks in
     * handleLoadedSnaps.
     */
    private fun loadOlderSnaps() {
        val createTime = chatAdapter.latestCreateTime ?: java.lang.Long.MAX_VALUE
        val limit = 20
        chatManager.loadChatSnapsAsync(chatBox.id, createTime, limit) { snaps -> handleLoadedSnaps(snaps) }
    }

    override fun sendDraftSnap(str: String) {
        chatManager.saveLocalSnap(chatBox.id, 1, str)
    }

    /**
     * Keeps the row the user was looking at: the id at firstVisiblePosition is read before merging
     * and searched for afterwards, so if it sat at 0 and 20 older snaps were merged ahead of it,
     * the scroll goes to index 20. The final refreshLayout call runs even when list is null.
     */
    private fun handleLoadedSnaps(list: List<Snap>?) {
        var index = -1
        if (list != null) {
            binding.refreshLayout.setEnableRefresh(list.size == 20)

            val dataList = chatAdapter.dataList
            val snap = dataList[firstVisiblePosition]
            val snapId = snap.id

            val mergedSnaps = mergeAndSortSnaps(dataList, list)
            chatAdapter.setSnaps(mergedSnaps)

            // Only a positive id is searched for; otherwise no scroll happens.
            if (snapId > 0) {
                val itr = chatAdapter.dataList.iterator()
                var current = 0
                while (itr.hasNext()) {
                    if (itr.next().id == snapId) {
                        index = current
                        break
                    }
                    current++
                }
                scrollToPosition(index)
            }

            // A page shorter than 20 means no older snaps remain, so a placeholder row is added.
            if (list.size != 20) {
                val placeholder = createPlaceholderSnap()
                chatAdapter.onSnapAdded(placeholder, true)
            }
        }
        binding.refreshLayout.finishRefresh()
    }

    companion object {
        fun newInstance(chatBox: ChatBox): PrivateChatFragment = PrivateChatFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("CHAT_BOX", chatBox)
            }
        }

        /**
         * The extra target id lets loadInitialSnaps size the first page so it reaches that snap.
         */
        fun newInstanceWithSnap(chatBox: ChatBox, snap: Snap): PrivateChatFragment = PrivateChatFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("CHAT_BOX", chatBox)
                putLong("TARGET_SNAP_ID", snap.id)
            }
        }
    }

    override fun showSnap(snap: Snap) {
        chatManager.deleteSnap(snap)
    }

    private fun appendSnap(snap: Snap) {
        chatAdapter.addSnap(snap)
        binding.noMsgLayout.visibility = View.GONE
        scrollToPosition(chatAdapter.itemCount - 1)
    }

    /**
     * Called with the result code, the local id and the server's snap id. A code other than 0 (-1:
     * the socket failed) marks the snap failed; on success the adapter swaps the local id for the
     * server's, and the prompt dialog is shown only when the host is a PisooActivity that is not
     * finishing.
     */
    private fun onSnapSendSuccess(code: Int, oldSnapId: Long, serverSnapId: Long) {
        if (code != 0) {
            chatAdapter.onSendFailed(oldSnapId)
            return
        }
        chatAdapter.onSnapIdResolved(oldSnapId, serverSnapId)
        (requireActivity() as? PisooActivity)?.let {
            if (!it.isFinishing) it.showPromptDialog("cne_send_msg")
        }
    }

    private fun deleteSnap(code: Int, snapId: Long) {
        chatAdapter.onSendFailed(snapId)
    }

    private fun updateSnap(snap: Snap) {
        chatAdapter.removeSnapEntry(snap)
    }

    private fun onListBottomReached() {
        scrollToBottom()
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        loadOlderSnaps()
    }

    /**
     * With a target snap, the number returned by the snapDao query, limited to this chat box and
     * the target id, sets the page size with 20 as the floor: 35 gives 35, 7 gives 20. Without
     * one, a page holds every unread snap: 45 unread gives 45, 5 gives 20.
     */
    private fun loadInitialSnaps(unreadCount: Int) {
        val limit: Int
        if (targetSnapId > 0) {
            val where = ChatBoxCache.getInstance().session.snapDao
                .queryBuilder()
                .where(
                    SnapDao.Properties.Chatbox_id.eq(chatBox.id),
                    SnapDao.Properties.Id.ge(targetSnapId)
                )
                .buildCount()
                .count()
            limit = (if (where < 20) 20 else where).toInt()
        } else {
            limit = if (unreadCount > 20) unreadCount else 20
        }

        // Captured so handleInitialSnaps can compare the returned size with the size requested.
        val pageSize = limit
        chatManager.loadChatSnapsAsync(chatBox.id, java.lang.Long.MAX_VALUE, limit) { snaps ->
            handleInitialSnaps(pageSize, unreadCount, snaps)
        }
    }

    /**
     * Emits once after 200 ms on the main thread and then calls finishDelayedScroll; the handle is
     * kept so finishDelayedScroll and onDestroyView can dispose it.
     */
    private fun scheduleDelayedScroll(recyclerView: RecyclerView) {
        subscription = Flowable.just(Integer.valueOf(0))
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> finishDelayedScroll(result) }
    }

    /**
     * When there are unread snaps, lastReadId becomes the first loaded id and itemBinder is set to
     * start the delayed scroll. The list then jumps to the target snap if present, or else to the
     * last row.
     */
    private fun handleInitialSnaps(requestedSize: Int, unreadCount: Int, list: List<Snap>?) {
        if (!list.isNullOrEmpty()) {
            binding.refreshLayout.setEnableRefresh(list.size == requestedSize)
            binding.noMsgLayout.visibility = View.GONE

            if (unreadCount > 0) {
                lastReadId = list[0].id
                itemBinder = { recyclerView: RecyclerView -> scheduleDelayedScroll(recyclerView) }
            }

            chatAdapter.setSnaps(list)

            if (targetSnapId > 0) {
                val index = list.indexOfFirst { it.id == targetSnapId }
                if (index >= 0) scrollToPosition(index)
            } else {
                scrollToPosition(list.size - 1)
            }

            // Fewer rows than requested means the start of the conversation was reached, so the
            // placeholder row is appended.
            if (list.size != requestedSize) {
                val placeholder = createPlaceholderSnap()
                chatAdapter.onSnapAdded(placeholder, true)
            }
        } else {
            // Null or empty results leave a list holding only the placeholder row.
            binding.noMsgLayout.visibility = View.GONE
            chatAdapter.clearSnaps()
            val placeholder = createPlaceholderSnap()
            chatAdapter.onSnapAdded(placeholder, true)
        }
    }

    private fun finishDelayedScroll(ignored: Int?) {
        // Must run before itemBinder is replaced, while chatMode still holds the unread count set
        // in loadInitialData.
        restoreScrollPosition()
        // the delayed scroll only runs once; afterwards binding does nothing
        itemBinder = { _: RecyclerView -> }
        disposeQuietly(subscription)
        subscription = null
    }

    override fun loadInitialData() {
        // A pending message is sent as JSON once, then cleared so a later call does not send it
        // again.
        pendingMessage?.let {
            val json = JsonUtils.bean2Json(it)
            sendJsonMessage(json)
            pendingMessage = null
        }

        // Registered before loadInitialSnaps so snaps created during the first load still reach
        // the adapter; a send failure goes to onSendFailed and a local delete to removeSnapEntry.
        chatManager.setCreateLocalSnap { snap -> appendSnap(snap) }
        chatManager.setCreateSnapFinished { sid, oldId, ts -> onSnapSendSuccess(sid, oldId, ts) }
        chatManager.setCreateSnapFail { code, snapId -> deleteSnap(code, snapId) }
        chatManager.setDeleteLocalSnap { snap -> updateSnap(snap) }

        chatAdapter.setOnBottomReached { onListBottomReached() }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onPullRefresh(refreshLayout) }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                binding.newMsgCard.visibility
            }
        })

        binding.newMsgCard.visibility = View.GONE

        bindPeerUser()
        // chatMode starts at the unread count; restoreScrollPosition later subtracts the rows
        // below the first visible one.
        chatMode = chatBox.unread_count
        loadInitialSnaps(chatBox.unread_count)
        fetchRemoteUserInfo()
    }

    /**
     * Does nothing until fetchRemoteUserInfo has set targetUser; the placeholder it adds carries
     * that user, and the user is also passed to a PisooPrivateChatActivity host.
     */
    fun refreshChatBox() {
        targetUser?.let {
            chatAdapter.onSnapAdded(createPlaceholderSnap(), false)
            val act = pisooActivity
            if (act is PisooPrivateChatActivity) {
                act.onPeerUserLoaded(it)
            }
        }
    }

    /**
     * Sets the title only when the context is a PisooPrivateChatActivity; the avatar is loaded at
     * 120 dp square and tapping it opens the profile for the peer's uid.
     */
    private fun bindPeerUser() {
        val appUid = PisooApplication.getInstance().currentUser.uid
        user = chatBox.getSingleUser(appUid)

        user?.let {
            if (context is PisooPrivateChatActivity) {
                (context as PisooPrivateChatActivity).setTitleUser(it)
            }
            ImageLoader.load(it.avatar_url, binding.noMsgHead, dpToPx(120f), dpToPx(120f))
            binding.noMsgHead.setOnClickListener { view ->
                UserNavigator.openProfile(activity, it.uid)
            }
        }
    }

    override fun sendLocation(location: Location) {
        beginSend()
        // Sent with type code 10 and the location as payload; text uses type 1 and JSON uses type
        // 6.
        chatManager.createAndSendSnap(chatBox.id, 10, null, location)
        endSend()
    }

    override fun sendMedia(filePath: String) {
        beginSend()
        chatManager.sendVideoMessage(ChatVideoMessage(chatBox.id, filePath))
        endSend()
    }

    private fun endSend() {}

    private fun beginSend() {
    }

    override fun sendSelectedImages(paths: ArrayList<String>) {
        beginSend()
        chatManager.sendImageMessage(ChatImageMessage(chatBox.id, paths))
        endSend()
    }

    override fun onSnapSelected(snap: Snap) {
        chatManager.uploadSnapMedia(snap)
    }

    override fun sendTextMessage(content: String) {
        beginSend()
        chatManager.createAndSendSnap(chatBox.id, 1, null, content)
        endSend()
    }

    /**
     * With 50 rows and the first visible at 42, the distance is 8 and chatMode drops by 8; a
     * negative position, as when nothing is laid out, counts as 0, so the whole list is
     * subtracted.
     */
    private fun restoreScrollPosition() {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        var firstVisiblePos = lm.findFirstVisibleItemPosition()
        if (firstVisiblePos < 0) firstVisiblePos = 0

        val dataSize = chatAdapter.dataList.size
        val distanceFromEnd = dataSize - firstVisiblePos
        chatMode -= distanceFromEnd
    }

    override fun createAdapter() {
        chatAdapter = ChatMessageAdapter(requireActivity(), 0)
    }

    /**
     * Type -100 marks the row as a placeholder rather than a message; it carries the peer user
     * from getChatTargetUser.
     */
    fun createPlaceholderSnap(): Snap {
        val snap = Snap()
        snap.type = -100
        snap.oppizeUser = getChatTargetUser()
        return snap
    }

    /**
     * Prefers the remotely fetched targetUser and falls back to the chat box's single user for
     * appInstance.uid.
     */
    fun getChatTargetUser(): User? {
        return if (targetUser != null) {
            targetUser
        } else {
            chatBox.getSingleUser(PisooApplication.getAppInstance().uid)
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread; only
     * response code 0 updates targetUser, refreshes the placeholder and host, and writes the
     * profile to ChatBoxCache.
     */
    fun fetchRemoteUserInfo() {
        val singleUser = chatBox.getSingleUser(PisooApplication.getAppInstance().uid)

        if (singleUser != null) {
            addSubscription(
                PisooApplication.getAppInstance().httpService.userInfo(singleUser.uid, "/user_info")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ApiObserver<CommonRsp<CommonLoginData>>() {
                        override fun onSuccess(response: CommonRsp<CommonLoginData>) {
                            if (response.getCode() == 0) {
                                targetUser = User(response.getData().user)
                                refreshChatBox()

                                // Cache the user
                                ChatBoxCache.getInstance().updateUserProfile(targetUser)
                            }
                        }

                        override fun onFailure(errorMessage: String) {
                            // ignore on failure
                        }
                    })
            )
        }
    }

    fun sendJsonMessage(json: String) {
        chatManager.createAndSendSnap(chatBox.id, 6, null, json)
    }

    override fun onDestroyView() {
        // Disposing the delayed scroll here stops finishDelayedScroll from running against views
        // that are already destroyed.
        if (subscription != null) {
            disposeQuietly(subscription)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(syncEvent: SnapSyncDone) {
        // Add, update and delete lists are all filtered to this chat box; deletes are reduced to a
        // set of ids for the adapter.
        val addSnaps = syncEvent.getAddList(chatBox.id)
        val updateSnaps = syncEvent.getUpdateList(chatBox.id)

        val idSet = syncEvent.getDeleteList(chatBox.id).map { it.id }.toSet()
        val ownerChanged = updateOwnerCache(addSnaps, updateSnaps)

        // When updateOwnerCache reports a change, the title gets a fresh User holding only the
        // nickname found by lookupNickname.
        if (ownerChanged && user != null) {
            val act = context as? PisooPrivateChatActivity
            val updatedUser = User().apply {
                nick_name = getNickNameForChatItem(user!!.uid, user!!.displayNameOrNickName)
            }
            act?.setTitleUser(updatedUser)
        }

        binding.noMsgLayout.visibility = View.GONE
        // All changes go to the adapter in one call, together with the owner-changed flag.
        chatAdapter.onDataChanged(addSnaps, updateSnaps, idSet, ownerChanged)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(clearEvent: SnapClearSyncDone?) {
        if (clearEvent == null) return
        // A clear reloads from scratch with no unread count, so the first page holds 20 snaps.
        loadInitialSnaps(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changeEvent: PisooEventChatDisplayNameChanged?) {
        if (changeEvent == null) return
        // Rebinding re-reads the peer from the chat box so the title and avatar show the changed
        // display name.
        bindPeerUser()
    }
}
