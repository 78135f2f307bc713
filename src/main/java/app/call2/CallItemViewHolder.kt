/*
 * Base RecyclerView holder that leaves binding to subclasses through bindItem and lets callers
 * attach one click listener to the whole item view.
 */
package app.call2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CallItemViewHolder(private val contentView: View) : RecyclerView.ViewHolder(contentView) {
    /**
     * No-op until a caller assigns a callback.
     */
    var initView: (Int, Any) -> Unit = ::emptyInitView

    init {
        initViews()
    }

    abstract fun bindItem(position: Int)

    fun initViews() {}

    fun setClickListener(listener: View.OnClickListener) {
        contentView.setOnClickListener(listener)
    }

    private fun emptyInitView(position: Int, item: Any) {

    }
}
