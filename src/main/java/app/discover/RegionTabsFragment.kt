/*
 * Hosts a scrollable strip of region titles above a ViewPager2 of region pages, and shows a VIP
 * hint bar when the selected tab is locked. The navigator adapter and RegionPagerAdapter both read
 * the same regions list. loadRegions refills that list, then in onEnd refreshes the navigator and
 * rebuilds the pager adapter, so titles and pages stay aligned. Swiping is disabled, so only title
 * taps change pages, and each tap also reports the position to the main activity. A VIP purchase
 * reloads regions so lock markers update.
 */
package app.discover

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.DiscoverFragmentBinding
import app.call2.BaseBindingFragment
import app.net.ApiObserver
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.base.view.DrawablePagerTitleView
import com.renvito.pisoo.data.RegionVO
import com.renvito.pisoo.data.event.PisooEventVIPSuccess
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import home.ui.RegionPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import org.greenrobot.eventbus.ThreadMode

class RegionTabsFragment : BaseBindingFragment<DiscoverFragmentBinding>() {

    private lateinit var fragmentAdapter: RegionPagerAdapter

    /**
     * Filled only when the response holds more than one region; with one or none it stays empty
     * and the strip is hidden.
     */
    private val regions = ArrayList<RegionVO>()

    override fun initViews() {
        setupNavigator()
        initFragmentAdapter()
        loadRegions()

        // Position 0 always counts as accessible, so the hint starts hidden.
        updateVipHint(0)

        // The flags overload of Html.fromHtml exists only from API 24, hence the version branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.canVipText.text = Html.fromHtml(
                getString(R.string.pisoo_string_vip_anchor_tips),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            @Suppress("DEPRECATION")
            binding.canVipText.text = Html.fromHtml(
                getString(R.string.pisoo_string_vip_anchor_tips)
            )
        }

        binding.canVipLay.setOnClickListener { view: View ->
            openMemberShipDialog(view)
        }
    }

    fun setupNavigator() {
        val commonNavigator = CommonNavigator(requireContext())
        // Keeps the selected title at about 35% of the strip width while the strip scrolls.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // One title per loaded region; zero until loadRegions fills the list.
            override fun getCount(): Int =
                regions.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                // A fill color of 0 is fully transparent, so the wrap indicator draws nothing
                // behind the title.
                indicator.fillColor = 0
                return indicator
            }

            // The title shows the region name, or empty text when the name is null. The lock
            // indicator shows only when the user is not VIP and the region is VIP-only.
            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val pagerTitleView = DrawablePagerTitleView(context)
                pagerTitleView.setText(
                    regions[position].name ?: ""
                )
                pagerTitleView.setIndicatorVisible(
                    !(PisooApplication.getInstance().currentUser.isVip || !regions[position].isVipOnly)
                )
                // A tap updates the hint, jumps to the page without animation and passes the
                // position to PisooMainActivity.
                pagerTitleView.setRootClickListener { v ->
                    updateVipHint(position)
                    binding.viewPager.setCurrentItem(position, false)
                    openMainTab(position)
                }
                return pagerTitleView
            }
        }
        binding.regionIndicator.navigator = commonNavigator
        bindIndicator(binding.regionIndicator, binding.viewPager)
    }

    private fun bindIndicator(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2
    ) {
        // Because swiping is disabled, this callback mainly follows the setCurrentItem calls made
        // from title taps.
        val pageChangeCallback: ViewPager2.OnPageChangeCallback = PageIndicatorListener(magicIndicator)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Forwards every ViewPager2 page callback to the MagicIndicator so the title strip tracks the
     * pager.
     */
    class PageIndicatorListener(private val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(pos: Int) {
            super.onPageSelected(pos)
            indicator.onPageSelected(pos)
        }
    }

    /**
     * Position 0 is always open. Other positions are open to VIP users, or when the position is in
     * range and its region is not VIP-only. Example: a non-VIP user with an empty list at position
     * 2 gets false.
     */
    private fun isTabAccessible(pos: Int): Boolean =
        pos == 0 || PisooApplication.getAppInstance().currentUser.isVip || (
                !regions.isEmpty() && pos < regions.size && !regions[pos].isVipOnly)

    private fun openMemberShipDialog(view: View) {
        GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
    }

    /**
     * Runs once in initViews with an empty list and again after each region load, so a fresh
     * adapter is installed each time. The offscreen limit equals the region count, or 3 when there
     * are none, which keeps every region page alive.
     */
    private fun initFragmentAdapter() {
        fragmentAdapter = RegionPagerAdapter(this, regions)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = if (regions.isEmpty()) 3 else regions.size
        binding.viewPager.adapter = fragmentAdapter
    }

    private fun openMainTab(pos: Int) {
        val activity = requireActivity()
        if (activity is PisooMainActivity) {
            activity.setPendingCount(pos)
        }
    }

    private fun updateVipHint(pos: Int) {
        val vipAccessible = isTabAccessible(pos)
        binding.canVipLay.visibility = if (vipAccessible) View.GONE else View.VISIBLE
    }

    private fun loadRegions() {
        addDisposable(
            PisooApplication.getInstance().getAccountApi().regionList().observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(
                Schedulers.io()
            ).subscribeWith(object : ApiObserver<Any?>() {
                public override fun onSuccess(o: Any?) {
                    handleRegionsResponse(o as CommonRsp<Map<String, List<RegionVO>>>)
                }

                fun handleRegionsResponse(rsp: CommonRsp<Map<String, List<RegionVO>>>) {
                    if (rsp.code != 0) {
                        return
                    }
                    regions.clear()
                    // Regions are read from the "regions" key of the response map.
                    val data = rsp.data!!["regions"]
                    if (data != null && data.size > 1) {
                        regions.addAll(data)
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Shows the strip only when regions loaded, and then redraws it before the
                    // pager adapter is rebuilt.
                    if (regions.isEmpty()) {
                        binding.regionIndicator.visibility = View.GONE
                    } else {
                        binding.regionIndicator.visibility = View.VISIBLE
                        binding.regionIndicator.navigator.notifyDataSetChanged()
                    }
                    initFragmentAdapter()
                }
            })
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: PisooEventVIPSuccess?) {
        // Reloading regions after a VIP purchase rebuilds the titles, which recomputes their lock
        // indicators.
        loadRegions()
    }

    override fun onResume() {
        super.onResume()
    }
}
