/*
 * Posted when the user has followed or unfollowed someone.
 */
package com.renvito.pisoo.data.event;

public class PisooEventProfileFollowedChanged {
}
