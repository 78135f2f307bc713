/*
 * Posted when snaps from the socket have been stored in the chat database: the ones new here, the
 * ones that replaced a stored snap, and the ones deleted. Each list is read per chat box.
 */
package com.renvito.pisoo.socket.model

import com.renvito.pisoo.data.Snap

class SnapSyncDone(private val adds: List<Snap>, private val updates: List<Snap>, private val deletes: List<Snap>) {

    fun getAddList(chatboxId: Long): List<Snap> = adds.filter { it.chatbox_id == chatboxId }

    fun getUpdateList(chatboxId: Long): List<Snap> = updates.filter { it.chatbox_id == chatboxId }

    fun getDeleteList(chatboxId: Long): List<Snap> = deletes.filter { it.chatbox_id == chatboxId }
}
