/*
 * The extra part of a user's profile: age and country, and the online state the server last
 * reported.
 */
package com.renvito.pisoo.data;

public class UserExtend {

    public Profile profile;
    public OnlineStatus online_status;

    public static class Profile {
        public int age;
        public ProfileRegion country_region;
    }
}
