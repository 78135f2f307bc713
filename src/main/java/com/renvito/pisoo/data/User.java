/*
 * A user: the signed-in account, a profile from the server (through Gson, snake_case names), and a
 * row of the USER table (see UserDao) keyed by uid. Only uid, ucode, names, avatar, birthday,
 * signature, relation and gender are stored; relation bit 2 marks a stored contact. VIP lasts
 * until vipExpireTime (milliseconds).
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelling goes through JsonParcels in both directions: writeToParcel hands the whole object to
 * JsonParcels.write, and CREATOR comes from JsonParcels.creator for this class, so neither side
 * lists fields by hand.
 */
public class User implements Parcelable {

    public static final Creator<User> CREATOR = JsonParcels.creator(User.class);

    private long uid;
    private String ucode;
    private String nick_name;
    private String display_name;
    private String avatar_url;
    private long avatar_id;
    private String birthday;
    private String signature;
    private int relation;
    /**
     * Only the value 1 counts as male in isMale; 0, 2 or any other value reads as not male.
     */
    private int gender;
    private int status;
    private String mobile;
    private String cover_url;
    private String constellation;
    private String area;
    private long topic_count;
    private long circle_count;
    private long follow_count;
    private long follower_count;
    private boolean has_pwd;
    /**
     * Kept as the server's raw int; isNoDisturb treats only 1 as on, so a value such as 2 counts
     * as off.
     */
    private int no_disturb;
    private String region_code;
    private int chat_price;
    /**
     * Absolute time in milliseconds, compared with System.currentTimeMillis; the default 0 lies in
     * the past, so a user whose expiry was never set is not VIP.
     */
    private long vipExpireTime;
    private float balance;
    /**
     * Read by isBuddyOfMe, where any positive value means the signed-in user follows this one, and
     * 0 or a negative value means not.
     */
    private int follow;
    /**
     * May be null, as may its profile; getAge and getCountry check both levels before reading.
     */
    private UserExtend extend;
    /**
     * A field separate from extend.online_status; its getter and setter touch only this one.
     */
    private OnlineStatus onlineStatus;

    public User() {
    }

    /** The app's user made from the one a login or user-info answer carries. */
    public User(com.renvito.http.model.CommonUser user) {
        // Only these eleven fields are copied; display_name, signature, relation, follow and
        // extend keep their defaults. As a result, getDisplayNameOrNickName falls back to
        // nick_name and getAge returns 0 for a user built this way.
        this.uid = user.getUid();
        this.nick_name = user.getNick_name();
        this.avatar_url = user.getAvatar_url();
        this.status = user.getStatus();
        this.ucode = user.getUcode();
        this.vipExpireTime = user.getVipExpireTime();
        this.balance = user.getBalance();
        this.no_disturb = user.getNo_disturb();
        this.gender = user.getGender();
        this.birthday = user.getBirthday();
        this.region_code = user.getRegion_code();
    }

    /** VIP while the expiry time lies ahead. */
    public boolean isVip() {
        // The comparison is strict: an expiry equal to the current millisecond already counts as
        // not VIP.
        return vipExpireTime > System.currentTimeMillis();
    }

    public boolean isMale() {
        return gender == 1;
    }

    /** Whether the signed-in user follows this one. */
    public boolean isBuddyOfMe() {
        // For example, follow 1 gives true, while 0 or -1 gives false.
        return follow > 0;
    }

    /** The name the signed-in user gave this one, else the user's own nickname. */
    public String getDisplayNameOrNickName() {
        // An empty display_name falls back just as null does; if nick_name is also null, the
        // result is null.
        return TextUtils.isEmpty(display_name) ? nick_name : display_name;
    }

    /** The numeric user code, 0 when it is missing or not a number. */
    public int getUcodeInt() {
        // Surrounding spaces are trimmed first, so " 0042 " gives 42.
        try {
            return ucode == null ? 0 : Integer.parseInt(ucode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getAge() {
        // Returns 0 when extend or its profile is absent, the same value as a stated age of 0.
        return extend == null || extend.profile == null ? 0 : extend.profile.age;
    }

    public ProfileRegion getCountry() {
        // Null when extend or its profile is absent, as well as when the server sent no country.
        return extend == null || extend.profile == null ? null : extend.profile.country_region;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public long getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(long avatar_id) {
        this.avatar_id = avatar_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(long topic_count) {
        this.topic_count = topic_count;
    }

    public long getCircle_count() {
        return circle_count;
    }

    public void setCircle_count(long circle_count) {
        this.circle_count = circle_count;
    }

    public long getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    /** no_disturb 1: calls to this user are held back. */
    public boolean isNoDisturb() {
        return no_disturb == 1;
    }

    /**
     * Takes the raw int rather than a boolean, so a caller can store any value the server uses.
     */
    public void setNoDisturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public String getRegionCode() {
        return region_code;
    }

    /**
     * Writes the snake_case field region_code, so Gson and this setter share one field.
     */
    public void setRegionCode(String regionCode) {
        this.region_code = regionCode;
    }

    public int getChatPrice() {
        return chat_price;
    }

    public void setChat_price(int chat_price) {
        this.chat_price = chat_price;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public UserExtend getExtend() {
        return extend;
    }

    public void setExtend(UserExtend extend) {
        this.extend = extend;
    }

    public OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(OnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; the same content is written whatever the parcel is for.
        JsonParcels.write(dest, this);
    }
}
