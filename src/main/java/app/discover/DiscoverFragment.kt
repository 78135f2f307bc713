/*
 * Shows one region's discover feed as a two-column grid with pull-to-refresh and paged loading,
 * and asks ChatNotifier for the online status of users on screen. initViews reads the region
 * argument, builds the adapter and list, loads page 1 and, only for the user's own region, loads
 * banners. page and loading are shared by loadDiscoverPage and its observer: page moves to the
 * server's next page, or to -1 when the feed is exhausted, and loading blocks overlapping requests
 * until onEnd. A fetched banner is spliced into page-one results at index 1. Event-bus handlers
 * react to VIP, online-status and block events on the main thread.
 */
package app.discover

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DiscoverDataFragmentBinding
import app.call.GridSpacingDecoration
import app.call2.BaseBindingFragment
import app.net.ApiObserver
import app.socket.ChatNotifier
import com.renvito.base.BaseApplication
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.data.BannerDetailData
import com.renvito.pisoo.data.CollectAnchorData
import com.renvito.pisoo.data.ConfigsBannerResp
import com.renvito.pisoo.data.DiscoverData
import com.renvito.pisoo.data.RegionVO
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventBlockSync
import com.renvito.pisoo.data.event.PisooEventOnlineStatusSync
import com.renvito.pisoo.data.event.PisooEventVIPSuccess
import com.renvito.pisoo.ui.home.PisooAnchorSpecialityCollectActivity
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import home.ui.DiscoverAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.ranges.IntRange
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode
import kotlin.collections.slice

class DiscoverFragment : BaseBindingFragment<DiscoverDataFragmentBinding>() {
    companion object {

        /**
         * Stores the region under the "region" key that initViews reads back; with a null region
         * the feed falls back to the current user's region code.
         */
        fun newInstance(vo: RegionVO?): DiscoverFragment {
            val fragment = DiscoverFragment()
            val bundle = Bundle()
            bundle.putParcelable("region", vo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Next page to request: 1 restarts the feed, and -1 means the server reported no further
     * pages, which makes loadDiscoverPage return early.
     */
    var page: Int = 1
    /**
     * True while a page request is in flight; only that request's onEnd clears it.
     */
    var loading: Boolean = false
    lateinit var manager: GridLayoutManager
    lateinit var mAdapter: DiscoverAdapter
    private var region: RegionVO? = null
    /**
     * Banner row built from the banner response; stays null until a non-empty banner list arrives.
     */
    private var bannerData: DiscoverData? = null
    /**
     * True while the list is being dragged or settling, so online-status events skip redraws until
     * scrolling stops.
     */
    private var scrolling = false

    private val firstVisiblePosition: Int
        get() = manager.findFirstVisibleItemPosition()

    /**
     * Callers here pass false, so a partly shown last card still counts as visible.
     */
    private fun getLastVisiblePosition(completelyVisible: Boolean): Int {
        return if (completelyVisible) {
            manager.findLastCompletelyVisibleItemPosition()
        } else {
            manager.findLastVisibleItemPosition()
        }
    }

    /**
     * True when a region is set and is not VIP-only, or when the current user is VIP. With a null
     * region only VIP status decides. Example: a VIP-only region and a non-VIP user give false, so
     * tapping a user opens the membership dialog instead of the profile.
     */
    private val isUserVipAccessible: Boolean
        get() = (region != null && !region!!.isVipOnly) || PisooApplication.getAppInstance()
            .currentUser.isVip

    override fun initViews() {
        region = if (arguments != null) requireArguments().getParcelable("region") else null

        // The accessibility flag is fixed at construction; afterwards only the VIP event updates
        // it, through isCompactMode.
        mAdapter = DiscoverAdapter(requireActivity(), isUserVipAccessible)
        initRecyclerView()

        this.mAdapter.itemCallback = { position, clickedItem ->
            this.handleItemClick(position, clickedItem)
        }

        page = 1
        loadDiscoverPage()
        // Banners load only when this tab's region code equals the current user's region code.
        if ((region?.region_code ?: PisooApplication.getAppInstance().currentUser.regionCode) ==
            PisooApplication.getAppInstance().currentUser.regionCode) {
            loadBanners()
        }
    }

    private fun handleItemClick(position: Int, clickedItem: Any) {
        this.onItemClicked(clickedItem)
    }

    private fun initRecyclerView() {
        manager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.setHasFixedSize(true)
        // With no item animator, the notifyItemRangeChanged calls from online-status events redraw
        // cards in place without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridSpacingDecoration())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Online status is requested once each time scrolling comes to rest, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@DiscoverFragment.scrolling = false
                    reportVisibleUsers()
                } else {
                    this@DiscoverFragment.scrolling = true
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            handleRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            handleLoadMore(it)
        }
    }

    private fun handleRefresh(refreshEvent: RefreshLayout) {
        handleRefresh()
    }

    /**
     * Load-more reuses the page the previous response already advanced to; once page is -1 it only
     * ends the footer.
     */
    private fun handleLoadMore(refreshEvent: RefreshLayout) {
        loadDiscoverPage()
    }

    /**
     * Users open their profile when the region is accessible, and otherwise the membership dialog.
     * CollectAnchorData opens its own screen, or returns silently when the fragment has no
     * activity. Other item types are ignored.
     */
    private fun onItemClicked(o: Any?) {
        if (o is User) {
            if (this.isUserVipAccessible) {
                UserNavigator.openUserProfile(getContext(), o)
            } else {
                GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
            }
        } else if (o is CollectAnchorData) {
            PisooAnchorSpecialityCollectActivity.start(activity ?: return, o)
        }
    }

    /**
     * Collects the uids of visible rows and sends them as one online-status request. It returns
     * early when the adapter is empty, the app is in the background, nothing is laid out, or no
     * visible row carries a user.
     */
    private fun reportVisibleUsers() {
        if (mAdapter.isEmpty()) {
            return
        }
        if (!BaseApplication.isForeground()) {
            return
        }
        val data: List<Any>? = mAdapter.itemList
        if (data.isNullOrEmpty()) {
            return
        }
        val startPos = this.firstVisiblePosition
        var endPos: Int = this.getLastVisiblePosition(false)
        // Keeps endPos inside the item list; for example, 10 items with a last visible position of
        // 11 gives endPos 9.
        if (endPos >= data.size) {
            endPos = data.size - 1
        }
        // Either position can be -1 when no item is laid out.
        if (startPos < 0 || endPos < 0) {
            return
        }
        val userIds = mutableListOf<Long>()
        val slice = data.slice(IntRange(startPos, endPos)) as List<DiscoverData>
        for (e in slice) {
            // Only rows of type 1 contribute a uid, and rows without a user are skipped.
            if (e.type == 1) {
                val user: User? = e.user
                if (user != null) {
                    userIds.add(user.uid)
                }
            }
        }
        if (userIds.isEmpty()) {
            return
        }
        ChatNotifier.getInstance().queryOnlineStatus(userIds)
    }

    /**
     * Requests the "BANNER_LIST" config on the io scheduler and handles the result on the main
     * thread. Success stores bannerData only for a non-failed response with a non-empty list.
     * onEnd inserts the banner directly only when the feed already has items; if the feed is still
     * empty, the next page-one response splices the banner in instead, so either request may
     * finish first.
     */
    private fun loadBanners() {
        addDisposable(PisooApplication.getInstance().getAccountApi().bannerList(
            "BANNER_LIST"
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : ApiObserver<Any?>() {
                public override fun onSuccess(o: Any?) {
                    handleBannerResponse(o as CommonRsp<ConfigsBannerResp>)
                }

                fun handleBannerResponse(resp: CommonRsp<ConfigsBannerResp>) {
                    if (!isFailure(resp)) {
                        val data = resp.data
                        if (data != null) {
                            val bannerList: MutableList<BannerDetailData?>? = data.bannerList
                            if (bannerList != null) {
                                if (!bannerList.isEmpty()) {
                                    bannerData =
                                        DiscoverData(
                                            0, bannerList
                                        )
                                }
                            }
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    val bannerData = bannerData
                    if (bannerData != null) {
                        if (!mAdapter.isEmpty()) {
                            mAdapter.insertBanner(bannerData)
                        }
                    }
                }
            }))
    }

    /**
     * Requests 20 items of the current page for this tab's region code, or for the user's region
     * code when there is no region.
     */
    private fun loadDiscoverPage() {
        val observable = PisooApplication.getInstance().accountApi.discoverRegionFeatures(
            page,
            20,
            region?.region_code ?: PisooApplication.getAppInstance().currentUser.regionCode)
        // A load-more that fires while a refresh is pending is dropped here, and so is any call
        // after the last page; its footer is finished as an ended request's is.
        if (page == -1 || loading) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        loading = true
        val requestPage = page
        addDisposable(
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()
            ).subscribeWith(object : ApiObserver<Any?>() {
                public override fun onSuccess(o: Any?) {
                    handleRecordsResponse(o as CommonRsp<RspRecordsParams<DiscoverData>>?)
                }

                fun handleRecordsResponse(rsp: CommonRsp<RspRecordsParams<DiscoverData>>?) {
                    if (rsp == null) {
                        return
                    }
                    if (rsp.code != 0) {
                        return
                    }
                    if (page != requestPage) {
                        return
                    }
                    // Page 1 replaces the whole list, but an empty or null record list leaves the
                    // adapter's current items in place. Later pages are appended.
                    if (page == 1) {
                        val data = rsp.data!!.records
                        if (data != null && !data.isEmpty()) {
                            if (bannerData != null) {
                                // The banner goes after the first card: records [A, B, C] become
                                // [A, banner, B, C].
                                data.add(1, this@DiscoverFragment.bannerData!!)
                            }
                            mAdapter.replaceItems(data)
                        }
                    } else {
                        mAdapter.appendItems(rsp.data!!.records)
                    }
                    // -1 marks that there are no more pages
                    page =
                        if (rsp.data!!.has_more) rsp.data!!.page + 1 else -1
                }

                // Clears loading and finishes both the refresh and the load-more indicators,
                // whichever one started the request. An empty adapter disables load-more and shows
                // the empty view. Otherwise the fragment enables load-more, reports visible users,
                // only while it is visible, and removes the empty view. A refresh requested while a
                // later page was loading is started here instead.
                override fun onEnd() {
                    super.onEnd()
                    loading = false
                    if (page == 1 && requestPage != 1) {
                        binding.refreshLayout.finishLoadMore()
                        loadDiscoverPage()
                        return
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (mAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(
                            binding.emptyContainer, R.drawable.pisoo_drawable_ic_empty_common,
                            getString(R.string.pisoo_string_no_data)
                        )
                    } else {
                        binding.refreshLayout.setEnableLoadMore(true)
                        if (isFragmentVisible()) {
                            reportVisibleUsers()
                        }
                        removeEmptyView()
                    }
                }
            })
        )
    }

    /**
     * Shared by pull-to-refresh and the block event; resets to page 1 so the response replaces the
     * list.
     */
    fun handleRefresh() {
        page = 1
        loadDiscoverPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: PisooEventVIPSuccess?) {
        // After a VIP purchase the adapter flag is updated in place without reloading the feed.
        mAdapter.isCompactMode = isUserVipAccessible
    }

    override fun onResume() {
        super.onResume()
        // reportVisibleUsers returns early while the app is in the background, so statuses are
        // requested again on resume.
        if (isFragmentVisible() && !mAdapter.isEmpty()) {
            reportVisibleUsers()
        }
    }

    /**
     * 在线状态，变化了，刷新部分UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: PisooEventOnlineStatusSync?) {
        // Redraws only the visible range. For example, first 2 and last 7 call
        // notifyItemRangeChanged(2, 6, false). The redraw is skipped while scrolling, because the
        // idle handler reports again when scrolling stops, and it is skipped when the activity is
        // gone or finishing.
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            if (!this.scrolling && isFragmentVisible()) {
                val startPos = this.firstVisiblePosition
                val endPos: Int = this.getLastVisiblePosition(false)
                if (startPos >= 0 && endPos >= 0) {
                    mAdapter.notifyItemRangeChanged(
                        startPos,
                        endPos - startPos + 1, false
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: PisooEventBlockSync?) {
        // A block change reloads page 1 of the feed.
        handleRefresh()
    }

}
