/*
 * Asks the call screen to end the call.
 */
package com.renvito.pisoo.data.event;

public class PisooEventFinishCall {
}
