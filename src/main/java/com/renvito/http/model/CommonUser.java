/*
 * The user as the login and user-info answers carry it (CommonLoginData.user); the app copies it
 * into its own User.
 */
package com.renvito.http.model;

public class CommonUser {
    private long uid;
    private String nick_name;
    private String avatar_url;
    private int status;

    public long getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getStatus() {
        return status;
    }
}
