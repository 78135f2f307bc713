/*
 * Posted when the server says that a newer app version is required.
 */
package com.renvito.pisoo.data.event;

public class PisooEventAppUpdate {
}
