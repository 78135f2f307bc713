/*
 * Shows a free-experience card for one coupon, animates the card in and claims the coupon on the
 * server as soon as the dialog appears. The views, listeners and delayed animation are all set up
 * in init, so building the dialog prepares it completely before show(). The show listener sets the
 * shared isShowing flag and sends the receive request; the dismiss listener clears the flag and
 * posts PisooEventExperienceCard on the event bus.
 */
package app.call

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import app.net.ApiObserver
import app.binding.FreeVideoCardDialogBinding
import app.discover.CouponManager
import navbar.NavBarHelper
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.Coupon
import com.renvito.pisoo.data.CouponResp
import com.renvito.pisoo.data.event.PisooEventExperienceCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExperienceCardDialog(private val activity: PisooActivity, private val coupon: Coupon) : FcCommonDlg(activity) {
    companion object {
        /**
         * Companion state is shared by every instance, so the flag reflects whichever card was
         * shown or dismissed last.
         */
        private var isShowing = false

        fun isShowing(): Boolean {
            return isShowing
        }
    }

    private val binding: FreeVideoCardDialogBinding
    init {
        this.binding = FreeVideoCardDialogBinding.inflate(LayoutInflater.from(activity))
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        initDialog()
        binding.ok.setOnClickListener(::onCloseClick)
        binding.title.paint.isFakeBoldText = true
        val colorStateList = ColorStateList.valueOf(0xffff4d72.toInt())
        // The description embeds diamond_amount; amountText is that amount formatted alone, used to
        // find where it sits in the description.
        val description = context.getString(R.string.pisoo_string_experience_desc, coupon.diamond_amount)

        val span = SpannableStringBuilder(description)
        val amountText = context.getString(R.string.pisoo_string_number_format, coupon.diamond_amount)
        val amountStart: Int = description.indexOf(amountText, 0, false)
        val amountTextSize = NavBarHelper.dpToPx(context, 24.0f)
        // Enlarges and recolors the amount at its first occurrence.
        span.setSpan(TextAppearanceSpan(null, 0, amountTextSize, colorStateList, null), amountStart, amountStart + amountText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.desc.text = span
        setOnDismissListener(::onDismissed)
        setOnShowListener(::onShown)
        // The card starts invisible at double size; 500 ms later animateIn fades it to full
        // opacity and scales it to normal size over 300 ms.
        binding.root.setAlpha(0.0f)
        binding.root.setScaleX(2f)
        binding.root.setScaleY(2f)

        binding.root.postDelayed({ animateIn() }, 500)
    }


    private fun onCloseClick(view : View) {
        dismiss()
    }

    private fun onDismissed(di: DialogInterface) {
        Companion.isShowing = false
        PisooApplication.getEventBus().post(PisooEventExperienceCard())
    }

    private fun onShown(di: DialogInterface) {
        Companion.isShowing = true
        // The coupon is requested each time the dialog is shown, using its id.
        submitExperienceCard()
    }

    private fun animateIn() {
        binding.root.animate()
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(300)
            .start()
    }

    private fun submitExperienceCard() {
        PisooApplication.getInstance().accountApi.receiveCoupon(coupon.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(ExperienceCardCallback())
    }

    class ExperienceCardCallback internal constructor() : ApiObserver<CommonRsp<CouponResp>>() {

        override fun onSuccess(commonRsp: CommonRsp<CouponResp>) {
        }

        private fun onEndResult(eturnOk: Boolean?) {
        }

        /**
         * Adds an end listener to CouponManager.endListeners before handing the end of the request
         * to the base observer.
         */
        override fun onEnd() {
            CouponManager.endListeners.addEndListener { eturnOk -> onEndResult(eturnOk) }
            super.onEnd()
        }
    }
}
