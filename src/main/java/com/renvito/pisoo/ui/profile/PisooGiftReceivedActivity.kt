/*
 * Shows the gifts a user has received in a three-column grid. start passes the user id as the
 * "uid" extra, and onCreate reads it, falling back to 0 when it is absent. onCreate then sets up
 * the adapter and cell spacing and calls loadGifts, which fetches the list through the account API
 * off the main thread. When the request ends, the empty view is shown or removed depending on
 * whether the adapter holds any gifts.
 */
package com.renvito.pisoo.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ProfileGift
import com.renvito.pisoo.ui.profile.adapter.GiftReceivedAdapter

import app.binding.GiftReceivedActivityBinding
import app.net.ApiObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import insets.PaddingHelper

class PisooGiftReceivedActivity : PisooActivity() {

    private lateinit var binding: GiftReceivedActivityBinding
    /**
     * Assigned in onCreate before loadGifts runs, since both observer callbacks read it.
     */
    lateinit var giftReceivedAdapter: GiftReceivedAdapter
    private var userId: Long = 0

    companion object {
        /**
         * A null context starts nothing; the uid travels as the "uid" extra that onCreate reads
         * back.
         */
        fun start(context: Context?, uid: Long) {
            val intent = Intent(context ?: return, PisooGiftReceivedActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    /**
     * Gifts reach the adapter only when code is 0 and the data map holds a "gifts" list. onEnd
     * then decides the empty state from the adapter's contents, so a response without gifts shows
     * the no-data view.
     */
    private fun loadGifts() {
        addSubscription(
            PisooApplication.getInstance().accountApi.profileGifts(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<CommonRsp<*>?>() {
                    override fun onSuccess(data: CommonRsp<*>?) {
                        if (data != null && data.code == 0) {
                            val dataMap = data.data as Map<*, *>
                            (dataMap["gifts"] as List<*>?)?.let { gifts ->
                                giftReceivedAdapter.setItems(gifts.filterIsInstance<ProfileGift>())
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Checks the adapter rather than the response, so gifts already shown keep
                        // the empty view detached.
                        if (giftReceivedAdapter.isEmpty()) {
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.pisoo_drawable_ic_empty_common,
                                getString(R.string.pisoo_string_no_data)
                            )
                        } else {
                            detachEmptyView()
                        }
                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiftReceivedActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        PaddingHelper.prepareWindow(this)
        PaddingHelper.applyPadding(this, binding.toolbar)

        userId = intent.getLongExtra("uid", 0L)
        giftReceivedAdapter = GiftReceivedAdapter(this)
        binding.giftList.layoutManager = GridLayoutManager(this, 3)
        binding.giftList.adapter = giftReceivedAdapter

        // Gives every cell 8dp above it and 8dp to its left; right and bottom get no offset.
        binding.giftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = dipToPixels(8F)
                outRect.left = dipToPixels(8F)
            }
        })

        binding.back.setOnClickListener { onBackPressed() }
        loadGifts()
    }
}
