/*
 * Base RecyclerView adapter whose holders must all be CallItemViewHolder. onBindViewHolder casts
 * each holder, then bindHolder gives it the current itemCallback before binding the position.
 */
package com.renvito.pisoo.base

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call2.CallItemViewHolder
import util.DensityUtils
import com.renvito.base.BaseApplication

abstract class PisooRecyclerAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val inflater: LayoutInflater = LayoutInflater.from(mContext)
    protected val context: Context = mContext

    /**
     * Converts using the application context rather than the adapter's context.
     */
    protected fun dpToPx(f: Float): Int = DensityUtils.dp2px(BaseApplication.getAppContext(), f)

    protected fun getColorValue(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * True for zero items, and the <= also covers a negative count from a subclass.
     */
    fun isEmpty(): Boolean = itemCount <= 0

    /**
     * Defaults to a no-op. A holder receives the lambda held at bind time, so a later assignment
     * reaches only holders that are bound again.
     */
    var itemCallback: (Int, Any) -> Unit = { _, _ -> }

    open fun bindHolder(holder: CallItemViewHolder, position: Int) {
        holder.initView = itemCallback
        holder.bindItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type throws ClassCastException here.
        val cHolder = holder as CallItemViewHolder
        bindHolder(cHolder, position)
    }
}
