/*
 * The purchase options by place: the recharge popup, the VIP screen and the common list.
 */
package com.renvito.pisoo.data;

public class AllPayOptions {

    public java.util.List<CoinChargeData> popup;
    public java.util.List<CoinChargeData> vip;
    public java.util.List<CoinChargeData> common;

    public java.util.List<CoinChargeData> getPopup() {
        return popup;
    }

    public java.util.List<CoinChargeData> getVip() {
        return vip;
    }

    public java.util.List<CoinChargeData> getCommon() {
        return common;
    }
}
