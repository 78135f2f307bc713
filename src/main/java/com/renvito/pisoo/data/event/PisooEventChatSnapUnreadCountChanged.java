/*
 * Posted when a chat's unread count has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventChatSnapUnreadCountChanged {
}
