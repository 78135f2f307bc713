/*
 * Asks for the VIP purchase screen.
 */
package com.renvito.pisoo.data.event;

public class PisooEventGetVipRecharge {
}
