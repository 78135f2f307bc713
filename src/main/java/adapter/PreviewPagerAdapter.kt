/*
 * Full-screen preview pages: an image, or a video player with its cover. A locked item shows its
 * picture blurred and never plays. Tapping an image page runs the item click listener.
 */
package adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard
import image.ImageLoader
import listener.AdapterItemListener
import me.nereo.multi_image_selector.bean.MISImageBean

/**
 * viewPager is read only for its size, when a page is built.
 */
class PreviewPagerAdapter(
    private val activity: Activity,
    private var images: ArrayList<MISImageBean>,
    private val viewPager: ViewPager,
) : PagerAdapter() {

    /**
     * Both listeners start empty. onItemClick fires only from image pages, because the video
     * player page gets no click listener here.
     */
    private var onItemClick: () -> Unit = {}
    private var itemListener: AdapterItemListener? = null

    fun setData(list: ArrayList<MISImageBean>) {
        images = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: () -> Unit) {
        onItemClick = listener
    }

    fun setItemListener(listener: AdapterItemListener) {
        itemListener = listener
    }

    override fun getCount() = images.size

    /**
     * The key object of each page is the page view itself, since instantiateItem returns it.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    // Pages are rebuilt on notifyDataSetChanged, so an unlock shows at once.
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = images[position]
        // Before layout the pager's width and height are 0, so the screen size is used in their
        // place.
        val width = viewPager.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
        val height = viewPager.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        val picture = if (item.isVideo) item.coverUrl else item.path
        // A locked item loads its picture through getSizedImageUrl at the page size. For a video
        // that picture is the cover, so a locked video's path is never loaded.
        val url = if (item.locked) ImageLoader.getSizedImageUrl(picture, width, height, 50, 50) else picture
        val page: View
        // A locked video falls to the image branch, so it gets no player and cannot be played from
        // this page.
        if (item.isVideo && !item.locked) {
            val player = JZVideoPlayerStandard(activity)
            // The title argument is empty, so the player shows no title.
            player.setUp(item.path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "")
            ImageLoader.load(url, player.thumbImageView, width, height)
            page = player
        } else {
            val image = ImageView(activity)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.load(url, image, width, height)
            image.setOnClickListener { onItemClick() }
            page = image
        }
        // MATCH_PARENT in both directions makes each page fill the pager.
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // This runs whenever a page is built, which the pager also does for the neighbouring pages
        // it keeps ready, not only the page in view.
        itemListener?.onItemShown(position, item)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
