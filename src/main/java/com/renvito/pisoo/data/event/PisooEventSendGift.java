/*
 * Posted when a gift is picked in the gift panel.
 */
package com.renvito.pisoo.data.event;

import com.renvito.pisoo.data.Gift;

public class PisooEventSendGift {
    public final Gift gift;

    public PisooEventSendGift(Gift gift) {
        this.gift = gift;
    }
}
