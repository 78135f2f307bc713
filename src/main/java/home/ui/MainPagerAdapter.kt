/*
 * Backs a four-page ViewPager2 by mapping each fixed position to a newly created fragment.
 */
package home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.discover.CouponManager
import app.discover.ProfileFragment
import app.discover.TabSwitchFragment
import dialogue.DialogueFragment

class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4


    override fun createFragment(position: Int): Fragment {
        // Since the count is 4, only positions 0 to 3 arrive here; any other value falls back to
        // the first page's fragment.
        return when (position) {
            0 -> TabSwitchFragment()
            1 -> CouponManager()
            2 -> DialogueFragment()
            3 -> ProfileFragment()
            else -> TabSwitchFragment()
        }
    }
}
