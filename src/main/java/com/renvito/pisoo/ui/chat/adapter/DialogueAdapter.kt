/*
 * The conversation list: one row per chat box with the peer's avatar, name, latest message, time,
 * unread count and online dot. Tapping a row goes to the click listener; a long press opens the
 * row menu.
 */
package com.renvito.pisoo.ui.chat.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.ChatBoxEvents
import app.binding.DialogueMessageItemBinding
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatBox
import image.ImageLoader

class DialogueAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<DialogueAdapter.Holder>() {

    interface ChatBoxMenuListener {
        fun onMenuClick(position: Int, chatbox: ChatBox, v: View)
    }

    private val chatBoxes = ArrayList<ChatBox>()
    private var clickListener: ChatBoxEvents.ChatBoxClickListener? = null
    private var menuListener: ChatBoxMenuListener? = null

    val items: List<ChatBox>
        get() = chatBoxes

    fun setOnChatBoxClickListener(listener: ChatBoxEvents.ChatBoxClickListener) {
        clickListener = listener
    }

    fun setOnChatBoxMenuListener(listener: ChatBoxMenuListener) {
        menuListener = listener
    }

    fun setItems(list: List<ChatBox>) {
        chatBoxes.clear()
        chatBoxes.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<ChatBox>) {
        val start = chatBoxes.size
        chatBoxes.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Takes the row of this chat box off the list (the list's delete menu). */
    fun upsertItem(chatBox: ChatBox) {
        val index = chatBoxes.indexOfFirst { it.id == chatBox.id }
        if (index >= 0) {
            chatBoxes.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = chatBoxes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DialogueMessageItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(position)
    }

    inner class Holder(private val row: DialogueMessageItemBinding) : ChatBoxEvents(row.root) {

        override fun bind(position: Int) {
            val chatBox = chatBoxes[position]
            val peer = chatBox.getSingleUser(PisooApplication.getInstance().getUid())
            when (chatBox.type) {
                // the notices row and the support row have no peer: their own title and icon
                5 -> showTitle(R.string.pisoo_string_system_notify, R.drawable.pisoo_drawable_ic_system_notify)
                100 -> showTitle(R.string.pisoo_string_custom_services, R.drawable.pisoo_drawable_ic_custom_services)
                else -> {
                    row.name.text = peer?.displayNameOrNickName ?: ""
                    peer?.avatar_url?.let { ImageLoader.load(it, row.head, 0, 0) }
                }
            }
            row.text.text = chatBox.lastSnap?.text_content ?: chatBox.latestMsg ?: chatBox.additional_info ?: ""
            val time = if (chatBox.update_time > 0) chatBox.update_time else chatBox.create_time
            row.time.text = if (time > 0) DateUtils.getRelativeTimeSpanString(time) else ""
            val unread = chatBox.unread_count
            row.unreadNumber.visibility = if (unread > 0) View.VISIBLE else View.GONE
            row.unreadNumber.text = if (unread > 99) "99+" else unread.toString()
            val status = peer?.let { PisooApplication.getInstance().getOnlineStatus(it.uid) }
            row.onlineView.visibility = if (status?.isOnline == true) View.VISIBLE else View.GONE
            row.systemNotifyDivider.visibility = if (chatBox.type == 5) View.VISIBLE else View.GONE
            setClickListener { clickListener?.onChatBoxClick(adapterPosition, chatBox) }
            itemView.setOnLongClickListener { v ->
                menuListener?.onMenuClick(adapterPosition, chatBox, v)
                true
            }
        }

        private fun showTitle(title: Int, icon: Int) {
            row.name.setText(title)
            row.head.setImageResource(icon)
        }
    }
}
