/*
 * Shows a paged list of users for one relation type, chosen by the sourceType extra, and loads
 * pages of 20 from the account API on an IO thread while handling results on the main thread.
 * onCreate reads the extras before building views, because the toolbar title and the adapter both
 * depend on sourceType. onResume then resets page to 1 and reloads, so the list refreshes each
 * time the screen comes back to the foreground. Refresh, load-more and the response handler all
 * share page: it holds the next page to request, or -1 once the server reports no more records. A
 * swipe menu action can unfollow a user and drop that row.
 */
package com.renvito.pisoo.ui.profile

import app.ui.adapter.UserListAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.User
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import app.binding.UserRelationBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.ApiObserver

class PisooUserRelationActivity : PisooActivity() {

    private lateinit var binding: UserRelationBinding
    private lateinit var adapter: UserListAdapter

    private var uid = 0L
    private var sourceType = 0
    /**
     * Next page to request; 1 means the list is replaced, and -1 means every page has been loaded.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        page = 1
        loadData(sourceType)
    }

    private fun readIntentExtras() {
        uid = intent.getLongExtra("uid", 0L)
        sourceType = intent.getIntExtra("sourceType", 0)
    }

    private fun initViews() {
        binding.toolbarBack.setOnClickListener { finish() }

        // Any sourceType other than 0, 1 or 2 leaves the toolbar title as the layout set it.
        when (sourceType) {
            0 -> binding.toolbarTitle.text = getString(R.string.pisoo_string_following)
            1 -> binding.toolbarTitle.text = getString(R.string.pisoo_string_followers)
            2 -> binding.toolbarTitle.text = getString(R.string.pisoo_string_visitor)
        }

        adapter = UserListAdapter(this, sourceType)
        binding.relationList.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { _, item -> onUserItemClick(item) }
        binding.relationList.adapter = adapter
        binding.relationList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Gives every row, the first one included, a 17dp gap above it.
                outRect.top = dpToPx(17f)
            }
        })

        // Pull-to-refresh starts again from page 1, while the load-more callback on the next line
        // keeps the current page value.
        binding.refreshLayout.setOnRefreshListener { page = 1; loadData(sourceType) }
        binding.refreshLayout.setOnLoadMoreListener { loadData(sourceType) }
    }

    private fun loadData(type: Int) {
        // When page is -1 no request is made: only the layout call that also ends each request
        // runs, and then the method returns.
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // page number this request was made for; the empty state is only judged on the first page
        val requestPage = page
        // Only type 1 uses the followers endpoint; every other type, 2 included, requests the
        // follows list, 20 records per page.
        addSubscription(
            (if (type == 1) PisooApplication.getInstance().accountApi.userFollowers(if (uid != 0L) uid else PisooApplication.getInstance().uid, page, 20)
            else PisooApplication.getInstance().accountApi.userFollows(if (uid != 0L) uid else PisooApplication.getInstance().uid, page, 20))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>?>() {
                    override fun onSuccess(rsp: CommonRsp<*>?) {
                        if (rsp != null && rsp.code == 0 && page == requestPage) {
                            // A reply for a page other than the one now awaited is dropped; on page 1 the list is
                            // replaced, otherwise the records are appended.
                            if (requestPage == 1) {
                                adapter.setUsers((rsp.data as RspRecordsParams<User>).records)
                            } else {
                                adapter.addUsers((rsp.data as RspRecordsParams<User>).records)
                            }
                            // The next page comes from the response's own page number, for example
                            // a response for page 2 with has_more true sets page to 3, while
                            // has_more false sets -1 so later load-more calls return early.
                            page = if ((rsp.data as RspRecordsParams<User>).has_more) (rsp.data as RspRecordsParams<User>).page + 1 else -1
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                        // Empty state is only decided for first-page requests, so a later page
                        // that adds nothing never hides rows already shown.
                        if (requestPage == 1) {
                            if (adapter.isEmpty()) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                showEmptyViewById(R.id.empty_container, R.drawable.pisoo_drawable_ic_empty_common, getString(R.string.pisoo_string_no_data))
                            } else {
                                binding.refreshLayout.setEnableLoadMore(true)
                                detachEmptyView()
                            }
                        }
                    }
                })
        )
    }

    private fun onUserItemClick(item: Any?) {
        // The adapter reports items as Any?; only a User opens a profile page, and anything else
        // is ignored.
        if (item != null && item is User) {
            UserNavigator.openUserPage(this, item.uid)
        }
    }

    /**
     * Unfollows the user at the given adapter position and removes that row only in onSuccess, so
     * a failed request leaves the list unchanged.
     */
    private fun deleteUser(position: Int) {
        val user = adapter.getUserAt(position)
        showLoading()
        addSubscription(
            PisooApplication.getInstance().accountApi.unFollow(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>>() {
                    override fun onSuccess(resp: CommonRsp<*>) {
                        showResponseMessage(resp)
                        adapter.removeUser(position)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        onStartWork()
                        // Removing the last row shows the same empty view that a first-page load
                        // with no records shows.
                        if (adapter.isEmpty()) {
                            showEmptyViewById(R.id.empty_container, R.drawable.pisoo_drawable_ic_empty_common, getString(R.string.pisoo_string_no_data))
                        } else {
                            detachEmptyView()
                        }
                    }
                })
        )
    }

    /**
     * Builds one right-side action per row, 66dp wide and labelled with the remove string.
     */
    private val menuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val width = dpToPx(66f)
        rightMenu.addMenuItem(
            SwipeMenuItem(this).setBackground(R.color.pisoo_color_FF5757)
                .setTextColor(getColorCompat(R.color.white))
                .setText(getString(R.string.pisoo_string_remove)).setWidth(width).setHeight(-1)
        )
    }

    private val menuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        val position = menuBridge.adapterPosition
        // Only direction -1 leads to deletion; the menu is closed first whatever the direction.
        if (direction == -1) {
            deleteUser(position)
        }
    }

    companion object
}
