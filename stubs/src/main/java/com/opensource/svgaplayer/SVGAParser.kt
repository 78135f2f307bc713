/*
 * Stand-in for SVGAPlayer-Android's SVGAParser (com.opensource.svgaplayer 2.6). There is no SVGA
 * decoder or renderer here: decoding a URL fetches nothing, marks the URL's cache key as cached in
 * SVGACache and hands the completion an empty SVGAVideoEntity.
 */
package com.opensource.svgaplayer

import android.content.Context
import java.net.URL

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<java.io.File>)
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        SVGACache.markCached(SVGACache.buildCacheKey(url))
        callback?.onComplete(SVGAVideoEntity())
    }

    companion object {
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
