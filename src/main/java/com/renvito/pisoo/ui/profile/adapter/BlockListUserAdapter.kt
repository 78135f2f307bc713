/*
 * Shows a list of users, each row with avatar, trimmed nickname, gender badge, age and country.
 * Callers fill the shared items list through addItems, which appends, or replaceItems, which
 * resets it. Every change calls notifyDataSetChanged, so each holder reads its User from the list
 * again by position in bind. A tap on a row's unblock area goes to the listener given to
 * setListener, while the holder's own onClick marks the selection in the base adapter and forwards
 * to the base clickListener.
 */
package com.renvito.pisoo.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AdapterBase
import app.base.ChatBoxEvents
import util.DensityUtils
import app.util.ToastUtils
import com.renvito.base.BaseApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.User
import image.ImageLoader
import app.binding.BlockedUserItemBinding
import helper.AppRatingUtils

class BlockListUserAdapter(private var context: Context) : AdapterBase() {

    /**
     * Backing list that every holder indexes directly in bind, so any change to it has to be
     * followed by a notify call.
     */
    private val items: ArrayList<User> = arrayListOf()
    /**
     * Stays null until setListener is called, and until then unblock taps do nothing.
     */
    private var listener: BlockListUserClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents {
        val binding = BlockedUserItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BlockListUserViewHolder(binding)
    }

    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns BlockListUserViewHolder, and
     * routing through bindItem lets the base run its step before the row is filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ChatBoxEvents, position)
    }

    /**
     * Null or empty input changes nothing and skips the refresh; otherwise the new users are
     * appended, so 3 existing plus 2 new gives 5 rows.
     */
    fun addItems(datas: List<User>?) {
        if (datas.isNullOrEmpty().not()) {
            items.addAll(datas!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until size; the full refresh renumbers every row
     * so holders rebind with their new positions.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Clears first, so null or empty input leaves an empty list and still refreshes.
     */
    fun replaceItems(datas: List<User>?) {
        items.clear()
        if (!datas.isNullOrEmpty()) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }


    fun setListener(listener: BlockListUserClickListener) {
        this.listener = listener
    }

    inner class BlockListUserViewHolder(private val binding: BlockedUserItemBinding) :
        ChatBoxEvents(binding.root), View.OnClickListener {
        /**
         * Position from the last bind, read by onClick.
         */
        private var position = 0
        lateinit var user: User

        init {
            setClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            user = items[position]
            val avatar = user.avatar_url
            ImageLoader.load(avatar, binding.userHead, dp2px(48F), dp2px(48F))
            binding.nameText.text = ToastUtils.trimText(user.nick_name)

            // Set again on every bind so a recycled holder reports its current row; position here
            // is the bind argument.
            binding.unblockLayout.setOnClickListener {
                listener?.onItemClick(position, user)
            }
            // A gender of 1 picks the male icon and the cyan-blue gradient; any other value picks
            // the female icon and the pink-red gradient, both passed a 10dp value to
            // createGradient.
            if (user.gender == 1) {
                binding.genderImage.setImageResource(R.drawable.pisoo_drawable_ic_gender_male_white)
                binding.genderLayout.background = AppRatingUtils.createGradient(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        R.color.pisoo_color_3AEBFF,
                        R.color.pisoo_color_00CCFF
                    ), DensityUtils.dpToPx(BaseApplication.getAppContext(), 10f)
                )
            } else {
                binding.genderImage.setImageResource(R.drawable.pisoo_drawable_ic_gender_female_white)
                binding.genderLayout.background = AppRatingUtils.createGradient(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        R.color.pisoo_color_FF53B4,
                        R.color.pisoo_color_FF4D4D
                    ), DensityUtils.dpToPx(BaseApplication.getAppContext(), 10f)
                )
            }
            binding.ageText.text = user.extend.profile.age.toString()
            val region = user.extend.profile.country_region
            // The country icon and name are set when a region is present and cleared otherwise.
            region?.let {
                ImageLoader.load(it.icon, binding.countryImage, dp2px(48F), dp2px(48F))
                binding.countryText.text = it.name
            } ?: run {
                binding.countryImage.setImageDrawable(null)
                binding.countryText.text = ""
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(view: View?) {
            // Stores the adapter position as selected and redraws all rows before handing the
            // bound position and user to the base click listener.
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            clickListener?.onItemClick(position, user)
        }
    }

    interface BlockListUserClickListener {
        fun onItemClick(position: Int, user: User)
    }

}
