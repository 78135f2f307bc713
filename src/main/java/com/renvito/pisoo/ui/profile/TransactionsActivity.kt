/*
 * Lists the user's wallet bills for one selected month, loaded from the account API in pages of
 * 50, with the id of the last loaded record as a cursor. `lastId` ties the steps together: 0 means
 * a fresh load, so the response replaces the adapter's items, and any other value appends them.
 * Each non-empty response then moves `lastId` to its last record's id. Confirming a month in the
 * picker, or the list's reset callback, sets `lastId` back to 0 before loading. The month starts
 * as the current one in yyyy-MM form and is sent with every request.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TransactionsActivityBinding
import app.net.ApiObserver
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.RspRecordsBillParams
import com.renvito.pisoo.data.UserAccountTrans
import com.renvito.pisoo.ui.profile.adapter.EarningsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TransactionsActivity : PisooActivity() {

    private lateinit var binding: TransactionsActivityBinding
    private lateinit var earningsAdapter: EarningsAdapter
    /**
     * Sent as the second argument of walletBill; nothing in this class changes it from 0.
     */
    private var type = 0L
    /**
     * Formatted as yyyy-MM; it is set in onCreate and by the month picker.
     */
    private var month = ""
    // Id of the last loaded record; 0 loads the first page
    private var lastId = 0L
    private var pageSize = 50

    private fun loadData() {
        // Kept so onEnd can tell a fresh load from a load-more after handleResponse has already
        // advanced lastId.
        val requestLastId = lastId
        addSubscription(
            PisooApplication.getInstance().accountApi.walletBill(
                1, type, month,
                lastId, pageSize
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<Any?>() {
                    override fun onSuccess(result: Any?) {
                        @Suppress("UNCHECKED_CAST")
                        handleResponse(result as CommonRsp<RspRecordsBillParams<UserAccountTrans, *>>?)
                    }

                    fun handleResponse(rsp: CommonRsp<RspRecordsBillParams<UserAccountTrans, *>>?) {
                        if (rsp != null && rsp.code == 0 && lastId == requestLastId) {
                            // lastId still holds the request's value here, because it is only
                            // updated below; a response whose cursor was since reset is dropped.
                            if (lastId == 0L) {
                                earningsAdapter.replaceItems(rsp.data.records)
                            } else {
                                earningsAdapter.addItems(rsp.data.records)
                            }
                            // An empty page leaves lastId unchanged, so the next load-more sends
                            // the same cursor again.
                            if (rsp.data.records.size > 0) {
                                lastId = rsp.data.records.last().id
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Only a fresh load chooses between the empty view and the content, so
                        // picking a month with no bills shows the empty view.
                        if (requestLastId == 0L) {
                            binding.refreshLayout.finishRefresh()
                            if (earningsAdapter.isEmpty()) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                showEmptyViewById(R.id.empty_container, R.drawable.pisoo_drawable_ic_empty_common, getString(R.string.pisoo_string_no_data))
                                    .setTitleColor(getColor(R.color.white))
                            } else {
                                binding.refreshLayout.setEnableLoadMore(true)
                                detachEmptyView()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                })
        )
    }

    private fun showMonthPicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // Preselects the month currently shown; the stored month always matches the pattern
        // because it is produced by the same format.
        val m = fmt.parse(month)
        if (m != null) selectedDate.time = m
        // Sets the lower bound of the picker range, where Calendar months are zero-based so 0 is
        // January; endDate stays at the current time as the upper bound.
        startDate.set(2010, 0, 1)
        val pvTime =
            TimePickerBuilder(this) { date, v ->
                month = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
                binding.btnMonth.text = month
                lastId = 0
                loadData()
            }.setCancelText(getString(R.string.pisoo_string_cancel))
                .setSubmitText(getString(R.string.pisoo_string_confirm))
                .setTitleSize(16)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(-0x7d990c)
                .setContentTextSize(20)
                .setBgColor(-0x1)
                .setTitleBgColor(-0x1)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(-0x666667)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .build()
        pvTime.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        earningsAdapter = EarningsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = earningsAdapter

        binding.refreshLayout.setEnableRefresh(true)
        // This callback clears lastId so the load replaces the list; the next callback keeps
        // lastId and loads the records after it.
        binding.refreshLayout.setOnRefreshListener { lastId = 0L;loadData() }
        binding.refreshLayout.setOnLoadMoreListener { loadData() }
        binding.transBack.setOnClickListener { onBackPressed() }
        binding.layoutMonth.setOnClickListener { showMonthPicker() }

        val fmt = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // The screen opens on the current month.
        month = fmt.format(Date())
        binding.btnMonth.text = month

        loadData()
    }

    companion object {
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context ?: return, TransactionsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
