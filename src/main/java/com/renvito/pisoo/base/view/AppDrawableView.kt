/*
 * A frame layout that paints its own background from XML attributes, using a GradientDrawable
 * built once in init. The drawable is a solid rectangle, a solid oval or a two-color gradient. The
 * shape code selects the branch, and the rectangle and gradient branches share the same stroke and
 * corner-radius handling. Nothing is recomputed later, so changing the look after construction
 * means setting a new background.
 */
package com.renvito.pisoo.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvito.pisoo.R

class AppDrawableView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Shape codes read from the shape attribute. Any value other than 2 or 3 falls through to
         * the rectangle branch.
         */
        private var defaultShape = 1 // rectangle
        private var shapeOval = 2  // oval
        private var shapeGradient = 3  // gradient

        /**
         * Orientation codes 1 to 8 from the gradientOrientation attribute, each mapped to the
         * GradientDrawable.Orientation with the matching name. Unknown codes become TOP_BOTTOM.
         */
        private var orientationTopBottom = 1
        private var orientationTrBl = 2
        private var orientationRightLeft = 3
        private var orientationBrTl = 4
        private var orientationBottomTop = 5
        private var orientationBlTr = 6
        private var orientationLeftRight = 7
        private var orientationTlBr = 8
    }

    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Declared var because the gradient branch replaces it with a drawable built from the
        // orientation and colors.
        var drawable = GradientDrawable()

        // 获取属性值
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AppDrawableView, defStyleAttr, 0)
        val shape = ta.getInt(R.styleable.AppDrawableView_shape, defaultShape)
        // Used only by the oval and rectangle branches. A gradient ignores it.
        val backgroundColor =
            ta.getColor(R.styleable.AppDrawableView_backgroundColor, Color.TRANSPARENT)

        // 圆角半径
        val radius = ta.getDimensionPixelSize(R.styleable.AppDrawableView_radius, 0)
        // Per-corner radii. A value above 0 overrides the shared radius for that corner.
        val radiusLB = ta.getDimensionPixelSize(R.styleable.AppDrawableView_radiusLB, 0)
        val radiusLT = ta.getDimensionPixelSize(R.styleable.AppDrawableView_radiusLT, 0)
        val radiusRT = ta.getDimensionPixelSize(R.styleable.AppDrawableView_radiusRT, 0)
        val radiusRB = ta.getDimensionPixelSize(R.styleable.AppDrawableView_radiusRB, 0)

        val strokeColor = ta.getColor(R.styleable.AppDrawableView_strokeColor, Color.TRANSPARENT)
        // A width of 0 means no stroke is drawn.
        val strokeWidth = ta.getDimensionPixelSize(R.styleable.AppDrawableView_strokeWidth, 0)

        // 形状
        if (shape == shapeOval) { // oval
            // 圆形
            drawable.shape = GradientDrawable.OVAL
            // The oval branch sets only the color. Stroke and radius attributes are read but not
            // applied.
            drawable.setColor(backgroundColor)
        } else if (shape == shapeGradient) { // Gradient
            // 渐变
            val gradientOrientation = ta.getInt(
                R.styleable.AppDrawableView_gradientOrientation,
                orientationTopBottom
            )
            val orientation = if (gradientOrientation == orientationTopBottom) {
                GradientDrawable.Orientation.TOP_BOTTOM
            } else if (gradientOrientation == orientationTrBl) {
                GradientDrawable.Orientation.TR_BL
            } else if (gradientOrientation == orientationRightLeft) {
                GradientDrawable.Orientation.RIGHT_LEFT
            } else if (gradientOrientation == orientationBrTl) {
                GradientDrawable.Orientation.BR_TL
            } else if (gradientOrientation == orientationBottomTop) {
                GradientDrawable.Orientation.BOTTOM_TOP
            } else if (gradientOrientation == orientationBlTr) {
                GradientDrawable.Orientation.BL_TR
            } else if (gradientOrientation == orientationLeftRight) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else if (gradientOrientation == orientationTlBr) {
                GradientDrawable.Orientation.TL_BR
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
            val gradientStartColor =
                ta.getColor(R.styleable.AppDrawableView_gradientStartColor, Color.TRANSPARENT)
            val gradientEndColor =
                ta.getColor(R.styleable.AppDrawableView_gradientEndColor, Color.TRANSPARENT)
            // Start and end colors both default to transparent, so a gradient with neither color
            // set draws nothing visible.
            drawable = GradientDrawable(orientation, intArrayOf(gradientStartColor, gradientEndColor))

            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor)
            }

            // Skipped when every radius is 0, which leaves square corners. Corners without their
            // own radius take the shared one.
            if (radius + radiusLB + radiusLT + radiusRB + radiusRT > 0) {
                val rLT = (if (radiusLT > 0) radiusLT else radius).toFloat()
                val rRT = (if (radiusRT > 0) radiusRT else radius).toFloat()
                val rRB = (if (radiusRB > 0) radiusRB else radius).toFloat()
                val rLB = (if (radiusLB > 0) radiusLB else radius).toFloat()
                // cornerRadii takes x and y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. Example: radius 8px and radiusLT 16px give [16,16,8,8,8,8,8,8].
                drawable.cornerRadii = floatArrayOf(
                    rLT, rLT,
                    rRT, rRT,
                    rRB, rRB,
                    rLB, rLB
                )
            }
        } else {  // rectangle
            // 矩形
            drawable.setColor(backgroundColor)

            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor)
            }

            // Same corner rule as the gradient branch: the sum test, then a per-corner value wins
            // over the shared radius.
            if (radius + radiusLB + radiusLT + radiusRB + radiusRT > 0) {
                val rLT = (if (radiusLT > 0) radiusLT else radius).toFloat()
                val rRT = (if (radiusRT > 0) radiusRT else radius).toFloat()
                val rRB = (if (radiusRB > 0) radiusRB else radius).toFloat()
                val rLB = (if (radiusLB > 0) radiusLB else radius).toFloat()
                drawable.cornerRadii = floatArrayOf(
                    rLT, rLT,
                    rRT, rRT,
                    rRB, rRB,
                    rLB, rLB
                )
            }
        }

        background = drawable
        // The TypedArray is recycled only after every attribute, including the gradient ones, has
        // been read.
        ta.recycle()
    }

    /**
     * Two-argument constructor used for XML inflation, with no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
}
