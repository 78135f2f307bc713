/*
 * Tells the chat list that an activity notice changed it and must be reloaded.
 */
package com.renvito.pisoo.socket.model

class ActivityNotifyEvent
