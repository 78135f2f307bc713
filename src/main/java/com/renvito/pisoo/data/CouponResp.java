/*
 * The user's coupons.
 */
package com.renvito.pisoo.data;

public class CouponResp {

    public java.util.List<Coupon> coupons;

    /** An experience card that waits to be claimed, or null. */
    public Coupon availableExperienceCard() {
        if (coupons == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (Coupon coupon : coupons) {
            if (coupon != null && coupon.isExperienceCardIn(0, now)) {
                return coupon;
            }
        }
        return null;
    }

    /** Whether a claimed experience card makes the next call free. */
    public boolean hasChatCallExperienceCard() {
        if (coupons == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (Coupon coupon : coupons) {
            if (coupon != null && coupon.isExperienceCardIn(1, now)) {
                return true;
            }
        }
        return false;
    }
}
