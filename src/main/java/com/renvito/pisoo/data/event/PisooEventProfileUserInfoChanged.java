/*
 * Posted when the signed-in user's profile has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventProfileUserInfoChanged {
}
