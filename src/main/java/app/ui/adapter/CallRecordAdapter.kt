/*
 * Lists call records in a RecyclerView, using one row layout for every record. addRecords appends
 * and replaceRecords swaps the whole list, and each CallRecordHolder reads the shared records list
 * when it is bound. A tap on the row goes to clickListener, while a tap on the clickArea view
 * opens the caller's profile instead.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AdapterBase
import app.base.ChatBoxEvents
import app.binding.CallRecordItemBinding
import image.ImageLoader
import app.util.ToastUtils
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.data.CallRecord
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CallRecordAdapter(private var context: Activity) :
    AdapterBase() {
    private var records: ArrayList<CallRecord> = ArrayList()

    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addRecords(list: List<CallRecord>?) {
        if (!list.isNullOrEmpty()) {
            this.records.addAll(list)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceRecords(list: List<CallRecord>?) {
        records.clear()
        if (!list.isNullOrEmpty()) {
            this.records.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents {
        val binding =
            CallRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallRecordHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ChatBoxEvents, position)
    }

    inner class CallRecordHolder(private val binding: CallRecordItemBinding) :
        ChatBoxEvents(binding.root), View.OnClickListener {
        private var position = 0
        /**
         * This is set in bind and onClick relies on it, so the holder must be bound before any
         * tap.
         */
        lateinit var record: CallRecord

        init {
            setClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            this.position = position
            this.record = records[position]

            val user = this.record.getUser()
            ImageLoader.load(
                user?.getAvatar_url(),
                binding.avatar, dpToPx(48f), dpToPx(48f)
            )
            binding.nickName.text = ToastUtils.safeText(record.getUser()?.getNick_name())
            binding.timeText.text = record.getGetChatTimeShow()
            binding.durationText.text = formatDuration(record.getDuration())

            // Direction 1 uses the call_from icon, and every other value uses call_to.
            if (record.getDirection() == 1) {
                binding.directionIcon.setImageResource(R.drawable.pisoo_drawable_call_from_icon)
            } else {
                binding.directionIcon.setImageResource(R.drawable.pisoo_drawable_call_to_icon)
            }

            // The profile opens only when the record has a user; the record read here is whichever
            // one this holder was last bound to.
            binding.clickArea.setOnClickListener {
                val user = record.getUser()
                if (user != null) {
                    UserNavigator.openProfile(context, user, 24)
                }
            }
        }

        /**
         * The lenient Calendar rolls the seconds over into minutes and hours. For example, 3725
         * gives 01:02:05 with the hour pattern, while 125 uses the shorter pattern and gives
         * 02:05.
         */
        private fun formatDuration(seconds: Int): String {
            val cal = Calendar.getInstance()
            cal.clear()
            cal[Calendar.SECOND] = seconds
            val sdf = if (seconds >= 3600) {
                SimpleDateFormat("HH:mm:ss", Locale.US)
            } else {
                SimpleDateFormat("mm:ss", Locale.US)
            }
            return sdf.format(cal.time)
        }

        /**
         * The call is null-safe, so a tap does nothing when no clickListener is set.
         */
        override fun onClick(view: View?) {
            clickListener?.onRecordClick(position, record)
        }
    }
}
