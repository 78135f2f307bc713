/*
 * A cell of the lottery board: a prize the server lists (rank places it on the board), or one of
 * the board's own cells, the start button (TYPE_LOCAL_START) and an empty place (TYPE_LOCAL_EMPTY).
 */
package com.renvito.pisoo.data

class LotteryPrizeItem(
    var id: Long = 0,
    var rank: Int = 0,
    var type: Int = 0,
    var title: String? = null,
    var img_url: String? = null,
    var desc: String? = null,
    var quantity: Int = 0,
) {
    companion object {
        const val TYPE_PRIZE_FREE_CALL = 3
        const val TYPE_LOCAL_START = -1
        const val TYPE_LOCAL_EMPTY = -2
    }
}
