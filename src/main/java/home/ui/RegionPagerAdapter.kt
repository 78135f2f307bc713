/*
 * Gives a ViewPager2 one DiscoverFragment per region, and a single page with a null region when
 * the list is empty.
 */
package home.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.discover.DiscoverFragment
import com.renvito.pisoo.data.RegionVO

class RegionPagerAdapter(fragment: Fragment, regionList: ArrayList<RegionVO>) : FragmentStateAdapter(
    fragment
) {
    private var regions = regionList


    override fun createFragment(position: Int): Fragment {

        // Indexing is skipped for an empty list, where getItemCount still reports one page at
        // position 0.
        return DiscoverFragment.newInstance(if (regions.isEmpty()) null else regions[position])
    }

    override fun getItemCount(): Int {
        return if (regions.isEmpty()) 1 else regions.size
    }
}
