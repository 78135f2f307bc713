/*
 * Posted when a chat's snaps have been cleared by a sync.
 */
package com.renvito.pisoo.socket.model

class SnapClearSyncDone
