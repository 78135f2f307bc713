/*
 * Posted when the count of free messages has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventIMFreeUpdate {
}
