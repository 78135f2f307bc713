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
    private String ucode;
    private long vipExpireTime;
    private float balance;
    private int no_disturb;
    private String region_code;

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

    public String getUcode() {
        return ucode;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public float getBalance() {
        return balance;
    }

    public int getNo_disturb() {
        return no_disturb;
    }

    public String getRegion_code() {
        return region_code;
    }
}
