/*
 * Shows a two-column grid of users from the account API's guest list, loaded 20 at a time. The
 * `page` field drives paging: initViews and both list callbacks call loadVisitors, whose observer
 * replaces the adapter's items on page 1 and appends them otherwise, then sets `page` to the next
 * server page or to -1. After the first page, the observer shows either the empty view or the
 * list, and for users without VIP it keeps `coverBg` visible. Tapping the cover or a locked item
 * opens the membership dialog. A profile-change event rebinds the items and recomputes the cover.
 */
package com.renvito.pisoo.ui.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.UserVisitorsBinding
import app.call.GridSpacingDecoration
import app.net.ApiObserver
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged
import com.renvito.pisoo.ui.profile.adapter.UserVisitorAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PisooUserVisitorsActivity : PisooActivity() {

    private lateinit var binding: UserVisitorsBinding
    // Next page to load; -1 once the server reports no more records
    private var page = 1
    private lateinit var adapter: UserVisitorAdapter

    private fun initData() {
    }

    private fun initViews() {
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        // The title starts from the count in the launching intent, or 0 if it is absent, and is
        // replaced by the server total once a page reports a total above 0.
        binding.toolbarTitle.text = getString(R.string.pisoo_string_likes_you_count, intent.getIntExtra("visitor_count", 0))
        adapter = UserVisitorAdapter(this)
        binding.coverBg.setOnClickListener {
            GetMemberShipDialogActivity.start(this, 9)
        }
        val layoutManager = GridLayoutManager(this, 2)
        binding.visitorList.layoutManager = layoutManager
        binding.visitorList.setHasFixedSize(true)
        binding.visitorList.itemAnimator = null
        binding.visitorList.adapter = adapter
        binding.visitorList.addItemDecoration(GridSpacingDecoration())
        // Item taps go through openUserProfile, which checks VIP status before opening a profile.
        adapter.itemCallback = { pos, user -> openUserProfile(pos, user) }

        binding.refreshLayout.setEnableRefresh(false)
        // Resetting page to 1 before loading makes the response replace the list instead of
        // appending to it.
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> page = 1;loadVisitors() }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadVisitors() }

        page = 1;loadVisitors()
    }

    private fun loadVisitors() {
        // Once the server has reported no more records, no request is sent and only j() is called
        // on the refresh layout.
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // Captures the page this request is for, because handleResponse overwrites `page` before
        // onEnd runs, and onEnd needs the original value to know whether this was the first page.
        val needPage = page
        binding.visitorList.stopScroll()
        addSubscription(PisooApplication.getInstance().accountApi.userGuestList(
            page, 20
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ApiObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    handleResponse(result as CommonRsp<RspRecordsParams<User>>?)
                }

                fun handleResponse(response: CommonRsp<RspRecordsParams<User>>?) {
                    if (response != null && response.code == 0) {
                        if (response.data.total > 0) {
                            binding.toolbarTitle.text = getString(R.string.pisoo_string_likes_you_count, response.data.total)
                        }
                        // Page 1 replaces the list after a reset; any later page appends to it.
                        if (page == 1) {
                            adapter.setItems(response.data.records)
                        } else {
                            adapter.appendItems(response.data.records)
                        }
                        // For example, a response for page 2 with has_more true sets page to 3,
                        // while has_more false sets -1 so that later loadVisitors calls return
                        // early.
                        page = if (response.data.has_more) response.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    if (page == -1) binding.refreshLayout.setEnableLoadMore(false)
                    // Only the first page chooses between the empty view and the list, so a later
                    // page that is empty or fails leaves the current list on screen.
                    if (needPage == 1) {
                        if (adapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showEmptyViewById(R.id.empty_container, R.drawable.pisoo_drawable_ic_empty_common, getString(R.string.pisoo_string_no_data))
                            binding.coverBg.visibility = View.GONE
                        } else {
                            detachEmptyView()
                            // The cover stays over the list for users without VIP
                            binding.coverBg.visibility = if (isVip2()) View.GONE else View.VISIBLE
                        }
                    }
                }
            }))
    }

    private fun isVip2(): Boolean {
        return PisooApplication.getAppInstance().currentUser.isVip
    }

    private fun openUserProfile(pos: Int, data: Any?) {
        // Users without VIP may open only the profile at position 0; any other position, or a
        // value that is not a User, opens the membership dialog instead.
        if (data != null && data is User && (PisooApplication.getAppInstance().currentUser.isVip || pos == 0)) {
            UserNavigator.openProfile(this, data.uid)
        } else {
            GetMemberShipDialogActivity.start(this, 9)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserVisitorsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initViews()
    }

    override fun onPause() {
        super.onPause()
        binding.visitorList.stopScroll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ev: PisooEventProfileUserInfoChanged) {
        // Membership may have changed, so the items are rebound and the cover visibility is
        // recomputed the same way as after the first page.
        binding.visitorList.stopScroll()
        adapter.notifyDataSetChanged()
        binding.coverBg.visibility = if (isVip2()) View.GONE else View.VISIBLE
    }

    companion object
}
