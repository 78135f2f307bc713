/*
 * The JSON body of a gift sent in a chat (type 8): the gift and its display data, to whom and how
 * many.
 */
package com.renvito.pisoo.data;

public class ChatGiftSnap {

    public int type;
    public long gift_id;
    public long to_uid;
    public int count;
    public long min_duration;
    public long max_duration;
    public String name;
    public String icon;
    public int animation_type;
    public String animation_url;
    public int price;
    public int value;

    public ChatGiftSnap(int type, long gift_id, long to_uid, int count, long min_duration, long max_duration,
            String name, String icon, int animation_type, String animation_url, int price, int value) {
        this.type = type;
        this.gift_id = gift_id;
        this.to_uid = to_uid;
        this.count = count;
        this.min_duration = min_duration;
        this.max_duration = max_duration;
        this.name = name;
        this.icon = icon;
        this.animation_type = animation_type;
        this.animation_url = animation_url;
        this.price = price;
        this.value = value;
    }
}
