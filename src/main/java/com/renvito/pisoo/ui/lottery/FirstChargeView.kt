/*
 * The first-charge offer panel (pisoo_layout_view_operational_ac_first_charge): a close button, a
 * countdown to the end of the offer's day ticking once a second, and the first-charge option of
 * the recharge popup (PisooActivity.payOptions), whose tap starts its payment.
 */
package com.renvito.pisoo.ui.lottery

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.AcFirstChargeViewBinding
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.FirstChargeActivityVO
import com.renvito.pisoo.ui.pay.PisooPayHandlerActivity
import java.util.Locale

class FirstChargeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = AcFirstChargeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    fun setCloseEvent(closeEvent: (View) -> Unit) {
        binding.close.setOnClickListener { closeEvent(it) }
    }

    fun bindActivity(vo: FirstChargeActivityVO) {
        val option = PisooActivity.payOptions?.popup?.firstOrNull { it.isFirstCharge }
        binding.payOptionLayout.visibility = if (option == null) View.GONE else View.VISIBLE
        if (option != null) {
            binding.payOptionCoins.text = option.convertHead
            binding.payOptionPrice.text = option.convertPrice
            binding.payOptionDiscount.text = option.convertOriginPrice
            binding.payOptionLayout.setOnClickListener {
                // The source type is the pay screen's default: no first-charge value is known.
                PisooPayHandlerActivity.start(context, option, 0)
            }
        }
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
