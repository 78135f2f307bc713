/*
 * The grid of users who visited the profile: avatar and nickname per cell. setItems replaces the
 * list, appendItems adds a page; a tap hands the position and User to the item callback.
 */
package com.renvito.pisoo.ui.profile.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.binding.RelationVisitorItemBinding
import app.call2.CallItemViewHolder
import app.util.ToastUtils
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.User
import image.ImageLoader

class UserVisitorAdapter(activity: Activity) : PisooRecyclerAdapter(activity) {

    /**
     * Owned by the adapter: both setters copy the users they get into it rather than keep the
     * caller's list.
     */
    private val items = ArrayList<User>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallItemViewHolder =
        VisitorHolder(RelationVisitorItemBinding.inflate(inflater, parent, false))

    fun setItems(users: List<User>?) {
        items.clear()
        // Null clears the grid, so setItems(null) leaves zero cells.
        if (users != null) items.addAll(users)
        notifyDataSetChanged()
    }

    fun appendItems(users: List<User>?) {
        // A null or empty page is ignored, and no redraw happens for it.
        if (users.isNullOrEmpty()) return
        items.addAll(users)
        // Every cell is redrawn, even though only the end of the list grew.
        notifyDataSetChanged()
    }

    inner class VisitorHolder(private val binding: RelationVisitorItemBinding) :
        CallItemViewHolder(binding.root), View.OnClickListener {
        /**
         * Updated on each bind, so a click uses the position the holder shows now.
         */
        private var position = 0

        init {
            // The holder itself is the click listener, registered once when the holder is made.
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            val user = items[position]
            // The avatar loads at 160 dp square, converted to pixels.
            ImageLoader.load(user.avatar_url, binding.headView, dpToPx(160f), dpToPx(160f))
            // The nickname passes through ToastUtils.trimText before it is shown.
            binding.nickname.text = ToastUtils.trimText(user.nick_name)
        }

        override fun onClick(v: View?) {
            // Hands the bound position and its user to initView.
            initView.invoke(position, items[position])
        }
    }
}
