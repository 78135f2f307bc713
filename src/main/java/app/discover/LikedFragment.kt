/*
 * Shows the users returned by the account API's likeUsers request as a two-column grid with
 * pull-to-refresh and paged loading of 20 per page. pageIndex carries state between requests: 1
 * means the next response replaces the list, a larger value means it is appended, and -1 means the
 * server reported no more pages, so loading stops. onResume and the refresh callback reset it to
 * 1, while the load-more callback reuses whatever the last response set.
 */
package app.discover

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.LikedFragmentBinding
import app.call2.BaseBindingFragment
import app.call2.RtlHelper
import app.net.ApiObserver

import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.data.CollectAnchorData
import com.renvito.pisoo.data.DiscoverData
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.User

import home.ui.DiscoverAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LikedFragment : BaseBindingFragment<LikedFragmentBinding>() {

    lateinit var mAdapter: DiscoverAdapter
    /**
     * Page to request next; handleResponse advances it.
     */
    var pageIndex = 1

    /**
     * Only User items open a screen, which is looked up by their uid.
     */
    private fun openItemTarget(item: Any) {
        when (item) {
            is User -> {
                UserNavigator.openUserDetail(context, item.uid)
            }
            is CollectAnchorData -> {
                activity
            }
        }
    }

    /**
     * Skips the request entirely once the last page has been reached.
     */
    private fun loadPage() {
        if (pageIndex == -1) {
            return
        }
        val requestPage = pageIndex

        addSubscription(
            PisooApplication.getInstance()
                .accountApi
                .likeUsers(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>?>() {
                    override fun onSuccess(rsp: CommonRsp<*>?) {
                        handleResponse(rsp)
                    }

                    // Runs after the request ends. It checks the adapter rather than the response,
                    // so the empty view reflects what is actually listed.
                    override fun onEnd() {
                        super.onEnd()

                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        if (mAdapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showCommonEmptyView(
                                binding.emptyContainer,
                                R.drawable.pisoo_drawable_ic_empty_common,
                                getString(R.string.pisoo_string_no_data)
                            )
                        } else {
                            removeEmptyView()
                            if (pageIndex == -1) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }

                    // A null response or a non-zero code leaves the list and pageIndex unchanged,
                    // so the same page is requested again next time.
                    private fun handleResponse(rsp: CommonRsp<*>?) {
                        if (rsp == null) return
                        // A reply for a page no longer awaited (a refresh came meanwhile) is dropped.
                        if (rsp.code == 0 && pageIndex == requestPage) {

                            val items = mutableListOf<DiscoverData>()
                            (rsp.data as RspRecordsParams<User>).records?.forEach {
                                items.add(DiscoverData(it))
                            }
                            // Page 1 replaces the list so a refresh does not duplicate items;
                            // later pages are appended.
                            if (pageIndex == 1) {
                                mAdapter.replaceItems(items)
                            } else {
                                mAdapter.appendItems(items)
                            }
                            // Advances from the page number the server returns, not from the local
                            // counter. Page 2 with has_more true sets 3, and has_more false sets
                            // -1.
                            pageIndex = if ((rsp.data as RspRecordsParams<User>).has_more) {
                                (rsp.data as RspRecordsParams<User>).page + 1
                            } else {
                                -1
                            }
                        }
                    }
                })
        )
    }

    override fun initViews() {

        // The adapter must exist before any load, because mAdapter is lateinit and is read by
        // loadPage's callbacks.
        mAdapter = DiscoverAdapter(requireActivity(), true)
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // For example, if dpToPx(8f) returns 16, each cell's inner edge gets 8,
                // neighbouring cells sit 16 apart, and every cell gets 16 below it.
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                // Two columns: the half gap goes on the inner side of each column, mirrored for RTL
                if (layoutParams.spanIndex % 2 == 0) {
                    if (RtlHelper.isRtl()) {
                        outRect.left = (dpToPx(8f)) / 2
                    } else {
                        outRect.right = (dpToPx(8f)) / 2
                    }
                } else {
                    if (RtlHelper.isRtl()) {
                        outRect.right = (dpToPx(8f)) / 2
                    } else {
                        outRect.left = (dpToPx(8f)) / 2
                    }
                }
                // Add some bottom margin
                outRect.bottom = (dpToPx(8f))
            }
        })

        // Item taps go to openItemTarget.
        mAdapter.itemCallback = { _, item ->
            openItemTarget(item)
        }

        binding.refreshLayout.setEnableRefresh(true)
        // Refresh resets pageIndex to 1 so its response replaces the list instead of being
        // appended.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)

            pageIndex = 1
            loadPage()
        }

        // Load-more requests the page stored by the previous response and does nothing after the
        // last page.
        binding.refreshLayout.setOnLoadMoreListener {
            loadPage()
        }
    }

    /**
     * Every resume reloads from page 1, replacing whatever pages were loaded before.
     */
    override fun onResume() {
        super.onResume()

        pageIndex = 1
        loadPage()
    }
}
