/*
 * A gift sent during a call, shown in the gift ribbon: the gift, how many, and who sent it.
 * Repeated sends of one gift by one user add up in one ribbon.
 */
package com.renvito.pisoo.data;

public class SendingGift {

    public Gift gift;
    public int quantity;
    public long from_uid;
    public String from_nick_name;
    public String from_avatar_url;

    public String fromNickName() {
        return from_nick_name;
    }

    public String fromAvatarUrl() {
        return from_avatar_url;
    }

    public boolean isFromSamePersonAndSameGift(SendingGift other) {
        return other != null && other.from_uid == from_uid && gift != null && other.gift != null
                && other.gift.id == gift.id;
    }
}
