/*
 * Stand-in for SVGAPlayer-Android's SVGAVideoEntity: a decoded animation. The stand-in decodes
 * nothing, so an entity is empty.
 */
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor()
