/*
 * A payment method; no caller reads its members yet.
 */
package com.renvito.pisoo.data;

public class PayMode {
}
