/*
 * Posted when a VIP purchase has gone through.
 */
package com.renvito.pisoo.data.event;

public class PisooEventVIPSuccess {
}
