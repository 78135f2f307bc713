/*
 * Posted when the snaps of a cleared chat box have been taken out of the chat database.
 */
package com.renvito.pisoo.socket.model

class SnapClearSyncDone
