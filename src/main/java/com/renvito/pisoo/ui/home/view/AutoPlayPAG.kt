/*
 * Shows a PAG animation from the app's assets, named by a layout attribute, sets it to repeat, and
 * starts playing it once the view is attached to a window.
 */
package com.renvito.pisoo.ui.home.view

import android.content.Context
import android.util.AttributeSet
import com.renvito.pisoo.R
import org.libpag.PAGFile
import org.libpag.PAGImageView

class AutoPlayPAG(
    context: Context, attrs: AttributeSet?
) : PAGImageView(context, attrs) {

    init {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayPAG)
        val pagFileName = typedArray.getString(R.styleable.AutoPlayPAG_assetsPagName)
        pagFileName?.let {
            // Adds the extension only when it is missing: "coin" becomes "coin.pag", while
            // "coin.pag" is used as is.
            val pagFileNameWithExtension =
                if (!pagFileName.endsWith(".pag")) "$pagFileName.pag" else pagFileName
            val pagFile = PAGFile.Load(context.assets, pagFileNameWithExtension)
            setComposition(pagFile)
        }
        // The attributes are released even when no file name was given, because recycle sits
        // outside the let block.
        typedArray.recycle()

        // Loop the animation forever
        setRepeatCount(-1)

    }

    private fun playPag(pagImageView: AutoPlayPAG) {
        pagImageView.play()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting delays play() until the queued message runs after attaching has finished,
        // instead of calling it during the attach pass.
        post {
            playPag(this@AutoPlayPAG)
        }
    }
}
