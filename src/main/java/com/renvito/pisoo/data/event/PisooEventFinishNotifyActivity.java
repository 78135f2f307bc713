/*
 * Asks the incoming-call screen to close.
 */
package com.renvito.pisoo.data.event;

public class PisooEventFinishNotifyActivity {
}
