/*
 * Stand-in for the Agora RTC SDK's Constants (io.agora.rtc, full-sdk 3.x): the values the app
 * names.
 */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}
