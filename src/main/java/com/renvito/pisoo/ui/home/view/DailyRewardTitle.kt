/*
 * Draws outlined text by pairing this view with a second TextView built from the same attributes,
 * so it shares the text size and font. Its paint strokes the glyphs in the outline color. Each
 * pass keeps the pair in step: measure copies the text and uses the same specs, layout gives the
 * same bounds, and draw paints the stroke first so the normal fill sits on top. Stroke width and
 * color come from layout attributes, falling back to 12 px and a fixed color.
 */
package com.renvito.pisoo.ui.home.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renvito.pisoo.R

class DailyRewardTitle(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    // Second text view drawn underneath the text to render its outline
    private val strokeView = TextView(context, attrs)

    private var strokeWidth = 12
    private var strokeColor = Color.parseColor("#E53EC8")

    init {
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DailyRewardTitle)
            strokeColor = typedArray.getColor(R.styleable.DailyRewardTitle_strokeColor, strokeColor)
            // getDimensionPixelSize turns a dp or sp value into whole pixels; the fallback of 12
            // is already in pixels.
            strokeWidth =
                typedArray.getDimensionPixelSize(R.styleable.DailyRewardTitle_strokeWidth, strokeWidth)

            typedArray.recycle()
        }

        applyStroke()
    }


    fun applyStroke() {
        strokeView.paint.apply {
            this.strokeWidth = this@DailyRewardTitle.strokeWidth.toFloat()
            style = Paint.Style.STROKE
        }
        strokeView.setTextColor(strokeColor)
        // Gravity is copied only when this runs, so a later gravity change on the title needs
        // another call to applyStroke.
        strokeView.gravity = this.gravity
    }

    override fun onDraw(canvas: Canvas) {
        strokeView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Copies the text only when it has changed, and requests a redraw so the outline follows
        // new text.
        if (strokeView.text == null || strokeView.text != this.text) {
            strokeView.text = this.text
            postInvalidate()
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        strokeView.layoutParams = params
    }
}
