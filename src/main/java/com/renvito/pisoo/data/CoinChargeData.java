/*
 * A purchase option: coins (type 1), VIP (type 2) or the sign-in package (type 3). convertHead,
 * convertUnit and convertPrice are the server's display strings, convertOriginPrice the price
 * before discount; google_prod_id names the store product. Passed in the "data" extra.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class CoinChargeData implements Parcelable {

    public static final Creator<CoinChargeData> CREATOR = JsonParcels.creator(CoinChargeData.class);

    public long id;
    public int type;
    public String name;
    public String pay_name;
    public String tips;
    public float value;
    public long chargeValue;
    public long extra_value;
    public int discount;
    public boolean best_offer;
    public boolean first_charge;
    public String convertHead;
    public String convertUnit;
    public String convertPrice;
    public String convertOriginPrice;
    public String google_prod_id;
    public java.util.List<PayModePrice> pay_mode_prices;

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public static final int TYPE_COIN = 1;
    public static final int TYPE_VIP = 2;
    public static final int TYPE_CHECK_IN = 3;

    public boolean isVip() {
        return type == TYPE_VIP;
    }

    public boolean isCheckInType() {
        return type == TYPE_CHECK_IN;
    }

    public boolean isFirstCharge() {
        return first_charge;
    }

    public boolean isBestOffer() {
        return best_offer;
    }

    public boolean showDiscount() {
        return discount > 0;
    }

    /** The discount as the badge shows it: 30 gives "30%". */
    public String getDiscountStr() {
        return discount + "%";
    }

    /** The name on the pay screen, the option's name when the server gives none. */
    public String getPayName() {
        return pay_name == null || pay_name.isEmpty() ? name : pay_name;
    }

    /** Hands the price to show to the callback. */
    public void getGoogleProduct(Function1<String, Unit> callback) {
        callback.invoke(convertPrice);
    }

    /** Hands the price before and after discount to the callback; without a price before discount, the price itself. */
    public void getGoogleProduct2(Function2<String, String, Unit> callback) {
        String price = convertPrice == null ? "" : convertPrice;
        callback.invoke(convertOriginPrice == null ? price : convertOriginPrice, price);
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
