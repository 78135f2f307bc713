/*
 * Carries one channel's sync result: added, updated and deleted snaps.
 */
package com.renvito.pisoo.socket.model

import com.renvito.pisoo.data.Snap

class ChannelSyncDone(val spaceId: Long, val channelId: Long, val addList: List<Snap>, val updateList: List<Snap>, val deleteList: MutableList<Long>) {


}
