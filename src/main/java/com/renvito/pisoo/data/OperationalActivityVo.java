/*
 * The running promotion: a lottery or a first-charge offer.
 */
package com.renvito.pisoo.data;

public class OperationalActivityVo {

    public LotteryActivityVO lottery;
    public FirstChargeActivityVO first_charge;

    public boolean isLottery() {
        return lottery != null;
    }

    public boolean isFirstCharge() {
        return first_charge != null;
    }
}
