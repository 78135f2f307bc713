/*
 * Supplies the pages of a banner ViewPager, inflating a page per position from a fixed list of
 * banners and removing it when the pager discards it. With two or more banners the count is
 * Int.MAX_VALUE and each position maps to a banner by modulo, which gives the carousel its
 * wrap-around. Tapping a page logs a click event and then routes the banner's scheme URL according
 * to its type.
 */
package home.ui

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.BannerPageBinding
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.data.BannerDetailData
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity
import display.DisplayUtils
import image.ImageLoader
import navbar.NavBarHelper

class BannerPagerAdapter(private val activity: Activity, private var mBanners: List<BannerDetailData>) : PagerAdapter() {
    private fun dpToPx(value: Float): Int {
        return NavBarHelper.dpToPx(activity, value)
    }

    override fun getCount(): Int {
        // More than one banner pages endlessly
        return if (mBanners.size <= 1) {
            mBanners.size
        } else {
            Int.MAX_VALUE
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wraps the pager position into the list: position 7 over 3 banners shows banner 1.
        val actualPosition = position % mBanners.size
        val banner = mBanners[actualPosition]

        // Inflated without a parent and added to the container by hand; isViewFromObject works
        // because this same root is returned as the page key.
        val binding = BannerPageBinding.inflate(LayoutInflater.from(activity))
        // The image is requested at half the screen width less 24 dp, by 210 dp tall.
        ImageLoader.load(banner.image_url, binding.image, (DisplayUtils.getScreenWidth() - dpToPx(24f)) / 2, dpToPx(210f))
        container.addView(binding.root!!)
        binding.clickArea.setOnClickListener { handleBannerClick(banner) }
        return binding.root!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }


    private fun handleBannerClick(item: BannerDetailData) {
        PisooApplication.getInstance().trackEventWithValue("click_on_banner", 1)
        // Type 0 goes to openSchemeUrl; type 1 starts the recharge activity when the URL equals
        // that activity's class name and otherwise goes to openUrl; any other type does nothing
        // beyond the logged event.
        when (item.type) {
            0 -> UserNavigator.openSchemeUrl(activity, item.scheme_url)
            1 -> {
                if (TextUtils.equals(item.scheme_url, "com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity")) {
                    PisooPromptRechargeActivity.start(activity, 0L, 16)
                } else {
                    UserNavigator.openUrl(activity, item.scheme_url)
                }

            }
        }
    }
}
