/*
 * Stand-in for SVGAPlayer-Android's SVGAVideoEntity: a decoded animation. The stand-in decodes
 * nothing, so it has no frames.
 */
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor() {
    val frames: Int = 0
}
