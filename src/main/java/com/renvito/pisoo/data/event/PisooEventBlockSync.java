/*
 * Posted when the block list has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventBlockSync {
}
