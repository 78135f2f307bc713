/*
 * The answer to a call check: the callee's price per minute.
 */
package com.renvito.pisoo.data;

public class CheckCallRsp {

    public long chatPrice;
}
