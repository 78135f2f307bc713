/*
 * Shows a profile's media in a horizontal ViewPager2 with a row of dot indicators, and gates every
 * item from the third on behind VIP status. setUserMedia installs a MediaAdapter over the list and
 * then builds one dot per item, and a page-change callback moves the selected dot as the pager
 * moves. Each MediaViewHolder binds one item, choosing the cover URL and the lock overlays from
 * the current user's VIP state. A click either opens the membership dialog for a locked item or
 * builds the full preview list with getPreviewImages and opens the preview screen at the clicked
 * position.
 */
package com.renvito.pisoo.ui.profile.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.AppbarContentViewBinding
import app.binding.AppbarHeadviewBinding
import app.call2.CallItemViewHolder
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.UserProfileMedia
import com.renvito.pisoo.ui.PisooPreviewActivity
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import image.ImageLoader
import me.nereo.multi_image_selector.bean.MISImageBean
import navbar.NavBarHelper
import display.DisplayUtils

class AppbarHeadView(context: Context, attr: AttributeSet?) :
    RelativeLayout(context, attr) {

    /**
     * Assigned once in init; inflating with attachToRoot true makes the inflated layout a child of
     * this RelativeLayout.
     */
    private val binding: AppbarHeadviewBinding

    private fun dpToPx(dp: Float): Int {
        return NavBarHelper.dpToPx(context, dp)
    }

    /**
     * Rebuilds the dot row so it holds exactly one child per media item, with the first dot
     * selected to match the pager's starting page; the callback below relies on every child being
     * an ImageView and on child index equalling page index.
     */
    private fun initIndicator(medias: List<UserProfileMedia>) {

        binding.indicatorContainer.visibility = VISIBLE
        binding.indicatorContainer.removeAllViews()
        val width = dpToPx(10F)
        val height = dpToPx(10F)

        // One params object is shared by every dot: a 10dp square with an 8dp gap to its right.
        val indicatorParams = LinearLayout.LayoutParams(width, height)
        indicatorParams.setMargins(0, 0, dpToPx(8f), 0)
        for (i in medias.indices) {
            val iconView = ImageView(binding.indicatorContainer.context)
            iconView.layoutParams = indicatorParams
            if (i == 0) {
                iconView.setImageResource(R.drawable.pisoo_drawable_vip_dot_seleted)
            } else {
                iconView.setImageResource(R.drawable.pisoo_drawable_vip_dot_normal)
            }
            binding.indicatorContainer.addView(iconView, indicatorParams)
        }

        binding.appbarViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Repaints every dot on each page change, so exactly one dot shows the selected
            // drawable; for example, selecting page 2 of 4 gives normal, normal, selected, normal.
            override fun onPageSelected(position: Int) {
                for (i in 0 until binding.indicatorContainer.childCount) {
                    val childView = binding.indicatorContainer.getChildAt(i) as ImageView
                    if (position == i) {
                        childView.setImageResource(R.drawable.pisoo_drawable_vip_dot_seleted)
                    } else {
                        childView.setImageResource(R.drawable.pisoo_drawable_vip_dot_normal)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun onInflated() {

    }

    /**
     * Inflation has to run here first because binding is a non-null val that every other member
     * reads.
     */
    init {
        binding = AppbarHeadviewBinding.inflate(LayoutInflater.from(context), this, true)
        onInflated()
    }

    /**
     * Replaces the adapter and recreates the indicators for the new list, so it must run before
     * the pager can show anything.
     */
    fun setUserMedia(medias: List<UserProfileMedia>) {
        binding.appbarViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.appbarViewPager.isUserInputEnabled = true
        binding.appbarViewPager.adapter = MediaAdapter(context, medias)
        initIndicator(medias)
    }

    inner class MediaAdapter(context: Context, var mMedias: List<UserProfileMedia>) :
        PisooRecyclerAdapter(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallItemViewHolder {
            return MediaViewHolder(
                AppbarContentViewBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        /**
         * Builds the list handed to the preview screen. Items that are neither image nor video, or
         * whose image or video payload is null, are skipped, so the result can be shorter than
         * mMedias. For a non-VIP user, bean.locked is set true from index 2 on and the URL is swapped
         * for a resized one. For example, four images give false, false, true, true.
         */
        fun getPreviewImages(): ArrayList<MISImageBean> {
            if (mMedias.isNullOrEmpty()) {
                return arrayListOf()
            } else {
                val images = ArrayList<MISImageBean>()
                // Read once per call, so every entry is judged against the same VIP state.
                val currentUserVip = PisooApplication.getAppInstance().currentUser.isVip()

                mMedias.forEachIndexed { index, it ->
                    if (it.isImage()) {
                        val image = it.image
                        if (image != null) {
                            val bean = MISImageBean()
                            bean.path = image.img_url
                            bean.id = it.id
                            bean.locked = index > 1 && !currentUserVip
                            if (bean.locked) {
                                bean.path = ImageLoader.resizeUrl(image.img_url, image.width, image.height)
                            }
                            bean.width = image.width
                            bean.height = image.height
                            images.add(bean)
                        }
                    } else if (it.isVideo()) {
                        val video = it.video
                        if (video != null) {
                            val bean = MISImageBean()
                            bean.path = video.video_url
                            bean.coverUrl = video.cover_url
                            bean.isVideo = true
                            bean.id = it.id
                            bean.locked = index > 1 && !currentUserVip
                            if (bean.locked) {
                                bean.coverUrl = ImageLoader.resizeUrl(video.cover_url, video.width, video.height)
                            }
                            bean.width = video.width
                            bean.height = video.height
                            images.add(bean)
                        }
                    }
                }
                return images
            }
        }

        override fun getItemCount(): Int {
            return mMedias.size
        }

        inner class MediaViewHolder(private val binding: AppbarContentViewBinding) :
            CallItemViewHolder(binding.root), View.OnClickListener {

            /**
             * Set on every bind; reading it before the first bindItem throws.
             */
            lateinit var media: UserProfileMedia
            /**
             * The adapter position from the last bind; isLocked and onClick both read it, so it
             * has to be stored before either runs.
             */
            private var position: Int = 0

            init {
                setClickListener(this)
            }

            // Everything past the second item is locked for users without VIP
            private fun isLocked(): Boolean {
                val currentUserVip = PisooApplication.getAppInstance().currentUser.isVip()
                return position > 1 && !currentUserVip
            }

            override fun bindItem(position: Int) {
                this.position = position
                val media = mMedias[position]
                this.media = media

                val currentUserVip = PisooApplication.getAppInstance().currentUser.isVip()

                // A non-VIP user sees images at index 2 and above through a URL resized to the
                // screen width by 500dp; a video cover keeps its original URL here.
                val url = if (!currentUserVip && position >= 2) {
                    if (media.isImage()) {
                        ImageLoader.resizeUrl(
                            media.mediaCover,
                            DisplayUtils.getScreenWidth(),
                            dpToPx(500F)
                        )
                    } else {
                        media.mediaCover
                    }
                } else {
                    media.mediaCover
                }

                binding.videoView.visibility = if (media.isVideo()) VISIBLE else GONE
                // The cover overlay appears only for locked videos, while the VIP prompt covers
                // every locked item.
                binding.videoCover.visibility = if (isLocked() && media.isVideo()) VISIBLE else GONE
                binding.becomeVipView.visibility = if (isLocked()) VISIBLE else GONE

                // Videos use their own size and fall back to 1080 by 1500 when the video payload
                // is null. Images use half of the screen width less 24dp, so a 1080px screen at
                // density 3 gives (1080 - 72) / 2 = 504px, with a height of 500dp.
                val width = if (media.isVideo()) media.video?.width ?: 1080
                else (DisplayUtils.getScreenWidth() - dpToPx(24F)) / 2

                val height = if (media.isVideo()) media.video?.height ?: 1500
                else dpToPx(500F)

                ImageLoader.load(url, binding.imageView, width, height)

            }

            override fun onClick(v: View?) {
                // A locked item opens the membership dialog only when the context is an Activity;
                // otherwise it takes the preview path below.
                if (isLocked() && context is Activity) {
                    GetMemberShipDialogActivity.start(context, 3)
                } else {
                    val images = getPreviewImages()
                    if (images.isNotEmpty()) {
                        // The clicked item's index within the freshly built preview list is passed
                        // as the starting index, counting only the items that list keeps.
                        val previewIndex = mMedias.take(position).count {
                            if (it.isImage()) it.image != null else it.isVideo() && it.video != null
                        }
                        PisooPreviewActivity.launch(context, previewIndex, images)
                    }
                }
                // Every click rebinds all items, so the lock overlays and URLs are recomputed from
                // the current VIP state.
                notifyDataSetChanged()
            }
        }
    }
}
