/*
 * A two-tab host switches a ViewPager2 between RegionTabsFragment at position 0 and
 * LikedFragment at position 1, using two text indicators instead of swiping. selectTab first
 * resets both indicators, then highlights the chosen one with larger bold text and a rounded
 * background whose side is swapped in right-to-left layouts. While resumed, the activity window
 * carries FLAG_SECURE, which blocks screenshots and display on non-secure screens; the flag is
 * cleared on pause.
 */
package app.discover

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentHostBinding
import app.call2.BaseBindingFragment
import app.call2.RtlHelper
import com.renvito.pisoo.R
import insets.PaddingHelper

class TabSwitchFragment : BaseBindingFragment<FragmentHostBinding>() {


    override fun initViews() {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabPagerAdapter(requireActivity())
        initListeners()
    }

    /**
     * Position 1 builds LikedFragment and any other position builds RegionTabsFragment.
     */
    inner class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(
        this@TabSwitchFragment.childFragmentManager,
        this@TabSwitchFragment.viewLifecycleOwner.lifecycle
    ) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                LikedFragment()
            } else {
                RegionTabsFragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    private fun initListeners() {
        selectTab(0)
        binding.indicatorDiscover.setOnClickListener { view -> this.onFirstTabClick(view) }
        binding.indicatorLiked.setOnClickListener { view -> this.onSecondTabClick(view) }
    }

    private fun onFirstTabClick(view: View) {
        selectTab(0)
    }

    private fun onSecondTabClick(view: View) {
        selectTab(1)
    }

    /**
     * For example, selectTab(1) leaves the first tab at 18sp normal text on a transparent
     * background and gives the second tab 20sp bold text on the right-rounded background, or the
     * left-rounded one in RTL.
     */
    private fun selectTab(pos: Int) {
        binding.indicatorDiscover.setBackgroundResource(R.color.transparent)
        binding.indicatorDiscover.setTextColor(getColor(R.color.white))

        binding.indicatorLiked.setTextColor(getColor(R.color.white))
        binding.indicatorLiked.setBackgroundResource(R.color.transparent)

        binding.indicatorLiked.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.indicatorDiscover.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        
        binding.indicatorLiked.textSize = 18.0f
        binding.indicatorDiscover.textSize = 18.0f
        
        binding.viewPager.setCurrentItem(pos, false)

        if (pos == TAB_INDEX_LIKED) {
            binding.indicatorLiked.setTextSize(20.0f)
            binding.indicatorLiked.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.indicatorLiked.setBackgroundResource(R.drawable.pisoo_dra_corners22dp_discover_right_bg)
            // In right-to-left layouts the tabs trade sides, so the rounded corners are mirrored.
            if (RtlHelper.isRtl()) {
                binding.indicatorLiked.setBackgroundResource(R.drawable.pisoo_dra_corners22dp_discover_left_bg)
            }
        } else {
            binding.indicatorDiscover.setTextSize(20.0f)
            binding.indicatorDiscover.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.indicatorDiscover.setBackgroundResource(R.drawable.pisoo_dra_corners22dp_discover_left_bg)
            if (RtlHelper.isRtl()) {
                binding.indicatorDiscover.setBackgroundResource(R.drawable.pisoo_dra_corners22dp_discover_right_bg)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Padding is applied once the activity exists, since PaddingHelper receives the context.
        PaddingHelper.applyPadding(context, binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag on pause keeps the rest of the activity from staying
        // screenshot-blocked when another screen covers this one.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    companion object {
        /**
         * Index of the second tab, the one backed by LikedFragment.
         */
        private val TAB_INDEX_LIKED = 1
    }
}
