/*
 * The video quality a call asks the server for (ChatCallReq.quality); 0 leaves it to the server.
 */
package engine

object EngineConfig {

    private const val DEFAULT_QUALITY = 0

    @JvmStatic
    fun currentQuality(): Int = DEFAULT_QUALITY
}
