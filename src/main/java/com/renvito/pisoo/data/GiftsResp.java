/*
 * The gift list of /live/gifts: the gift types, each with its gifts.
 */
package com.renvito.pisoo.data;

import java.util.List;

public class GiftsResp {
    public List<GiftType> gift_types;
}
