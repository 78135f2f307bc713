/*
 * A confirmation dialog shown before a VIP purchase. Its button label and description depend on
 * whether the current user is already VIP. For a VIP user, the description holds a day count from
 * CommonUtils.daysSince on the expiry time, and a span enlarges and recolors that number. Callers
 * attach the buy and later actions through the two setters.
 */
package com.renvito.pisoo.ui.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import app.binding.VipConfirmDialogBinding
import app.call2.CommonUtils
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import navbar.NavBarHelper

class VipBuyConfirmDialog(activity: Context) : FcCommonDlg(activity) {
    private val binding = VipConfirmDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        bindContent()
    }

    private fun bindContent() {
        setContentView(binding.root)

        if (PisooApplication.getInstance().currentUser.isVip) {
            binding.toBuy.text = context.getString(R.string.pisoo_string_buy_continue)
            val color = ColorStateList.valueOf(-45710)
            val days = CommonUtils.daysSince(PisooApplication.getInstance().currentUser.vipExpireTime).toString()
            val text = context.getString(R.string.pisoo_string_vip_confirm_desc2,days)
            // Uses the first match in the formatted text: with days "30", start is where "30"
            // first appears and end is start + 2. Any earlier identical digits would take the span
            // instead.
            val start = text.indexOf(days)
            val end = start+days.length
            val spannableString = SpannableStringBuilder(text)
            // TextAppearanceSpan takes its size in pixels, hence the conversion from 24 dp.
            val textSize = NavBarHelper.dpToPx(context, 24f)
            val textAppearanceSpan = TextAppearanceSpan(null,Typeface.NORMAL,textSize,color,null)
            // With EXCLUSIVE_INCLUSIVE, text inserted right after the number would take this
            // style, while text inserted before it would not.
            spannableString.setSpan(textAppearanceSpan,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.desc.text = spannableString
        } else {
            binding.toBuy.text = context.getString(R.string.pisoo_string_buy_now)
            binding.desc.text = context.getString(R.string.pisoo_string_vip_confirm_desc)

        }
    }

    fun setBuyClickListener(listener: View.OnClickListener) {
        binding.toBuy.setOnClickListener(listener)
    }

    fun setCancelClickListener(listener: View.OnClickListener){
        binding.later.setOnClickListener(listener)
    }
}
