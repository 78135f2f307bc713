/*
 * Shows a single line of terms text in which two character ranges are colored and clickable.
 * Tapping them opens the terms or privacy page through UserNavigator, using addresses from
 * AppConfig. The ranges come from a fixed offset table chosen by the device's default language, so
 * they must match the translated string resource for that language. The view also holds a checked
 * flag, which isChecked reports.
 */
package com.renvito.pisoo.ui.login.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import core.AppConfig
import app.binding.TermsLineBinding
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import java.util.Locale

class TermsLineView(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {

    /**
     * Inflated into this view during property initialization, which runs before the init block, so
     * initLayout can already use it.
     */
    private val binding: TermsLineBinding = TermsLineBinding.inflate(LayoutInflater.from(context), this, true)
    private var checked: Boolean = true

    init {
        initLayout()
    }

    private fun initLayout() {
        orientation = HORIZONTAL
        binding.termslineView.setOnClickListener(::onCheckClick)
        var text = context.getString(R.string.pisoo_string_termsline_text)
        val ssb = SpannableStringBuilder(text)
        val language = Locale.getDefault().language
        "TermsLineView initLayout language:$language"
        // An AbsoluteSizeSpan built from a plain size measures in pixels, so the whole text is 36
        // px whatever the screen density.
        ssb.setSpan(AbsoluteSizeSpan(36), 0 , text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 不同语言下两个链接在文本中的起止位置
        var termsStart: Int
        var termsEnd: Int
        var policyStart: Int
        var policyEnd: Int
        // Offsets are character indices into the localized string, with the start included and the
        // end excluded. If a translation changes length, the wrong words get highlighted, and an
        // end beyond text.length makes setSpan throw IndexOutOfBoundsException. Most languages end
        // the policy range at the end of the text, while "tr" and "ur" use fixed ends. Any
        // language not listed uses the else offsets.
        when(language) {
            "ar", "hi" -> {
                termsStart = 9
                termsEnd = 26
                policyStart = 28
                policyEnd = text.length
            }
            "es" -> {
                termsStart = 11
                termsEnd = 29
                policyStart = 35
                policyEnd = text.length
            }
            "in" -> {
                termsStart = 14
                termsEnd = 34
                policyStart = 38
                policyEnd = text.length
            }
            "pt" -> {
                termsStart = 16
                termsEnd = 35
                policyStart = 40
                policyEnd = text.length
            }
            "ru" -> {
                termsStart = 10
                termsEnd = 40
                policyStart = 42
                policyEnd = text.length
            }
            "th" -> {
                termsStart = 4
                termsEnd = 13
                policyStart = 16
                policyEnd = text.length
            }
            "tr" -> {
                termsStart = 0
                termsEnd = 22
                policyStart = 26
                policyEnd = 46
            }
            "ur" -> {
                termsStart = 13
                termsEnd = 19
                policyStart = 24
                policyEnd = 40
            }
            "vi" -> {
                termsStart = 11
                termsEnd = 32
                policyStart = 36
                policyEnd = text.length
            }
            "fil" -> {
                termsStart = 50
                termsEnd = 66
                policyStart = 71
                policyEnd = text.length
            }
            else -> {
                termsStart = 9
                termsEnd = 23
                policyStart = 28
                policyEnd = text.length
            }
        }

        // The color spans use the same ranges as the clickable spans set below.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#77DC65")), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#77DC65")), policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UserNavigator.openWebPage(this@TermsLineView.context, AppConfig.getTermsUrl()) }
            // Overriding without calling super skips ClickableSpan's default link styling, so no
            // underline is drawn and the ForegroundColorSpan color is kept. The policy span below
            // does the same.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false }
        }
        val policySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                UserNavigator.openWebPage(this@TermsLineView.context, AppConfig.getPrivacyUrl()) }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false }
        }
        ssb.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(policySpan, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps on the ClickableSpans never reach their onClick.
        binding.termslineText.movementMethod = LinkMovementMethod.getInstance()
        binding.termslineText.text = ssb
        // Hides the background highlight that a pressed link would otherwise get.
        binding.termslineText.highlightColor = Color.TRANSPARENT
    }

    private fun onCheckClick(view: View) {
    }

    fun isChecked(): Boolean {
        return checked
    }
}
