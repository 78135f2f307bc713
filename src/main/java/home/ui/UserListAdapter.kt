/*
 * Shows users in a RecyclerView with one card layout, filled by setUsers or appendUsers, both of
 * which refresh every row. Each card draws avatar, name, price, country, age and gender badge and
 * online state from a User entry. The last card gets a cover for viewers without VIP, and tapping
 * that cover rebinds all rows before passing the position and user to initView.
 */
package home.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.binding.SpecialityCollectItemBinding
import app.call2.CallItemViewHolder
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.User
import image.ImageLoader

class UserListAdapter(activity: Activity) : PisooRecyclerAdapter(activity) {
    /**
     * Typed as Any, but bindItem casts every entry to User.
     */
    private val users: MutableList<Any> = ArrayList()

    override fun bindHolder(holder: CallItemViewHolder, position: Int) {
        super.bindHolder(holder, position)

        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun appendUsers(data: List<Any>?) {
        if (data != null) {
            users.addAll(data)
        }
        // Refreshes every row rather than only the appended range, so the cover on the previous
        // last card is recomputed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CallItemViewHolder {
        val binding = SpecialityCollectItemBinding.inflate(inflater, parent, false)
        return UserViewHolder(binding!!)
    }

    fun setUsers(data: List<Any>?) {
        users.clear()
        if (data != null) {
            users.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class UserViewHolder(private val binding: SpecialityCollectItemBinding) : CallItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        /**
         * Assigned in bindItem; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mData: User

        init {
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            mData = users[position] as User
            ImageLoader.load(mData.avatar_url, binding.headView, dpToPx(100f), dpToPx(100f))
            binding.name.text = mData.nick_name
            if (PisooApplication.getInstance().isChatPriceShown(mData.chatPrice)) {
                binding.priceLay.visibility = View.VISIBLE
                binding.price.text = mData.chatPrice.toString()
            } else {
                binding.priceLay.visibility = View.GONE
            }
            val country = mData.country
            if (country != null) {
                binding.countryLayout.visibility = View.VISIBLE
                ImageLoader.load(country.icon, binding.countryView, dpToPx(16f), dpToPx(16f))
                binding.countryText.text = country.name
            } else {
                binding.countryLayout.visibility = View.GONE
            }
            binding.genderLayout.setAgeText(mData.age.toString())
            if (mData.isMale) {
                binding.genderLayout.setBackgroundResource(R.drawable.pisoo_dra_gradient_gender_male)
                binding.genderLayout.setIconResource(R.drawable.pisoo_drawable_ic_gender_male_white)
            } else {
                binding.genderLayout.setBackgroundResource(R.drawable.pisoo_dra_gradient_gender_female)
                binding.genderLayout.setIconResource(R.drawable.pisoo_drawable_ic_gender_female_white)
            }
            binding.coverBg.visibility = View.GONE
            // Only the final row is covered, and only when the current user lacks VIP; hiding it
            // first keeps recycled cards free of an old cover. With 20 users, position 19 is
            // covered.
            if (position == itemCount - 1 && !PisooApplication.getAppInstance().currentUser.isVip) {
                binding.coverBg.visibility = View.VISIBLE
            }
            // Only the cover routes taps to onClick; the call button instead passes the bound user
            // and 0 to navigateToUser.
            binding.coverBg.setOnClickListener(this)
            binding.oncallView.setOnClickListener { UserNavigator.navigateToUser(context as Activity, this.mData, 0) }
            val status = mData.onlineStatus
            if (status != null) {
                // On-call is tested before online, so it wins when both are set; a null status
                // leaves the icon untouched.
                if (status.isOn_call) {
                    binding.statusView.setImageResource(R.drawable.pisoo_drawable_adapter_busy_icon)
                } else if (status.isOnline) {
                    binding.statusView.setImageResource(R.drawable.pisoo_drawable_adapter_online_icon)
                } else {
                    binding.statusView.setImageResource(R.drawable.pisoo_drawable_adapter_offline_icon)
                }
            }
        }

        override fun onClick(v: View) {
            // All rows are refreshed first, then initView receives the position and user from the
            // last bind.
            notifyDataSetChanged()
            initView(position, mData)
        }
    }


}
