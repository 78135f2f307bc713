/*
 * Posted when a snap sync has finished: the snaps it added, updated and deleted, over all chat
 * boxes. Each screen takes the ones of its own chat box.
 */
package com.renvito.pisoo.socket.model

import com.renvito.pisoo.data.Snap

class SnapSyncDone(val addList: List<Snap>, val updateList: List<Snap>, val deleteList: List<Snap>) {

    fun getAddList(chatboxId: Long): List<Snap> = addList.filter { it.chatbox_id == chatboxId }

    fun getUpdateList(chatboxId: Long): List<Snap> = updateList.filter { it.chatbox_id == chatboxId }

    fun getDeleteList(chatboxId: Long): List<Snap> = deleteList.filter { it.chatbox_id == chatboxId }
}
