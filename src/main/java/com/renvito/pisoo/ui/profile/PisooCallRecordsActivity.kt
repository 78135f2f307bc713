/*
 * The user's call history: pages of /call/list_calls_for_user in a list, the next page loaded
 * when the list reaches its end.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiObserver
import app.ui.adapter.CallRecordAdapter
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.CallRecord
import com.renvito.pisoo.data.RspRecordsParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PisooCallRecordsActivity : PisooActivity() {

    private lateinit var adapter: CallRecordAdapter
    // Next page to load; -1 once the server reports no more records
    private var page = 1
    /**
     * Set while a request is in flight, so repeated scroll events at the list's end do not start a
     * second request; onEnd clears it.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        adapter = CallRecordAdapter(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is on screen, so every scroll
                // there calls loadPage, which drops the repeats.
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        setContentView(list)
        loadPage()
    }

    private fun loadPage() {
        // Nothing loads after the last page was seen (page is -1) or while a load runs.
        if (page == -1 || loading) return
        loading = true
        // Captured so the callback still knows which page it asked for after page has moved on.
        val loadingPage = page
        addSubscription(
            PisooApplication.getInstance().accountApi
                .callRecordList(loadingPage, 20, "/call/list_calls_for_user")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<RspRecordsParams<CallRecord>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<CallRecord>>) {
                        // A failed response leaves page unchanged.
                        if (isFailure(rsp)) return
                        val data = rsp.data
                        // Page 1 replaces what the list shows; later pages are appended below it.
                        if (loadingPage == 1) adapter.replaceRecords(data.records) else adapter.addRecords(data.records)
                        // With has_more, the next page follows the page the server reports:
                        // reported page 2 gives 3. Without it, -1 stops all further loads.
                        page = if (data.has_more) data.page + 1 else -1
                    }

                    override fun onEnd() {
                        loading = false
                    }
                })
        )
    }

    companion object {
        /**
         * No extras are passed, so the list always starts from page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PisooCallRecordsActivity::class.java))
        }
    }
}
