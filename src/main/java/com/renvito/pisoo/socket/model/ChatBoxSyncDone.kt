/*
 * Posted when a chat-box sync has been stored in the chat database.
 */
package com.renvito.pisoo.socket.model

class ChatBoxSyncDone
