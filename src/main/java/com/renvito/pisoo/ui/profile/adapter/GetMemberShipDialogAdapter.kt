/*
 * Builds four fixed membership feature pages once and serves them to a ViewPager that seems
 * endless: the count is Int.MAX_VALUE and each position maps to page position % 4. The same four
 * views serve every lap, so instantiateItem detaches a page from any old parent before adding it.
 * The nested listener highlights indicator dots with the same modulo rule.
 */
package com.renvito.pisoo.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renvito.pisoo.R
import app.binding.MembershipDialogItemBinding

class GetMemberShipDialogAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Holds exactly four page roots, index 0 to 3, filled by the constructor.
     */
    private val pageViews: ArrayList<View> = arrayListOf()

    init {
        build()
    }

    private fun build() {
        // Every branch of the when overwrites the defaults above it, because i only runs 0 to 3.
        for (i in 0..3) {
            var head = R.drawable.pisoo_drawable_ic_vip_crown
            var title = context.getString(R.string.pisoo_string_mb_msg)
            var desc = context.getString(R.string.pisoo_string_mb_msg_desc)
            // Inflated without a parent so the root can later join whatever container the pager
            // supplies.
            val binding = MembershipDialogItemBinding.inflate(LayoutInflater.from(context))

            when (i) {
                0 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_crown
                    title = context.getString(R.string.pisoo_string_vip_logo)
                    desc = context.getString(R.string.pisoo_string_vip_logo_desc)
                }
                1 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_chat
                    title = context.getString(R.string.pisoo_string_mb_matched)
                    desc = context.getString(R.string.pisoo_string_mb_matched_desc)
                }
                2 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_images
                    title = context.getString(R.string.pisoo_string_mb_msg)
                    desc = context.getString(R.string.pisoo_string_mb_msg_desc)
                }
                3 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_region
                    title = context.getString(R.string.pisoo_string_mb_region)
                    desc = context.getString(R.string.pisoo_string_mb_region_desc)
                }
            }
            binding.head.setImageResource(head)
            binding.mbTitle.text = title
            binding.mbDesc.text = desc
            val root = binding.root
            pageViews.add(root)
        }
    }

    override fun getCount(): Int {
        // Positions past the page count wrap, so position 10 shows page 10 % 4 = 2.
        return Int.MAX_VALUE // 设置成最大，使用户看不到边界
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Uses the same modulo mapping as instantiateItem to find the shared view for this
        // position.
        container.removeView(pageViews[position % pageViews.size])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pageViews[position % pageViews.size]
        val vp = page.parent
        // A view can have only one parent, so a page still attached elsewhere is removed first, or
        // addView would throw IllegalStateException.
        if (vp != null) {
            val parent = vp as ViewGroup
            parent.removeView(page)
        }
        container.addView(page, 0) //Attention please: insert newpage top
        return page
    }

    class MembershipGuidePageListener(private var guideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        override fun onPageScrollStateChanged(arg0: Int) {}
        /**
         * Marks the dot at positon % childCount as selected and the rest as normal, so with 4 dots
         * position 6 highlights dot 2; with no dots the loop never runs and the modulo is never
         * reached.
         */
        override fun onPageSelected(positon: Int) {
            val count = guideGroup.childCount
            for (i in 0 until count) {
                if (positon % count == i) {
                    guideGroup.getChildAt(i).setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_seleted)
                } else {
                    guideGroup.getChildAt(i).setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_normal)
                }
            }
        }
    }
}
