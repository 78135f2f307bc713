/*
 * The first-charge offer panel (pisoo_layout_view_operational_ac_first_charge): a close button and
 * a countdown to the end of the offer's day, ticking once a second.
 */
package com.renvito.pisoo.ui.lottery

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.AcFirstChargeViewBinding
import com.renvito.pisoo.data.FirstChargeActivityVO
import java.util.Locale

class FirstChargeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = AcFirstChargeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    fun setCloseEvent(closeEvent: (View) -> Unit) {
        binding.close.setOnClickListener { closeEvent(it) }
    }

    fun bindActivity(vo: FirstChargeActivityVO) {
        cancelCountDown()
        timer = object : CountDownTimer(FirstChargeActivityVO.getCountDownDuration(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countDownText.text = formatTime(millisUntilFinished)
            }

            override fun onFinish() {
                binding.countDownText.text = formatTime(0)
            }
        }.start()
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        cancelCountDown()
        super.onDetachedFromWindow()
    }

    private fun formatTime(ms: Long): String {
        val s = ms / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
