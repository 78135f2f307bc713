/*
 * Posted when the user's profile pictures have changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventUserPicsUpdate {
}
