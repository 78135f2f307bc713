/*
 * A dialog that asks the user to rate the app. Its title and description are filled in with the
 * app name, and the close icon dismisses it. The rate button has no click handler until
 * setOnRateClickListener is called.
 */
package com.renvito.pisoo.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import app.binding.RateDialogBinding
import callback.GiftClickFunction
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.pisoo.R

class RatingDialog(activity: Context) : FcCommonDlg(activity) {
    private var starCallback = GiftClickFunction { star ->
        ignoreRating((star as Float).toInt())
    }
    private val binding = RateDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        val context = context
        binding.title.text = context.getString(R.string.pisoo_string_do_you_like, "Pisoo")
        binding.desc.text = context.getString(R.string.pisoo_string_rate_desc, "Pisoo")
        binding.closedIcon.setOnClickListener {
            dismiss()
        }
    }

    private fun ignoreRating(star: Int) {
        // Default callback does nothing
    }

    fun setOnRateClickListener(getStar: GiftClickFunction) {
        binding.toBuy.setOnClickListener {
            // Reads the rating bar at click time, so each tap reports whatever value the bar shows
            // at that moment.
            getStar.invoke(binding.ratingBar.rating)
        }
    }
}
