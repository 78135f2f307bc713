/*
 * The daily sign-in card: its days, whether today's reward waits (rewardful), whether the package
 * is bought (paid), its purchase option and prices.
 */
package com.renvito.pisoo.data;

public class SignInListData {

    public java.util.List<SignInItem> item_list;
    public boolean rewardful;
    public boolean paid;
    public CoinChargeData option;
    public String oPrice;
    public String price;

    /** The day to scroll to: the first day not yet signed, else the last day. */
    public int focusIndex() {
        if (item_list == null || item_list.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < item_list.size(); i++) {
            if (!item_list.get(i).signed) {
                return i;
            }
        }
        return item_list.size() - 1;
    }
}
