/*
 * Stand-in for Qiniu's upload SDK FixedZone: the region the app picks.
 */
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zoneAs0 = new FixedZone();

    private FixedZone() {
    }
}
