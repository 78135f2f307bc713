/*
 * Draws a bitmap tiled along one axis and shifts it by a fraction of a pixel per tick, so it
 * scrolls endlessly behind the layout's children. Styled attributes set the speed, direction,
 * source image, auto-start and a mask color. onSizeChanged builds the scaled tile once the view
 * has a size, and setSourceBitmap or setScrollOrientation rebuild it later. Scrolling is a loop:
 * scrollRunnable moves offset and invalidates, and onDraw posts the runnable again while running
 * is true. offset stays between zero and minus one tile length, so the first tile and copyCount
 * copies behind it keep covering the view.
 */
package com.renvito.pisoo.ui.login.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvito.pisoo.R

/**
 * 无限滚动循环
 */
class LoginscrollLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Values of the scrollOrientation attribute. The two vertical ones scale the tile to the view
     * width; the two horizontal ones scale it to the view height.
     */
    companion object {
        const val SCROLL_ORIENTATION_TOP_TO_BOTTOM = 0
        const val SCROLL_ORIENTATION_BOTTOM_TO_TOP = 1
        const val SCROLL_ORIENTATION_LEFT_TO_RIGHT = 2
        const val SCROLL_ORIENTATION_RIGHT_TO_LEFT = 3
    }

    //滚动偏移量
    private var offset = 0f

    //滚动附加图片数量
    private var copyCount = 0

    //控制滚动，用来停止与开启
    private var running = false

    //滚动方向
    private var orientation = 0

    //遮罩颜色
    private var maskColor = 0

    //源图，只接收bitmapDrawable
    private var srcDrawable: Drawable? = null

    //缩放后的图片
    private var scaledBitmap: Bitmap? = null

    //画笔
    private lateinit var mPaint: Paint

    /**
     * Shared by every tile in onDraw and reset before each translation, so positions never add up.
     */
    private lateinit var mMatrix: Matrix

    //滚动速度，speed = 0.5*level
    private var speed = 0.5f


    /**
     * 滚动runnable,每5ms移动 speed 个像素
     *
     */
    private val scrollRunnable = Runnable {
        // isHorizontal is true for the vertical orientations, so this branch wraps on tile height
        // and the other on tile width. Example: with a tile height of 1600 and a speed of 1.5,
        // offset goes 0, -1.5, -3 and so on. Once it reaches -1600 it resets to 0, and this tick
        // leaves it at -1.5.
        if(isHorizontal()) {
            //垂直滚动
            if(scaledBitmap!!.height + offset <= 0) {
                offset = 0f
            }
        } else {
            //水平滚动
            if(scaledBitmap!!.width + offset <= 0) {
                offset = 0f
            }
        }
        offset -= speed
        invalidate()
    }

    init {
        initAttributes(context, attrs, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LoginScrollLayout, defStyle, 0)
        // The default level of 3 gives a speed of 0.5 × 3 = 1.5 pixels per tick.
        val level = a.getInteger(R.styleable.LoginScrollLayout_speed, 3)
        orientation = a.getInteger(R.styleable.LoginScrollLayout_scrollOrientation, 0)
        speed *= level.toFloat()
        srcDrawable = a.getDrawable(R.styleable.LoginScrollLayout_src_image)
        // When true, nothing is posted here. The first tick is posted by onDraw once onSizeChanged
        // has built a tile, so scrolling starts by itself.
        running = a.getBoolean(R.styleable.LoginScrollLayout_isScroll, true)
        maskColor = a.getColor(R.styleable.LoginScrollLayout_maskLayerColor, 0)
        //释放资源
        a.recycle()
        //需要调用才能执行onDraw()方法
        setWillNotDraw(false)
        mPaint = Paint()
        mMatrix = Matrix()
    }

    /**
     * 将原图图片大小的bitmap缩放到layout的大小
     */
    private fun scaleToLayout(b: Bitmap): Bitmap {
        val srcWidth = b.width
        val srcHeight = b.height
        val scaleWidth: Int
        val scaleHeight: Int
        // For vertical scrolling the tile width is fixed to the view width, and for horizontal
        // scrolling the height is fixed; the aspect ratio is kept either way. Example: a 500×800
        // source in a 1000-pixel-wide view becomes 1000×1600. Integer division truncates, and a
        // zero measured size is rejected by createScaledBitmap, so the view must be measured
        // first.
        if(isHorizontal()) {
            scaleWidth = measuredWidth
            scaleHeight = scaleWidth * srcHeight / srcWidth
        } else {
            scaleHeight = measuredHeight
            scaleWidth = scaleHeight * srcWidth / srcHeight
        }
        return Bitmap.createScaledBitmap(b, scaleWidth, scaleHeight, true)
    }

    /**
     * True for TOP_TO_BOTTOM and BOTTOM_TO_TOP; callers use it to pick height as the scrolling
     * extent.
     */
    private fun isHorizontal(): Boolean {
        return orientation == SCROLL_ORIENTATION_TOP_TO_BOTTOM || orientation == SCROLL_ORIENTATION_BOTTOM_TO_TOP
    }

    //配置控件，可以重复调用来设置不同图片
    fun setSourceBitmap(srcBitmap: Bitmap, forceCopy: Boolean = true) {
        // Scrolling pauses while the tile is replaced and resumes afterwards only if it was
        // running before.
        val bShouldStartAgain = running
        if(bShouldStartAgain) {
            stopScroll()
        }
        var bitmap = srcBitmap
        srcDrawable = BitmapDrawable(resources, srcBitmap)
        // Copies into RGB_565, which has no alpha, unless the bitmap is already in that format or
        // forceCopy is false.
        if(forceCopy && srcBitmap.getConfig() !== Bitmap.Config.RGB_565) {
            //强制拷贝，并将原bitmap转换为RGB_565格式，减少内存使用
            bitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true)
        }
        scaledBitmap = scaleToLayout(bitmap)
        // Enough copies behind the first tile to cover the view while the first one slides out.
        // Example: a view height of 1920 and a tile height of 1600 give 1920 / 1600 + 1 = 2.
        copyCount =
            (if(isHorizontal()) measuredHeight else measuredWidth) / (if(isHorizontal()) scaledBitmap!!.height else scaledBitmap!!.width) + 1
        if(!srcBitmap.isRecycled()) {
            srcBitmap.isRecycled()
            System.gc()
        }
        if(!bitmap.isRecycled()) {
            bitmap.isRecycled()
            System.gc()
        }
        if(bShouldStartAgain) {
            startScroll()
        }
    }

    /**
     * 开启滚动
     */
    fun startScroll() {
        // Returns without posting when a tile exists and the loop is already running, so two
        // runnables are never queued. Posting needs the view to be attached so that handler is
        // available.
        if((scaledBitmap != null) && running) {
            return
        }
        running = true
        if(scaledBitmap != null) {
            handler.postDelayed(scrollRunnable, 5)
        }
    }

    /**
     * 关闭滚动
     */
    fun stopScroll() {
        if(!running) {
            return
        }
        running = false
        // Removing the queued tick and clearing running ends the loop, because onDraw posts again
        // only while running is true.
        handler.removeCallbacks(scrollRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(scaledBitmap == null) {
            return
        }
        // Tile length along the scroll axis: height for the vertical orientations, width
        // otherwise.
        val width = if(isHorizontal()) scaledBitmap!!.height else scaledBitmap!!.width
        //上一个图片左上角已移动到屏幕外，不绘制
        if(offset + width != 0f) {
            //绘制第一个图片
            mMatrix.reset()
            // offset is zero or negative, so the first tile is moved by offset from its edge. The
            // bottom and right variants first anchor it so its far edge meets the far edge of the
            // view.
            when(orientation) {
                SCROLL_ORIENTATION_BOTTOM_TO_TOP -> {
                    mMatrix.postTranslate(
                        0f, measuredHeight - width - offset
                    )
                }

                SCROLL_ORIENTATION_TOP_TO_BOTTOM -> {
                    mMatrix.postTranslate(0f, offset)
                }

                SCROLL_ORIENTATION_RIGHT_TO_LEFT -> {
                    mMatrix.postTranslate(measuredWidth - width - offset, 0f)
                }

                SCROLL_ORIENTATION_LEFT_TO_RIGHT -> {
                    mMatrix.postTranslate(offset, 0f)
                }
            }
            canvas.drawBitmap(scaledBitmap!!, mMatrix, mPaint)
        }

        //绘制另外的图片，在第一个图片的尾部
        if(offset + width < if(isHorizontal()) measuredHeight else measuredWidth) {
            // Copies follow the first tile, one tile length apart. They are drawn only while the
            // first tile's trailing edge, offset + width, is inside the view. Example for
            // TOP_TO_BOTTOM with a 1600 tile, copyCount 2, offset -100 and a 1920 view: 1500 <
            // 1920, so tiles land at -100, 1500 and 3100.
            for(i in 0 until copyCount) {
                mMatrix.reset()
                when(orientation) {
                    SCROLL_ORIENTATION_BOTTOM_TO_TOP -> {
                        mMatrix.postTranslate(
                            0f, measuredHeight - (i + 2) * width - offset
                        )
                    }

                    SCROLL_ORIENTATION_TOP_TO_BOTTOM -> {
                        mMatrix.postTranslate(0f, (i + 1) * width + offset)
                    }

                    SCROLL_ORIENTATION_RIGHT_TO_LEFT -> {
                        mMatrix.postTranslate(
                            measuredWidth - (i + 2) * width - offset, 0f
                        )
                    }

                    SCROLL_ORIENTATION_LEFT_TO_RIGHT -> {
                        mMatrix.postTranslate((i + 1) * width + offset, 0f)
                    }
                }
                canvas.drawBitmap(scaledBitmap!!, mMatrix, mPaint)
            }
        }

        // Painted over the tiles during onDraw, which runs before FrameLayout draws its children,
        // so the children are not masked.
        if(maskColor != Color.TRANSPARENT) {
            canvas.drawColor(maskColor)
        }

        //只滚动再绘制，否则不绘制
        if(running) {
            // Posting from each draw ties the ticks to frames: the runnable invalidates, and that
            // leads back here.
            handler.postDelayed(scrollRunnable, 5)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a BitmapDrawable source on a visible view with a non-zero size is scaled, and only
        // the first time. Later size changes keep the existing tile and copyCount.
        val drawable = srcDrawable ?: return
        if(drawable !is BitmapDrawable) {
            return
        }
        if(visibility === GONE) {
            return
        }
        if(w == 0 || h == 0) {
            return
        }
        if(scaledBitmap == null) {
            // The drawable's bitmap is copied to RGB_565 first, and the copy is what gets scaled.
            val bitmap = drawable.bitmap.copy(Bitmap.Config.RGB_565, true)
            scaledBitmap = scaleToLayout(bitmap)

            when(orientation) {
                SCROLL_ORIENTATION_BOTTOM_TO_TOP, SCROLL_ORIENTATION_TOP_TO_BOTTOM -> copyCount =
                    measuredHeight / scaledBitmap!!.height + 1

                SCROLL_ORIENTATION_RIGHT_TO_LEFT, SCROLL_ORIENTATION_LEFT_TO_RIGHT -> copyCount =
                    measuredWidth / scaledBitmap!!.width + 1
            }
            if(!bitmap.isRecycled()) {
                bitmap.isRecycled()
                System.gc()
            }
        }
    }

    /**
     * 修改滚动方向
     *
     * @param orientation 从 SCROLL_ORIENTATION_* 中选取
     */
    fun setScrollOrientation(orientation: Int) {
        // Offset starts again at zero because the tile length can differ along the new axis.
        offset = 0f
        this.orientation = orientation
        // With no tile yet, only the orientation changes, and onSizeChanged builds the tile later.
        // Otherwise the tile is rebuilt from the drawable's bitmap while that is not recycled, or
        // else from the current scaled tile.
        if(scaledBitmap != null) {
            val drawable = srcDrawable
            if(drawable != null && drawable is BitmapDrawable) {
                val bitmap: Bitmap = drawable.bitmap
                //  是否回收防御
                if(!bitmap.isRecycled()) {
                    setSourceBitmap(bitmap)
                    return
                }
            }
            setSourceBitmap(scaledBitmap!!)
        }
    }
}
