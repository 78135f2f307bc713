/*
 * A gift a user can send: price and value in coins, its icon and animation (animation_type 1
 * middle, 2 big), shown for min_duration to max_duration ms. selected marks it in the gift panel.
 * Passed in the "gift" extra.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Gift implements Parcelable {

    public static final Creator<Gift> CREATOR = JsonParcels.creator(Gift.class);

    public long id;
    public String name;
    public String icon;
    public int price;
    public int value;
    public long min_duration;
    public long max_duration;
    public int animation_type;
    public String animation_url;
    public boolean selected;

    public String getAnimation_url() {
        return animation_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }
}
