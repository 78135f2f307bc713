/*
 * Posted when the chat boxes have been synced with the server.
 */
package com.renvito.pisoo.socket.model

class ChatBoxSyncDone
