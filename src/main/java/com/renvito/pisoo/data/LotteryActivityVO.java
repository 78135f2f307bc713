/*
 * A lottery: its prizes, the user's draws (draw_number in all, draw_number_remain left), prizes
 * already won and not yet shown, the purchase that joins it, and how long (ms) its float stays
 * before the user joins.
 */
package com.renvito.pisoo.data;

public class LotteryActivityVO {

    public long id;
    public boolean participated;
    public long remainDisplayTime;
    public int draw_number;
    public int draw_number_remain;
    public java.util.List<LotteryPrizeItem> items;
    public java.util.List<LotteryUserResultVO> won_items;
    public CoinChargeData payment_option_vo;
}
