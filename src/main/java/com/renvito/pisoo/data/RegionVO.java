/*
 * A region tab of the discover screen; isVipOnly regions are for VIP users. Passed in the "region"
 * argument.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionVO implements Parcelable {

    public static final Creator<RegionVO> CREATOR = JsonParcels.creator(RegionVO.class);

    public String name;
    public String region_code;
    public boolean vip_only;

    public boolean isVipOnly() {
        return vip_only;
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
