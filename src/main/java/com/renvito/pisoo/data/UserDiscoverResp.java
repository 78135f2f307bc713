/*
 * A user's discover page: the user and the pictures and videos it shows.
 */
package com.renvito.pisoo.data;

public class UserDiscoverResp {

    public DiscoverDetail discover_detail;

    public static class DiscoverDetail {
        public User user;
        public java.util.List<UserProfileMedia> pic_video_list;
    }
}
