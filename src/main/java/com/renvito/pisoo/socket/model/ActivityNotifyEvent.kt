/*
 * Posted when the server announces an activity that the messages list shows.
 */
package com.renvito.pisoo.socket.model

class ActivityNotifyEvent
