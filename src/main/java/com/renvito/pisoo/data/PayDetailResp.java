/*
 * The server's current version of a purchase option.
 */
package com.renvito.pisoo.data;

public class PayDetailResp {

    public CoinChargeData option;
}
