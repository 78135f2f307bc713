/*
 * Builds four fixed VIP feature pages, each with an icon, a title, a description and a shared top
 * background, and serves them to a ViewPager that seems endless. getCount returns Int.MAX_VALUE,
 * and every position maps to layoutList[position % 4], so the same four views are reused on every
 * lap. instantiateItem detaches a reused page from its old parent before adding it.
 * VipGuidePageListener keeps a row of indicator dots in step with the selected page using the same
 * modulo rule.
 */
package com.renvito.pisoo.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renvito.pisoo.R
import app.binding.GetVipDialogItemBinding

class GetVipAdapter(private val context: Context) : PagerAdapter() {
    /**
     * lateinit, but build assigns it from init, so it is set before any pager callback can read
     * it.
     */
    lateinit var layoutList: ArrayList<ConstraintLayout>

    init {
        build()
    }

    private fun build() {
        layoutList = ArrayList()
        for (i in 0..3) {
            // These defaults are always replaced, because the when below covers every i from 0 to
            // 3.
            var head = R.drawable.pisoo_drawable_mb_msg_icon
            var title = context.getString(R.string.pisoo_string_mb_msg)
            var desc = context.getString(R.string.pisoo_string_mb_msg_desc)
            // Inflated with no parent so the pager container can attach the root later.
            val binding = GetVipDialogItemBinding.inflate(LayoutInflater.from(context))
            val root = binding.root

            when (i) {
                0 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_crown
                    title = context.getString(R.string.pisoo_string_vip_logo)
                    desc = context.getString(R.string.pisoo_string_vip_logo_desc)
                    // All four pages get the same top background on rootContent.
                    binding.rootContent.setBackgroundResource(R.drawable.pisoo_drawable_get_vip_top_bg)
                }
                1 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_chat
                    title = context.getString(R.string.pisoo_string_mb_matched)
                    desc = context.getString(R.string.pisoo_string_mb_matched_desc)
                    binding.rootContent.setBackgroundResource(R.drawable.pisoo_drawable_get_vip_top_bg)
                }
                2 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_images
                    title = context.getString(R.string.pisoo_string_mb_msg)
                    desc = context.getString(R.string.pisoo_string_mb_msg_desc)
                    binding.rootContent.setBackgroundResource(R.drawable.pisoo_drawable_get_vip_top_bg)
                }
                3 -> {
                    head = R.drawable.pisoo_drawable_ic_vip_region
                    title = context.getString(R.string.pisoo_string_mb_region)
                    desc = context.getString(R.string.pisoo_string_mb_region_desc)
                    binding.rootContent.setBackgroundResource(R.drawable.pisoo_drawable_get_vip_top_bg)
                }
            }
            binding.head.setImageResource(head)
            binding.mbTitle.text = title
            binding.mbDesc.text = desc
            layoutList.add(root)
        }
    }

    override fun getCount(): Int {
        // Wrapping lets position 7 map to layoutList[7 % 4], the fourth page.
        return Int.MAX_VALUE // 设置成最大，使用户看不到边界
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Uses the same modulo mapping as instantiateItem to find the shared view.
        container.removeView(layoutList[position % layoutList.size])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = layoutList[position % layoutList.size]
        val vp = page.parent
        // Each page view is shared across laps and can have only one parent, so it is detached
        // before being added again; otherwise addView throws IllegalStateException.
        if (vp != null) {
            val parent = vp as ViewGroup
            parent.removeView(page)
        }
        // Index 0 puts the new page first among the container's children.
        container.addView(page, 0)
        return page
    }

    class VipGuidePageListener(private var guideGroup: LinearLayout) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }

        override fun onPageScrollStateChanged(arg0: Int) {

        }

        /**
         * Highlights the dot at positon % childCount and resets the others; position 5 with 4 dots
         * selects dot 1, and with no dots the loop never runs.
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
