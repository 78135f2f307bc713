/*
 * The customer-service chooser: contact support directly, open the help bot, or close.
 */
package com.renvito.pisoo.ui.profile.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import com.renvito.pisoo.R

/**
 * The !! throws NullPointerException at construction when the context is null, even though the
 * parameter type allows null.
 */
class CustomServiceDialog(context: Context?) : Dialog(context!!) {

    /**
     * Each action defaults to doing nothing, so a button whose listener is unset does nothing, and
     * none of the buttons dismiss the dialog here.
     */
    private var onClose: () -> Unit = {}
    private var onContact: () -> Unit = {}
    private var onAiHelp: () -> Unit = {}

    init {
        val layout = LinearLayout(getContext()).apply { orientation = LinearLayout.VERTICAL }
        // The buttons read the fields when clicked, so a listener set after construction still
        // takes effect.
        layout.addView(button(R.string.pisoo_string_custom_service_contact) { onContact() })
        layout.addView(button(R.string.pisoo_string_custom_service_ai_help) { onAiHelp() })
        layout.addView(button(R.string.pisoo_string_custom_service_close) { onClose() })
        setContentView(layout)
    }

    /**
     * text is a string resource id passed to setText.
     */
    private fun button(text: Int, action: () -> Unit) = Button(context).apply {
        setText(text)
        setOnClickListener { action() }
    }

    /**
     * Setting a listener again replaces the earlier one; one listener is kept per button.
     */
    fun setOnCloseListener(l: () -> Unit) { onClose = l }

    fun setOnContactListener(l: () -> Unit) { onContact = l }

    fun setOnAiHelpListener(l: () -> Unit) { onAiHelp = l }
}
