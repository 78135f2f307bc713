/*
 * A draw the user won: which prize.
 */
package com.renvito.pisoo.data;

public class LotteryUserResultVO {

    public long id;
    public long won_lottery_item_id;
}
