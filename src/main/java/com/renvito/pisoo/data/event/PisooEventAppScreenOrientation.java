/*
 * Posted when the device turns from one quarter to another.
 */
package com.renvito.pisoo.data.event;

public class PisooEventAppScreenOrientation {
    public final Degree oldDegree;
    public final Degree newDegree;

    public PisooEventAppScreenOrientation(Degree oldDegree, Degree newDegree) {
        this.oldDegree = oldDegree;
        this.newDegree = newDegree;
    }

    /** The four quarters the screen can face. */
    public enum Degree {
        DEGREE_0(0), DEGREE_90(90), DEGREE_180(180), DEGREE_270(270);

        public final int value;

        Degree(int value) {
            this.value = value;
        }

        /** The quarter of an angle in degrees, any multiple of 360 apart; angles between quarters round down. */
        public static Degree get(int degree) {
            int normal = ((degree % 360) + 360) % 360;
            return values()[normal / 90];
        }
    }
}
