/*
 * A tab title for a MagicIndicator navigator that wraps an inflated indicator layout with text and
 * an icon. onSelected and onDeselected set the text to white and swap the rounded background between a plain drawable
 * and a gradient drawable. onLeave and onEnter only forward to the superclass. The remaining public methods
 * act on the inflated layout, which init creates before any of them can run.
 */
package com.renvito.pisoo.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CustomIndicatorBinding
import util.DensityUtils
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class DrawablePagerTitleView(context: Context?) : CommonPagerTitleView(context) {
    private lateinit var indicatorGroupBinding: CustomIndicatorBinding

    init {
        initView()
    }

    private fun dpToPx(f: Float): Int = DensityUtils.dp2px(context, f)


    private fun initView() {
        // Inflated without attaching so that setContentView can add it with its own layout params.
        indicatorGroupBinding = CustomIndicatorBinding.inflate(LayoutInflater.from(context),this,false)

        // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height, with 4dp of margin on each side.
        val layoutParams = FrameLayout.LayoutParams(-2,-1)
        layoutParams.marginStart = dpToPx(4f)
        layoutParams.marginEnd = dpToPx(4f)

        setContentView(indicatorGroupBinding.root, layoutParams)

    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        indicatorGroupBinding.indicatorText.setTextColor(PisooApplication.getAppInstance().getColor(R.color.white))
        // The selected tab gets the gradient background, while onDeselected switches back to the plain one.
        indicatorGroupBinding.root.setBackgroundResource(R.drawable.pisoo_dra_gradient_conners18dp_ff1eee_ff592e)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        indicatorGroupBinding.indicatorText.setTextColor(PisooApplication.getAppInstance().getColor(R.color.white))
        indicatorGroupBinding.root.setBackgroundResource(R.drawable.pisoo_dra_corners18dp_f7f7fa_20p)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    /**
     * Clicks go to the inflated root, not to this view. The root fills the view's height but only
     * the width of its content.
     */
    fun setRootClickListener(listener: View.OnClickListener) {
        indicatorGroupBinding.root.setOnClickListener(listener)
    }

    fun setIndicatorVisible(visible: Boolean) {
        // GONE frees the icon's space, so the tab shrinks to fit the text.
        indicatorGroupBinding.indicatorIcon.visibility = if (visible) VISIBLE else GONE
    }

    fun setText(titleName: String) {
        indicatorGroupBinding.indicatorText.text = titleName
    }

}
