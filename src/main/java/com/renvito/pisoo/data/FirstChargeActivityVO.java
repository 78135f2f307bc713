/*
 * The first-charge offer. Its countdown runs to the end of the local day.
 */
package com.renvito.pisoo.data;

import java.util.Calendar;

public class FirstChargeActivityVO {

    /** Milliseconds left until the offer's day ends (local midnight). */
    public static long getCountDownDuration() {
        Calendar end = Calendar.getInstance();
        long now = end.getTimeInMillis();
        end.add(Calendar.DAY_OF_YEAR, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return end.getTimeInMillis() - now;
    }
}
