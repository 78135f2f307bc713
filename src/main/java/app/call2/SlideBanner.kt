/*
 * Shows a one-line banner with an icon and HTML text that slides across its parent from right to
 * left over nine seconds. The caller supplies viewAdder to attach the view and onFinished to
 * handle it afterwards. isAnimating makes show ignore new banners until the current one ends.
 */
package app.call2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import app.binding.TipNotifyBinding
import image.ImageLoader
import util.DensityUtils

class SlideBanner(private val activity: Activity) {
    var isAnimating: Boolean = false
    var viewAdder: (View, ViewGroup.MarginLayoutParams) -> Unit = { _, _ -> }
    var onFinished: (View) -> Unit = { }

    private fun inflateBanner(activity: Activity): TipNotifyBinding {
        return TipNotifyBinding.inflate(activity.layoutInflater)
    }

    // Slides the banner across its parent from right to left
    private fun createSlideAnimation(binding: TipNotifyBinding): AnimationSet {
        val set = AnimationSet(true)
        // X runs from 1 to -1.5 parent widths, a travel of 2.5 widths in 9000 ms at constant
        // speed.
        set.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                -1.5f,
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f
            )
        )
        set.setDuration(9000)
        set.setInterpolator(LinearInterpolator())
        // Fill-after keeps the banner at its final off-screen position instead of snapping back
        // before onFinished runs.
        set.setFillAfter(true)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Width is copied from frameLayout when the animation starts. The view becomes
                // visible only now, so it does not appear in place before sliding.
                binding.root.layoutParams.width = binding.frameLayout.getWidth()
                binding.root.visibility = View.VISIBLE

                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                onFinished(binding.root)

                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        return set
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dp2px(activity, dp)
    }

    fun show(iconUrl: String, htmlString: String) {
        if (isAnimating) {
            return
        }
        isAnimating = true

        val binding = inflateBanner(activity)
        ImageLoader.load(iconUrl, binding.icon, dpToPx(40f), dpToPx(40f))

        binding.text.text = CommonUtils.fromHtmlCompat(htmlString)
        binding.root.visibility = View.INVISIBLE

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(40f)
        )
        // The banner is 40 dp tall and sits 160 dp below the top of the parent it is added to.
        params.topMargin = dpToPx(160f)
        viewAdder(binding.root, params)

        val animation = createSlideAnimation(binding)
        binding.root.startAnimation(animation)
    }
}
