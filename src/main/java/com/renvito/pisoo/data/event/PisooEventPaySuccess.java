/*
 * Posted when a payment has been confirmed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventPaySuccess {
}
