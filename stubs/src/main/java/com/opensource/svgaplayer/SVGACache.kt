/*
 * Stand-in for SVGAPlayer-Android's SVGACache: the cache keys of the animations decoded so far
 * (kept in memory; the stand-in parser writes no files).
 */
package com.opensource.svgaplayer

import java.net.URL
import java.security.MessageDigest

object SVGACache {
    private val cachedKeys = HashSet<String>()

    fun buildCacheKey(url: URL): String = buildCacheKey(url.toString())

    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

    @Synchronized
    fun isCached(cacheKey: String): Boolean = cacheKey in cachedKeys

    @Synchronized
    internal fun markCached(cacheKey: String) {
        cachedKeys.add(cacheKey)
    }
}
