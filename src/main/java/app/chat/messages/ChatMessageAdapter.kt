/*
 * The conversation list of a chat screen: one row per snap, oldest first, each row a chat frame
 * (avatar, time, send state) holding the content view of the snap's type, mirrored (avatar and
 * bubble on the right) for the user's own snaps. A snap that carries an oppizeUser is the peer's
 * profile card and always stays the first row. A finished call's record shows as its rating item,
 * whose button opens the call's RatingsPanel.
 */
package app.chat.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatContentImageItemBinding
import app.binding.ChatContentVideoItemBinding
import app.binding.ChatFrameItemBinding
import app.binding.ChatImGiftItemBinding
import app.binding.ChatTextItemBinding
import app.binding.ChatUnknownItemBinding
import app.binding.ChatVoiceContentBinding
import app.binding.PhoneCallRatingItemBinding
import android.app.Activity
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatCall
import com.renvito.pisoo.data.ChatCallRating
import com.renvito.pisoo.ui.call.view.RatingsPanel
import com.renvito.pisoo.data.ChatGiftSnap
import com.renvito.pisoo.data.Snap
import image.ImageLoader
import utils.JsonUtils

class ChatMessageAdapter(private val context: Context, private val chatType: Int) :
    RecyclerView.Adapter<ChatMessageAdapter.SnapHolder>() {

    private val snaps = ArrayList<Snap>()

    private var onSnapReceived: (Snap) -> Unit = {}
    private var onCallRequested: () -> Unit = {}
    private var onSnapSent: (Snap) -> Unit = {}
    private var onScrollToPosition: (Int) -> Unit = {}
    private var onBottomReached: () -> Unit = {}
    private var onDeleteSnap: (Snap) -> Unit = {}
    private var onErrorClick: (Snap) -> Unit = {}
    private var resolveNickname: (Long, String) -> String = { _, name -> name }
    private var resolveHeadUrl: (Long, String) -> String = { _, url -> url }
    private var resolveRoleType: (Long, Int) -> Int = { _, role -> role }

    /** Position of the row that plays the gift highlight, -1 for none. */
    private var giftEffectPosition = -1

    val dataList: List<Snap>
        get() = snaps

    val isEmpty: Boolean
        get() = messageSnaps().isEmpty()

    /** The oldest message's create time: where the next page of older snaps starts. */
    val latestCreateTime: Long?
        get() = messageSnaps().minOfOrNull { it.create_time }

    /** The smallest and the largest id of the messages already sent (id > 0). */
    val earliestUnsentId: Long?
        get() = messageSnaps().filter { it.id > 0 }.minOfOrNull { it.id }

    val latestUnsentId: Long?
        get() = messageSnaps().filter { it.id > 0 }.maxOfOrNull { it.id }

    fun setOnSnapReceived(l: (Snap) -> Unit) { onSnapReceived = l }
    fun setOnCallRequested(l: () -> Unit) { onCallRequested = l }
    fun setOnSnapSent(l: (Snap) -> Unit) { onSnapSent = l }
    fun setOnScrollToPosition(l: (Int) -> Unit) { onScrollToPosition = l }
    fun setOnBottomReached(l: () -> Unit) { onBottomReached = l }
    fun setOnDeleteSnap(l: (Snap) -> Unit) { onDeleteSnap = l }
    fun setOnErrorClick(l: (Snap) -> Unit) { onErrorClick = l }
    fun setResolveNickname(l: (Long, String) -> String) { resolveNickname = l }
    fun setResolveHeadUrl(l: (Long, String) -> String) { resolveHeadUrl = l }
    fun setResolveRoleType(l: (Long, Int) -> Int) { resolveRoleType = l }

    private fun isCard(snap: Snap) = snap.oppizeUser != null

    private fun messageSnaps() = snaps.filter { !isCard(it) }

    private fun indexOfId(id: Long) = snaps.indexOfFirst { id != 0L && (it.id == id || it.local_id == id) }

    /** Adds a new snap at the end and asks the host to scroll to it. */
    fun appendSnap(snap: Snap) {
        addSnap(snap)
        onScrollToPosition(snaps.size - 1)
    }

    /**
     * Adds a snap at the end, or replaces the row that has its id. The row that was last is
     * changed too, so the list's decoration takes back the space it gives only the last row.
     */
    fun addSnap(snap: Snap) {
        val index = indexOfId(snap.id)
        if (index >= 0) {
            snaps[index] = snap
            notifyItemChanged(index)
        } else {
            snaps.add(snap)
            notifyItemInserted(snaps.size - 1)
            if (snaps.size > 1) notifyItemChanged(snaps.size - 2)
        }
    }

    /**
     * Replaces the messages, oldest first (of two made in the same millisecond, the lower id);
     * a profile card already shown stays on top.
     */
    fun setSnaps(list: List<Snap>) {
        val card = snaps.firstOrNull { isCard(it) }
        snaps.clear()
        card?.let { snaps.add(it) }
        snaps.addAll(list.filter { !isCard(it) }.sortedWith(compareBy({ it.create_time }, { it.id })))
        notifyDataSetChanged()
    }

    /** Merges a page of snaps into the list in create-time order, skipping ids already shown. */
    fun appendSorted(list: List<Snap>) {
        val known = snaps.map { it.id }.toSet()
        val merged = (messageSnaps() + list.filter { it.id !in known && !isCard(it) })
            .sortedBy { it.create_time }
        setSnaps(merged)
    }

    /**
     * Shows a snap the screen built itself: a profile card goes to the top (replacing an older
     * card); any other snap is added like addSnap. notifyAll refreshes every row instead of one.
     */
    fun onSnapAdded(snap: Snap, notifyAll: Boolean) {
        if (isCard(snap)) {
            val replace = snaps.isNotEmpty() && isCard(snaps[0])
            if (replace) snaps[0] = snap else snaps.add(0, snap)
            if (notifyAll) notifyDataSetChanged() else if (replace) notifyItemChanged(0) else notifyItemInserted(0)
        } else {
            addSnap(snap)
        }
    }

    /** The send of a local snap finished: it is marked sent and takes the server id when one is given. */
    fun onSnapIdResolved(localId: Long, serverId: Long) {
        val index = indexOfId(localId)
        if (index < 0) return
        val snap = snaps[index]
        snap.snap_send_status = 0
        if (serverId > 0) snap.id = serverId
        notifyItemChanged(index)
    }

    fun onSendFailed(snapId: Long) {
        val index = indexOfId(snapId)
        if (index < 0) return
        snaps[index].snap_send_status = 2
        notifyItemChanged(index)
    }

    fun removeSnapEntry(snap: Snap) {
        val index = indexOfId(snap.id)
        if (index < 0) return
        snaps.removeAt(index)
        notifyItemRemoved(index)
    }

    fun clearSnaps() {
        snaps.clear()
        notifyDataSetChanged()
    }

    /** Applies a sync: new snaps are merged in, changed ones replace theirs, deleted ids go. */
    fun onDataChanged(add: List<Snap>, update: List<Snap>, deleteIds: Set<Long>, ownerChanged: Boolean) {
        snaps.removeAll { it.id in deleteIds && !isCard(it) }
        update.forEach { u ->
            val index = indexOfId(u.id)
            if (index >= 0) snaps[index] = u
        }
        val card = snaps.firstOrNull { isCard(it) }
        val merged = (messageSnaps() + add.filter { a -> snaps.none { it.id == a.id } })
            .sortedBy { it.create_time }
        snaps.clear()
        card?.let { snaps.add(it) }
        snaps.addAll(merged)
        notifyDataSetChanged()
        if (add.isNotEmpty() && !ownerChanged) onScrollToPosition(snaps.size - 1)
    }

    /** Highlights the newest row once, for a gift that was just sent or received. */
    fun showGiftEffect() {
        if (snaps.isEmpty()) return
        giftEffectPosition = snaps.size - 1
        notifyItemChanged(giftEffectPosition)
    }

    fun onPause() {
        if (giftEffectPosition >= 0) {
            val old = giftEffectPosition
            giftEffectPosition = -1
            notifyItemChanged(old)
        }
    }

    fun release() {
        onSnapReceived = {}
        onCallRequested = {}
        onSnapSent = {}
        onScrollToPosition = {}
        onBottomReached = {}
        onDeleteSnap = {}
        onErrorClick = {}
    }

    override fun getItemCount(): Int = snaps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapHolder =
        SnapHolder(ChatFrameItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SnapHolder, position: Int) {
        holder.bind(snaps[position], position == giftEffectPosition)
        if (position == snaps.size - 1) onBottomReached()
    }

    inner class SnapHolder(private val frame: ChatFrameItemBinding) : RecyclerView.ViewHolder(frame.root) {

        fun bind(snap: Snap, highlighted: Boolean) {
            val inflater = LayoutInflater.from(context)
            frame.itemFrame.removeAllViews()
            // the user's own messages stand mirrored, on the right; the bubble (item_frame, left to
            // right in the layout) reads as ever
            val mine = !isCard(snap) && snap.ownerId == PisooApplication.getInstance().uid
            frame.root.layoutDirection = if (mine) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            val name = resolveNickname(snap.ownerId, snap.owner_name ?: "")
            val head = resolveHeadUrl(snap.ownerId, snap.owner_head ?: "")
            frame.chatVipView.visibility = if (resolveRoleType(snap.ownerId, snap.highest_role_type) > 0) View.VISIBLE else View.GONE
            frame.chatFrameHead.contentDescription = name
            if (head.isNotEmpty()) ImageLoader.load(head, frame.chatFrameHead, 0, 0)
            else frame.chatFrameHead.setImageDrawable(null)
            frame.chatFrameTime.text = android.text.format.DateFormat.format("HH:mm", snap.create_time)
            frame.highlightArea.isSelected = highlighted
            frame.progressBar.visibility = if (snap.snap_send_status == 1) View.VISIBLE else View.GONE
            frame.errorText.visibility = if (snap.snap_send_status == 2) View.VISIBLE else View.GONE
            frame.errorText.setOnClickListener { onErrorMark(snap) }
            // a type 6 snap's JSON is read once: a gift, else a finished call's record
            val gift = if (snap.type == 6) giftOf(snap) else null
            val record = if (snap.type == 6 && gift == null) callRecordOf(snap) else null

            val content: View = when {
                isCard(snap) -> {
                    val v = ChatTextItemBinding.inflate(inflater, frame.itemFrame, false)
                    v.chatText.text = snap.oppizeUser.displayNameOrNickName
                    v.root
                }
                snap.type == 1 -> {
                    val v = ChatTextItemBinding.inflate(inflater, frame.itemFrame, false)
                    v.chatText.text = snap.text_content
                    v.chatTextErrorImage.visibility = frame.errorText.visibility
                    v.chatTextErrorImage.setOnClickListener { onErrorMark(snap) }
                    v.root
                }
                snap.type == 2 || snap.type == 9 -> {
                    val v = ChatContentImageItemBinding.inflate(inflater, frame.itemFrame, false)
                    ImageLoader.load(snap.img_original_url, v.chatImage, snap.img_width, snap.img_height)
                    v.chatImgErrorImage.visibility = frame.errorText.visibility
                    v.chatImgErrorImage.setOnClickListener { onErrorMark(snap) }
                    v.root
                }
                snap.type == 0 -> {
                    val v = ChatContentVideoItemBinding.inflate(inflater, frame.itemFrame, false)
                    ImageLoader.load(snap.cover_url, v.chatVideoCover, 0, 0)
                    v.chatVideoErrorImage.visibility = frame.errorText.visibility
                    v.chatVideoErrorImage.setOnClickListener { onErrorMark(snap) }
                    v.root
                }
                snap.type == 5 -> {
                    val v = ChatVoiceContentBinding.inflate(inflater, frame.itemFrame, false)
                    v.voiceIcon.setImageResource(R.drawable.pisoo_drawable_ic_voice)
                    v.voiceTimeLength.text = "${snap.voice_duration}\""
                    v.voiceErrorImage.visibility = frame.errorText.visibility
                    v.voiceErrorImage.setOnClickListener { onErrorMark(snap) }
                    v.root
                }
                gift != null -> {
                    val v = ChatImGiftItemBinding.inflate(inflater, frame.itemFrame, false)
                    v.chatImGiftTitle.text = gift.name
                    v.chatImGiftCost.text = "x${gift.count}"
                    ImageLoader.load(gift.icon, v.chatImGiftIcon, 0, 0)
                    v.chatImErrorImage.visibility = frame.errorText.visibility
                    v.chatImErrorImage.setOnClickListener { onErrorMark(snap) }
                    v.root
                }
                record != null -> callRecordItem(snap, record)
                else -> {
                    val v = ChatUnknownItemBinding.inflate(inflater, frame.itemFrame, false)
                    v.root
                }
            }
            frame.itemFrame.addView(content)
            // A long press takes the user's own snap back: a notice reply is deleted (onDeleteSnap),
            // a sent chat snap is withdrawn on the server (onSnapSent); each screen sets one of them.
            content.setOnLongClickListener {
                if (mine) {
                    onDeleteSnap(snap)
                    onSnapSent(snap)
                }
                true
            }
        }

        /** Only a failed snap (the user's own: only sends fail) is sent again, from its error mark. */
        private fun onErrorMark(snap: Snap) {
            if (snap.snap_send_status == 2) {
                onErrorClick(snap)
                onSnapReceived(snap)
            }
        }

        /** A finished call's record travels as a type 6 JSON snap whose inner type is 10. */
        private fun callRecordOf(snap: Snap): ChatCallRating? {
            val json = snap.json_content ?: return null
            val record = try {
                JsonUtils.fromJson(json, ChatCallRating::class.java) as ChatCallRating?
            } catch (e: Exception) {
                null
            }
            return record?.takeIf { it.type == 10 }?.also { it.snap_id = snap.id }
        }

        /** The finished call: its kind, length and cost, and the button that opens its rating panel. */
        private fun callRecordItem(snap: Snap, record: ChatCallRating): View {
            val v = PhoneCallRatingItemBinding.inflate(LayoutInflater.from(context), frame.itemFrame, false)
            v.ratingTitle.setText(
                if (record.media and ChatCall.MEDIA_VIDEO != 0) R.string.pisoo_string_trans_video_call
                else R.string.pisoo_string_trans_voice_call
            )
            v.ratingDuration.text = context.getString(R.string.pisoo_string_duration) + " " +
                String.format("%02d:%02d", record.duration / 60, record.duration % 60)
            v.ratingConsume.text = context.getString(R.string.pisoo_string_coins_count, record.consume.toString())
            v.chatPhoneCallRatingBar.setIsIndicator(true)
            v.ratingBtn.setOnClickListener {
                if (context is Activity) RatingsPanel(context).show(record, false)
            }
            return v.root
        }

        /** A gift travels as a type 6 JSON snap whose inner type is 8. */
        private fun giftOf(snap: Snap): ChatGiftSnap? {
            val json = snap.json_content ?: return null
            val gift = try {
                JsonUtils.fromJson(json, ChatGiftSnap::class.java) as ChatGiftSnap?
            } catch (e: Exception) {
                null
            }
            return gift?.takeIf { it.type == 8 }
        }
    }
}
