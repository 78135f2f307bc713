/*
 * Posted when users' online states have been synced.
 */
package com.renvito.pisoo.data.event;

public class PisooEventOnlineStatusSync {
}
