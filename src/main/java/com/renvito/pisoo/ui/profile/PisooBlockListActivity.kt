/*
 * Shows a paged list of blocked users, loaded 20 at a time, with pull-to-refresh and load-more.
 * The page field holds the next page to request and is set to -1 once the server reports no more
 * data. A refresh resets page to 1, so the list is replaced instead of appended to. Tapping a row
 * removes it from the adapter at once and then asks the server to unblock that user. After either
 * request ends, the empty view is shown or removed to match the adapter's contents.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockListBinding
import app.net.ApiObserver
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.User
import com.renvito.pisoo.ui.profile.adapter.BlockListUserAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 屏蔽用户界面
 */

class PisooBlockListActivity : PisooActivity() {
    private lateinit var binding: BlockListBinding

    // 当前要加载的页码,-1 表示没有更多数据
    private var page = 1


    lateinit var blockedUserAdapter: BlockListUserAdapter

    private fun loadPage() {
        // The page number is captured before the request, because onSuccess may change page before
        // onEnd compares against it.
        val loadingPage: Int = page

        // At the end of the data a load-more just stops the spinner, without a request.
        if (loadingPage == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }

        addSubscription(
            PisooApplication.getInstance().accountApi
                .userBlockList( page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<RspRecordsParams<User>>?>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {

                        rsp?.apply{
                            if (code == 0 && page == loadingPage) {
                                val data = rsp.data
                                // A reply for a page no longer awaited is dropped. Page 1 replaces the list, so a
                                // refresh drops stale rows. Any later page is appended.
                                if (page == 1) {
                                    blockedUserAdapter.replaceItems(data.records)
                                } else {
                                    blockedUserAdapter.addItems(data.records)
                                }
                                // The next page comes from the page the server reports, not from
                                // the local counter. For example, a reply for page 2 with has_more
                                // gives 3. Without has_more the value becomes -1.
                                page = if (data.has_more) data.page + 1 else -1

                            }
                        }


                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        // Only a first-page load decides the empty state. An empty first page
                        // disables refresh and load-more.
                        if (loadingPage == 1) {
                            if (blockedUserAdapter.isEmpty()) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                binding.refreshLayout.setEnableRefresh(false)
                                showEmptyViewById(
                                    R.id.empty_container,
                                    R.drawable.pisoo_drawable_ic_empty_common,
                                    getString(R.string.pisoo_string_no_data)
                                )
                            } else {
                                detachEmptyView()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                })
        )
    }

    private fun unblockUser(user:User) {

        addSubscription(
            PisooApplication.getInstance().accountApi
                .unblockUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<Any>>() {
                    private var unblocked = false

                    override fun onSuccess(resp: CommonRsp<Any>) {
                        unblocked = resp.code == 0
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // This runs whether or not the unblock succeeded, because the row was
                        // already removed before the request.
                        if (blockedUserAdapter.isEmpty()) {
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.pisoo_drawable_ic_empty_common,
                                getString(R.string.pisoo_string_no_data)
                            )
                        } else detachEmptyView()
                        // The user is still blocked on the server, so the list is loaded again.
                        if (!unblocked) {
                            page = 1
                            loadPage()
                        }
                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        blockedUserAdapter = BlockListUserAdapter(this)
        binding.blockingList.setLayoutManager(LinearLayoutManager(this))
        binding.blockingList.setAdapter(blockedUserAdapter)
        binding.blockingList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each row gets a 17dp gap below it.
                outRect.bottom = dipToPixels(17F)
            }
        })

        blockedUserAdapter.setListener(object : BlockListUserAdapter.BlockListUserClickListener {
            override fun onItemClick(pos: Int, user:User) {

                // The row is removed before the server call, so the list updates without waiting
                // for the reply.
                blockedUserAdapter.removeItem(pos)
                unblockUser(user)
            }
        })


        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            // Resetting page here also makes the list loadable again after it had reached -1.
            page = 1
            loadPage()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadPage()
        }

        loadPage()

        binding.back.setOnClickListener { onBackPressed() }

    }

    companion object Launcher {
        /**
         * When the context is null, nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context ?: return, PisooBlockListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
