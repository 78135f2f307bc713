/*
 * Adapts a list of User objects to relation-user rows in a RecyclerView, with a per-row action
 * chosen by the constructor's mode: mode 1 shows a follow toggle and mode 0 a button that opens
 * the profile. Rows read users by position at bind time, so every list change ends in
 * notifyDataSetChanged. Toggling follow either sends a follow request at once or first shows a
 * confirm dialog and then unfollows; both requests subscribe on the io scheduler, observe on the
 * main thread and are registered with addDisposable against the activity. The nested subscribers
 * write the returned follow value back into the same User, refresh the list, post event-bus events
 * and hide the loading indicator when the call ends.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.DensityUtils
import app.util.ToastUtils
import com.renvito.base.BaseApplication
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.FollowResp
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventChatDisplayNameChanged
import com.renvito.pisoo.data.event.PisooEventProfileFollowedChanged
import app.binding.RelationUserItemBinding
import app.net.ApiObserver
import app.base.AdapterBase
import app.base.ChatBoxEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import image.ImageLoader
import helper.AppRatingUtils
import dialog.ConfirmDialog

/**
 * mode is read on every bind; a value other than 0 or 1 leaves both action buttons hidden.
 */
class UserListAdapter(private val activity: PisooActivity, private val mode: Int) : AdapterBase() {

    /**
     * Adapter-owned backing list: setUsers replaces it, addUsers appends, removeUser drops one
     * entry, and holders index into it directly in bind.
     */
    private val users = ArrayList<User>()
    /**
     * Created on the first unfollow request and reused afterwards; each use resets its message,
     * button text and positive action for the current user, and UnfollowSubscriber dismisses it
     * when the request ends.
     */
    private var dialog: ConfirmDialog? = null


    /**
     * The base adapter does its own binding first, then the holder fills its views for this
     * position.
     */
    override fun bindItem(holder: ChatBoxEvents, position: Int) {
        super.bindItem(holder, position)
        holder.bind(position)
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBoxEvents {
        val binding = RelationUserItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return UserViewHolder(binding)
    }

    /**
     * Appends to the current list; a null or empty argument is a no-op and triggers no refresh.
     * Example: 3 rows plus a page of 10 gives 13 rows.
     */
    fun addUsers(users: List<User>?) {
        if (users != null && users.isNotEmpty()) {
            this.users.addAll(users)
            notifyDataSetChanged()
        }
    }

    /**
     * Reads straight from the backing list, so a position outside 0 until itemCount throws
     * IndexOutOfBoundsException.
     */
    fun getUserAt(position: Int): User {
        return users[position]
    }

    /**
     * Decides by isBuddyOfMe: an already-followed user goes through the confirm dialog, otherwise
     * the follow request starts at once with the loading indicator shown, which FollowSubscriber
     * hides again in onEnd.
     */
    fun toggleFollow(user: User) {
        if (user.isBuddyOfMe) {
            showUnfollowConfirm(user)
        } else {
            showLoading(activity)
            addDisposable(activity, PisooApplication.getInstance().accountApi.follow(user.uid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(FollowSubscriber(user, this)))
        }
    }

    /**
     * Removes by index and redraws every row; the position must be within the current list.
     */
    fun removeUser(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Copies the elements instead of keeping the caller's list; null or empty leaves the adapter
     * empty, and the refresh runs in every case.
     */
    fun setUsers(users: List<User>?) {
        this.users.clear()
        if (users != null && users.isNotEmpty()) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    private fun openProfile(user: User) {
        UserNavigator.openUserProfile(activity, user, 1)
    }

    /**
     * The positive click captures this user, so each call replaces the action left on the shared
     * dialog by the previous one.
     */
    private fun showUnfollowConfirm(user: User) {
        if (dialog == null) {
            dialog = ConfirmDialog(activity)
        }
        dialog?.setMessage(activity.getString(R.string.pisoo_string_confirm_unfollow))
        dialog?.setPositiveText(activity.getString(R.string.pisoo_string_ok))
        dialog?.setPositiveClick {
            unfollowUser(user)
        }
        dialog?.show()
    }

    /**
     * The loading indicator shown here is hidden by UnfollowSubscriber.onEnd, which also dismisses
     * the confirm dialog.
     */
    private fun unfollowUser(user: User) {
        showLoading(activity)
        addDisposable(activity, PisooApplication.getInstance().accountApi.unFollow(user.uid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(
                UnfollowSubscriber(user, this)))
    }

    /**
     * Keeps the position and user from the last bind so the row click can report them.
     */
    inner class UserViewHolder(private val binding: RelationUserItemBinding) : ChatBoxEvents(binding.root), View.OnClickListener {

        private var position: Int = 0
        lateinit var user: User

        init {
            setClickListener(this)
        }

        /**
         * Date, follow and call buttons are all reset to GONE before mode picks one to show, so a
         * reused holder never keeps a button from its previous row.
         */
        override fun bind(position: Int) {
            this.position = position

            user = this@UserListAdapter.users[position]
            ImageLoader.load(user.avatar_url, binding.userHead, dpToPx(48f), dpToPx(48f))
            binding.name.text = ToastUtils.safeText(user.nick_name)
            // gender 1 gets the male icon and the first gradient pair; any other value falls to
            // the female icon and the second pair, both with a 10 dp corner radius.
            if (user.gender == 1) {
                binding.imgGender.setImageResource(R.drawable.pisoo_drawable_ic_gender_male_white)
                binding.layoutGender.background = AppRatingUtils.NumberFormatter.gradientBackground(GradientDrawable.Orientation.BL_TR, intArrayOf(R.color.pisoo_color_3AEBFF, R.color.pisoo_color_00CCFF), DensityUtils.dpToPx(BaseApplication.getAppContext(), 10f).toFloat());
            } else {
                binding.imgGender.setImageResource(R.drawable.pisoo_drawable_ic_gender_female_white)
                binding.layoutGender.background = AppRatingUtils.NumberFormatter.gradientBackground(GradientDrawable.Orientation.BL_TR, intArrayOf(R.color.pisoo_color_FF53B4, R.color.pisoo_color_FF4D4D), DensityUtils.dpToPx(BaseApplication.getAppContext(), 10f).toFloat());
            }

            binding.textAge.text = user.extend?.profile?.age?.toString() ?: ""
            binding.textDate.visibility = View.GONE
            binding.followBtn.visibility = View.GONE
            binding.callBtn.visibility = View.GONE

            // mode 1 shows the follow button, mode 0 the profile button
            if (mode == 1) {
                binding.followBtn.visibility = View.VISIBLE
                binding.followBtn.setOnClickListener { toggleFollow(user) }
                // The subscribers store the new follow value on this same User and refresh, so
                // this branch is evaluated again on the next bind.
                if (!user.isBuddyOfMe) {
                    binding.followBtn.label = activity.getString(R.string.pisoo_string_follow)
                    binding.followBtn.labelColor = Color.parseColor("#FFFFFF")
                    binding.followBtn.setBackgroundResource(R.drawable.pisoo_dra_corners24dp_graditen_7a5ada_5a5da)
                } else {
                    binding.followBtn.label = activity.getString(R.string.pisoo_string_followed)
                    binding.followBtn.labelColor = Color.parseColor("#999999")
                    binding.followBtn.setBackgroundResource(R.drawable.pisoo_dra_corners24dp_f6f6fa)
                }
            } else if (mode == 0) {
                binding.callBtn.visibility = View.VISIBLE
                binding.callBtn.setOnClickListener { openProfile(user) }
            }
        }

        /**
         * Marks the clicked adapterPosition as selected and redraws every row, then passes the
         * position stored at bind time and the user to the listener when one is set.
         */
        override fun onClick(v: View) {
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            clickListener?.onItemClick(position, user) ?: Unit
        }
    }

    /**
     * A nested, non-inner class, so it holds the adapter explicitly; onFailure does nothing,
     * leaving onEnd to hide the loading indicator for success and failure alike.
     */
    class FollowSubscriber(private val user: User, private val adapter: UserListAdapter) : ApiObserver<Any>() {

        override fun onSuccess(data: Any) {
            handleFollowResponse(data as CommonRsp<*>)
        }

        override fun onFailure(msg: String) {
        }

        override fun onEnd() {
            super.onEnd()
            adapter.hideLoading(adapter.activity)
        }

        /**
         * Only code 0 with non-null data counts as success: the returned follow value goes onto
         * the shared User, the rows refresh, a display-name event carries follow and uid, and a
         * prompt dialog keyed by a fixed string is shown.
         */
        fun handleFollowResponse(callRsp: CommonRsp<*>) {
            if (callRsp.code == 0 && callRsp.data != null) {
                user.follow = (callRsp.data as FollowResp).follow
                adapter.notifyDataSetChanged()
                PisooApplication.getEventBus().post(PisooEventChatDisplayNameChanged(user.follow, user.uid))
                adapter.activity.showPromptDialog("cne_follow")
            }
        }
    }

    /**
     * Counterpart of FollowSubscriber for unfollow; its onEnd also dismisses the adapter's confirm
     * dialog.
     */
    class UnfollowSubscriber(private val user: User, private val adapter: UserListAdapter) : ApiObserver<Any>() {

        override fun onSuccess(data: Any) {
            handleUnfollowResponse(data as CommonRsp<*>)
        }

        override fun onFailure(msg: String) {
        }

        override fun onEnd() {
            super.onEnd()
            adapter.hideLoading(adapter.activity)
            adapter.dialog?.dismiss()
        }

        /**
         * Beyond what the follow path does, it posts a profile-followed-changed event, and it
         * shows no prompt dialog.
         */
        fun handleUnfollowResponse(callRsp: CommonRsp<*>) {
            if (callRsp.code == 0 && callRsp.data != null) {
                user.follow = (callRsp.data as FollowResp).follow
                adapter.notifyDataSetChanged()
                PisooApplication.getEventBus().post(PisooEventProfileFollowedChanged())
                PisooApplication.getEventBus().post(PisooEventChatDisplayNameChanged(user.follow, user.uid))
            }
        }
    }
}
