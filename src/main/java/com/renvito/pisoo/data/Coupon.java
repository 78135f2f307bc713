/*
 * A coupon of the user's. A chat-call experience card (type TYPE_CHAT_CALL_CARD) gives a free call
 * worth diamond_amount; status 0 waits to be claimed, 1 is claimed and usable, 2 used. expire_time
 * is in ms, 0 for never.
 */
package com.renvito.pisoo.data;

public class Coupon {

    public long id;
    public int type;
    public int status;
    public int diamond_amount;
    public long expire_time;

    public static final int TYPE_CHAT_CALL_CARD = 1;

    boolean isExperienceCardIn(int wantedStatus, long now) {
        return type == TYPE_CHAT_CALL_CARD && status == wantedStatus && (expire_time == 0 || expire_time > now);
    }
}
