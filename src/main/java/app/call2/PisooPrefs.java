/*
 * Static accessors that keep flags, counters, tokens, cached JSON objects and the signed-in user's
 * profile in two SharedPreferences stores taken from the application instance. App preferences
 * hold install, login, session, secret key and profile data. User preferences hold drafts, upload
 * tokens, notification state and pay-order checks. Every setter commits through its own editor
 * with apply(), so a later read in the same process sees the new value while the disk write
 * happens in the background. Structured values go through JsonUtils as JSON strings, and several
 * getters parse, adjust and write those strings back.
 */
package app.call2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.ToastUtils;
import utils.JsonUtils;

import com.renvito.base.BaseApplication;
import core.AppConfig;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.PayCheckOrder;
import com.renvito.pisoo.data.PayCheckOrders;
import com.renvito.pisoo.data.SysNotifyLatestInfo;
import com.renvito.pisoo.data.TicketData;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.UserExtend;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads and writes app-wide and per-user preferences.
 */

public abstract class PisooPrefs {

    /**
     * Returns 0 when no id has been stored; the primitive is autoboxed, so callers always receive
     * a non-null Long.
     */
    public static Long getStartupId() {
        return PisooApplication.getInstance().getAppPreferences().getLong("pisoo_startup_id", 0L);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws a NullPointerException
     * before anything is written.
     */
    public static void setStartupId(Long id) {
        PisooApplication.getInstance().getAppPreferences().edit().putLong("pisoo_startup_id", id).apply();
    }

    /**
     * Defaults to false on a fresh install; the dedicated setter below can only turn it on, and
     * clearUserInfo leaves this key untouched.
     */
    public static boolean isLoggedIn() {
        return PisooApplication.getInstance().getAppPreferences().getBoolean("pisoo_has_login", false);
    }

    public static void setLoggedIn() {
        PisooApplication.getInstance().getAppPreferences().edit().putBoolean("pisoo_has_login", true).apply();
    }


    /**
     * The value is stored exactly as given, with no unit conversion despite the seconds suffix in
     * the key, and reads back as 0 until set.
     */
    public static void setReferrerClickTimestamp(long timestamp) {
        PisooApplication.getInstance().getAppPreferences().edit().putLong("pisoo_referrer_click_timestamp_seconds", timestamp).apply();
    }

    public static long getReferrerClickTimestamp() {
        return PisooApplication.getInstance().getAppPreferences().getLong("pisoo_referrer_click_timestamp_seconds", 0L);
    }

    /**
     * Same storage rule as the referrer click timestamp: written as given, 0 when unset.
     */
    public static void setInstallBeginTimestamp(long timestamp) {
        PisooApplication.getInstance().getAppPreferences().edit().putLong("pisoo_install_begin_timestamp_seconds", timestamp).apply();
    }

    public static long getInstallBeginTimestamp() {
        return PisooApplication.getInstance().getAppPreferences().getLong("pisoo_install_begin_timestamp_seconds", 0L);
    }

    public static void setInstallReferrer(String referrer) {
        PisooApplication.getInstance().getAppPreferences().edit().putString("pisoo_install_referrer", referrer).apply();
    }

    /**
     * Unlike most string getters here, this one defaults to null rather than the empty string, so
     * callers must null-check.
     */
    public static String getInstallReferrer() {
        return PisooApplication.getInstance().getAppPreferences().getString("pisoo_install_referrer", null);
    }

    /**
     * App-level flag; isUploadedAdjustInfo reads false until this is called with true.
     */
    public static void setUploadedAdjustInfo(boolean uploaded) {
        PisooApplication.getInstance().getAppPreferences().edit().putBoolean("pisoo_uploaded_adjust_info", uploaded).apply();
    }

    public static boolean isUploadedAdjustInfo() {
        return PisooApplication.getInstance().getAppPreferences().getBoolean("pisoo_uploaded_adjust_info", false);
    }

    /**
     * Read from the user preferences store rather than the app store, and defaults to the empty
     * string when no draft exists.
     */
    public static String getSystemNotifyImDraft() {
        return PisooApplication.getInstance().getUserPreferences().getString("pisoo_system_notify_im_draft", "");
    }

    public static void setSystemNotifyImDraft(String content) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_system_notify_im_draft", content).apply();
    }

    /**
     * When nothing is stored, the count comes from the placeholder object that
     * getSysNotifyLastInfo builds; the 0 branch covers a null result from JsonUtils.fromJson.
     */
    public static int getUnreadSysNotifyCount() {
        SysNotifyLatestInfo sysNotifyLatestInfo = getSysNotifyLastInfo();
        if (sysNotifyLatestInfo != null) {
            return sysNotifyLatestInfo.getUnread_count();
        } else {
            return 0;
        }
    }

    public static void markSysNotifyRead() {
        // Uses the no-notify string as the default, so an absent key compares equal on the next
        // line and nothing is written; getSysNotifyLastInfo instead defaults to the empty string.
        String json = PisooApplication.getInstance().getUserPreferences().getString("pisoo_sys_notify_last_info", PisooApplication.getInstance().getString(R.string.pisoo_string_no_notify));
        if (!TextUtils.equals(json, PisooApplication.getInstance().getString(R.string.pisoo_string_no_notify))) {
            // Parses the stored JSON, zeroes only the unread count, serializes it again and saves
            // it through setSysNotifyLastInfo, leaving every other field as it was.
            SysNotifyLatestInfo sysNotifyLastInfo = (SysNotifyLatestInfo) JsonUtils.fromJson(json, SysNotifyLatestInfo.class);
            if (sysNotifyLastInfo != null) {
                sysNotifyLastInfo.setUnread_count(0);
                setSysNotifyLastInfo(JsonUtils.toJson(sysNotifyLastInfo));
            }
        }
    }

    /**
     * Millisecond end time kept in user preferences; the getter returns 0 when unset.
     */
    public static void setFirstChargeFloatEndTime(long millis) {
        PisooApplication.getInstance().getUserPreferences().edit().putLong("pisoo_first_charge_float_end_time", millis).apply();
    }

    public static long getFirstChargeFloatEndTime() {
        return PisooApplication.getInstance().getUserPreferences().getLong("pisoo_first_charge_float_end_time", 0L);
    }


    public static void setOperationalActivity(String operationalActivity) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_operational_activity", operationalActivity).apply();
    }

    /**
     * Returns the stored string verbatim, or the empty string when nothing was set.
     */
    public static String getOperationalActivity() {
        return PisooApplication.getInstance().getUserPreferences().getString("pisoo_operational_activity", "");
    }

    /**
     * Increments the stored app-enter counter by one.
     */
    public static void updateEnterAppTime() {

        // Read-modify-write across two preference calls: starting from the 0 default, the first
        // call stores 1 and the second stores 2.
        long time = getEnterAppTime();
        setEnterAppTime(time + 1);

    }

    /**
     * The key has no pisoo_ prefix, so a rename must keep this exact string or the stored counts
     * are lost.
     */
    public static long getEnterAppTime() {
        return PisooApplication.getInstance().getUserPreferences().getLong("enter_app_time", 0L);
    }

    public static void setEnterAppTime(long time) {
        PisooApplication.getInstance().getUserPreferences().edit().putLong("enter_app_time", time).apply();
    }


    /**
     * The token passes through ToastUtils.encode before storage, and getUploadImgToken returns the
     * stored string as it is, so readers receive the encoded form.
     */
    public static void setUploadImgToken(String token) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_upload_img_token", ToastUtils.encode(token)).apply();
    }

    public static String getUploadImgToken() {
        return PisooApplication.getInstance().getUserPreferences().getString("pisoo_upload_img_token", "");
    }

    /**
     * Empty string when unset; the value is whatever setUploadVoiceToken stored after encoding.
     */
    public static String getUploadVoiceToken() {
        return PisooApplication.getInstance().getUserPreferences().getString("pisoo_upload_voice_token", "");
    }

    public static void setUploadVoiceToken(String token) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_upload_voice_token", ToastUtils.encode(token)).apply();
    }


    /**
     * Follows the same pattern as the image and voice tokens: encoded on write, returned as
     * stored, empty string when unset.
     */
    public static String getUploadVideoToken() {
        return PisooApplication.getInstance().getUserPreferences().getString("pisoo_upload_video_token", "");
    }

    public static void setUploadVideoToken(String token) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_upload_video_token", ToastUtils.encode(token)).apply();
    }

    /**
     * A single expiry key sits beside the three token keys; it reads 0 until something is stored.
     */
    public static void setUploadTokenExpireTime(long expireTime) {
        PisooApplication.getInstance().getUserPreferences().edit().putLong("pisoo_upload_token_expire_time", expireTime).apply();
    }

    public static long getUploadTokenExpireTime() {
        return PisooApplication.getInstance().getUserPreferences().getLong("pisoo_upload_token_expire_time", 0L);
    }


    /**
     * Each lottery id gets its own key by appending the id, so id 42 reads
     * pisoo_lottery_ac_has_showed_42; the false default means the boxed result is never null here.
     */
    public static Boolean isLotteryAcShowed(long lotteryId) {
        return PisooApplication.getInstance().getUserPreferences().getBoolean("pisoo_lottery_ac_has_showed_" + lotteryId, false);
    }

    public static void setLotteryAcShowed(long lotteryId, boolean showed) {
        PisooApplication.getInstance().getUserPreferences().edit().putBoolean("pisoo_lottery_ac_has_showed_" + lotteryId, showed).apply();
    }

    public static void setHasNewMatch(boolean hasNewMatch) {
        PisooApplication.getInstance().getUserPreferences().edit().putBoolean("pisoo_has_new_match", hasNewMatch).apply();
    }


    /**
     * App-level flag defaulting to false; setAesAuthorized can only set it to true, and no
     * dedicated method here resets it.
     */
    public static boolean isAesAuthorized() {
        return PisooApplication.getInstance().getAppPreferences().getBoolean("pisoo_aes_auth", false);
    }


    public static void setAesAuthorized() {
        PisooApplication.getInstance().getAppPreferences().edit().putBoolean("pisoo_aes_auth", true).apply();
    }

    /**
     * Defaults to false; the setter can write either value.
     */
    public static boolean isInstantExperienceLaunched() {
        return PisooApplication.getInstance().getAppPreferences().getBoolean("pisoo_instant_experience_launched", false);
    }

    public static void setInstantExperienceLaunched(boolean launched) {
        PisooApplication.getInstance().getAppPreferences().edit().putBoolean("pisoo_instant_experience_launched", launched).apply();
    }




    /**
     * Session and secret key go through BaseApplication.getAppInstance() rather than
     * PisooApplication.getInstance(); an absent session reads as the empty string.
     */
    public static String getSession() {
        return BaseApplication.getAppInstance().getAppPreferences().getString("pisoo_session", "");
    }

    /**
     * The cookie string is stored verbatim, with no parsing or validation.
     */
    public static void setSession(String cookiesStr) {
        BaseApplication.getAppInstance().getAppPreferences().edit().putString("pisoo_session", cookiesStr).apply();
    }

    public static void setSecretKey(String secretKey) {
        BaseApplication.getAppInstance().getAppPreferences().edit().putString("pisoo_secretKey", secretKey).apply();
    }

    public static String getSecretKey() {
        String secretKey = BaseApplication.getAppInstance().getAppPreferences().getString("pisoo_secretKey", AppConfig.getDefaultSecretKey());

        // The getString default covers a missing key, and this check covers the empty string
        // clearUserInfo writes, so both states yield AppConfig's default key.
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = AppConfig.getDefaultSecretKey();
        }

        return secretKey;
    }

    // Resets the stored user info, secret key and session
    public static void clearUserInfo() {
        // Batches the profile fields in one editor so they are applied together; the sentinels
        // match the defaults getMyUserInfo uses (-1 for ids, counts and enums, empty strings,
        // false), so a cleared profile reads back like one never saved.
        SharedPreferences.Editor editor = PisooApplication.getInstance().getAppPreferences().edit();

        editor.putLong("pisoo_my_user_info_uid", -1L);
        editor.putString("pisoo_my_user_info_ucode", "");
        editor.putString("pisoo_my_user_info_uname", "");
        editor.putString("pisoo_my_user_info_avatarUrl", "");
        editor.putLong("pisoo_my_user_info_avatarId", -1L);
        editor.putInt("pisoo_my_user_info_status", -1);
        editor.putInt("pisoo_my_user_info_gender", -1);
        editor.putString("pisoo_my_user_info_birthday", "");
        editor.putLong("pisoo_my_user_info_topic_count", -1L);
        editor.putLong("pisoo_my_user_info_circle_count", -1L);
        editor.putLong("pisoo_my_user_info_follow_count", -1L);
        editor.putLong("pisoo_my_user_info_follower_count", -1L);
        editor.putString("pisoo_my_user_info_mobile", "");
        editor.putString("pisoo_my_user_info_cover_url", "");
        editor.putString("pisoo_my_user_info_signature", "");
        editor.putBoolean("pisoo_my_user_info_has_pwd", false);
        editor.putString("pisoo_my_user_info_area", "");
        editor.putString("pisoo_my_user_info_constellation", "");
        editor.putString("pisoo_my_user_info_region_code", "");
        editor.putString("pisoo_my_user_info_extend", "");

        // These commit through separate editors and are not part of the batch applied below; the
        // pisoo_has_login flag is not touched here.
        setSecretKey("");
        setSession("");

        editor.apply();

    }

    public static void saveUserInfo(User user) {
        // A null user leaves every stored value unchanged rather than clearing it; clearUserInfo
        // is the way to reset.
        if (user == null) {
            return;
        }

        SharedPreferences.Editor editor = PisooApplication.getInstance().getAppPreferences().edit();
        editor.putLong("pisoo_my_user_info_uid", user.getUid());
        editor.putString("pisoo_my_user_info_ucode", user.getUcode());
        // Stores the display-or-nick name under the uname key, and getMyUserInfo puts that value
        // into the nick name, so a save and load can replace the nick name with the display name.
        editor.putString("pisoo_my_user_info_uname", user.getDisplayNameOrNickName());
        editor.putString("pisoo_my_user_info_avatarUrl", user.getAvatar_url());
        editor.putLong("pisoo_my_user_info_avatarId", user.getAvatar_id());
        editor.putInt("pisoo_my_user_info_status", user.getStatus());
        editor.putInt("pisoo_my_user_info_gender", user.getGender());
        editor.putString("pisoo_my_user_info_birthday", user.getBirthday());
        editor.putLong("pisoo_my_user_info_topic_count", user.getTopic_count());
        editor.putLong("pisoo_my_user_info_circle_count", user.getCircle_count());
        editor.putLong("pisoo_my_user_info_follow_count", user.getFollow_count());
        editor.putLong("pisoo_my_user_info_follower_count", user.getFollower_count());

        editor.putString("pisoo_my_user_info_mobile", user.getMobile());
        editor.putString("pisoo_my_user_info_cover_url", user.getCover_url());
        editor.putString("pisoo_my_user_info_signature", user.getSignature());
        editor.putBoolean("pisoo_my_user_info_has_pwd", user.isHas_pwd());

        editor.putString("pisoo_my_user_info_area", user.getArea());
        editor.putString("pisoo_my_user_info_constellation", user.getConstellation());
        editor.putString("pisoo_my_user_info_region_code", user.getRegionCode());
        // The extend object is stored as a JSON string and parsed back as UserExtend in
        // getMyUserInfo.
        editor.putString("pisoo_my_user_info_extend", JsonUtils.toJson(user.getExtend()));

        editor.apply();
    }

    /**
     * Always returns a new, non-null User built field by field from the stored keys; with no saved
     * profile every field carries the sentinel defaults, such as uid -1.
     */
    public static User getMyUserInfo() {
        final SharedPreferences prefs = PisooApplication.getInstance().getAppPreferences();
        User user = new User();

        long uid = prefs.getLong("pisoo_my_user_info_uid", -1L);
        String ucode = prefs.getString("pisoo_my_user_info_ucode", "");
        String uname = prefs.getString("pisoo_my_user_info_uname", "");
        String avatarUrl = prefs.getString("pisoo_my_user_info_avatarUrl", "");
        long avatarId = prefs.getLong("pisoo_my_user_info_avatarId", -1L);
        String birthday = prefs.getString("pisoo_my_user_info_birthday", "");
        String mobile = prefs.getString("pisoo_my_user_info_mobile", "");
        String coverUrl = prefs.getString("pisoo_my_user_info_cover_url", "");
        String signature = prefs.getString("pisoo_my_user_info_signature", "");
        String area = prefs.getString("pisoo_my_user_info_area", "");

        int gender = prefs.getInt("pisoo_my_user_info_gender", -1);
        int status = prefs.getInt("pisoo_my_user_info_status", -1);


        user.setUid(uid);
        user.setUcode(ucode);
        user.setNick_name(uname);
        user.setAvatar_url(avatarUrl);
        user.setAvatar_id(avatarId);
        user.setBirthday(birthday);
        user.setStatus(status);
        user.setGender(gender);

        user.setMobile(mobile);
        user.setCover_url(coverUrl);
        user.setSignature(signature);
        user.setConstellation(prefs.getString("pisoo_my_user_info_constellation", ""));
        user.setRegionCode(prefs.getString("pisoo_my_user_info_region_code", ""));
        // Rebuilt from the JSON string saveUserInfo wrote; for the empty string left by
        // clearUserInfo, the result is whatever JsonUtils.fromJson returns for it.
        user.setExtend(JsonUtils
                .fromJson(prefs.getString("pisoo_my_user_info_extend", ""), UserExtend.class));
        user.setTopic_count(prefs.getLong("pisoo_my_user_info_topic_count", -1L));
        user.setCircle_count(prefs.getLong("pisoo_my_user_info_circle_count", -1L));
        user.setFollow_count(prefs.getLong("pisoo_my_user_info_follow_count", -1L));
        user.setFollower_count(prefs.getLong("pisoo_my_user_info_follower_count", -1L));

        user.setHas_pwd(prefs.getBoolean("pisoo_my_user_info_has_pwd", false));
        user.setArea(area);

        return user;
    }

    /**
     * Overwrites the whole cached notification info with the given JSON; markSysNotifyRead uses it
     * to write back the copy with a zeroed count.
     */
    public static void setSysNotifyLastInfo(String json) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_sys_notify_last_info", json).apply();
    }

    public static SysNotifyLatestInfo getSysNotifyLastInfo() {
        String json = PisooApplication.getInstance().getUserPreferences().getString("pisoo_sys_notify_last_info", "");
        // An empty or missing value yields a fresh placeholder carrying the no-notify string and
        // the current time, so the unset case never returns null; non-empty strings go to
        // JsonUtils.fromJson.
        if (TextUtils.isEmpty(json)) {
            return new SysNotifyLatestInfo(PisooApplication.getInstance().getString(R.string.pisoo_string_no_notify), System.currentTimeMillis());
        }
        return JsonUtils.fromJson(json, SysNotifyLatestInfo.class);
    }

    /**
     * URL and description are written by two separate apply() calls, so they are not committed as
     * one change.
     */
    public static void setAppUpdateInfo(String url, String desc) {
        SharedPreferences pref = BaseApplication.getAppInstance().getAppPreferences();
        pref.edit().putString("pisoo_app_update_url", url).apply();
        pref.edit().putString("pisoo_app_update_desc", desc).apply();
    }


    public static String getAppUpdateUrl() {
        return BaseApplication.getAppInstance().getAppPreferences().getString("pisoo_app_update_url", "");
    }

    public static String getAppUpdateDesc() {
        return BaseApplication.getAppInstance().getAppPreferences().getString("pisoo_app_update_desc", "");
    }

    /**
     * -1 means no value was ever stored; any other number is whatever setAppUpdateNeeded was
     * given.
     */
    public static int getAppUpdateNeeded() {
        return BaseApplication.getAppInstance().getAppPreferences().getInt("pisoo_app_update_needed", -1);
    }

    public static void setAppUpdateNeeded(int isUpdated) {
        BaseApplication.getAppInstance().getAppPreferences().edit().putInt("pisoo_app_update_needed", isUpdated).apply();
    }

    public static void setImFreeSendMessageCount(int значение) {
        PisooApplication.getInstance().getUserPreferences().edit().putInt("pisoo_im_free_send_message_count", значение).apply();
    }

    public static int getImFreeSendMessageCount() {
        int значение = PisooApplication.getInstance().getUserPreferences().getInt("pisoo_im_free_send_message_count", -1000);
        // -1000 marks an unset value; fall back to the configured limit for non-VIP users
        if (значение == -1000) {
            значение = PisooApplication.getInstance().getConfigRsp().getExtensions().getIm_send_limit_count_not_vip();
            // The first call dereferences the config response and its extensions without checks,
            // so both must be loaded; the stored copy means later calls ignore any config change.
            setImFreeSendMessageCount(значение);
        }
        return значение;
    }

    /**
     * Kept in user preferences and written verbatim.
     */
    public static void setLastAuthAppVersion(String appVersion) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_last_auth_app_version", appVersion).apply();
    }


    /**
     * Appends the id to a comma-separated list kept per firstId: adding 7 to an empty list stores
     * "7", then adding 9 stores "7,9". Duplicates are not filtered.
     */
    public static void addPushNotificationId(int notificationId, String firstId) {
        if (TextUtils.isEmpty(getPushNotificationIds(firstId))) {
            PisooApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + firstId, notificationId + "").apply();
        } else {
            PisooApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + firstId, getPushNotificationIds(firstId) + "," + notificationId).apply();
        }
    }

    public static String getPushNotificationIds(String firstId) {
        return PisooApplication.getInstance().getUserPreferences().getString("push_notification_ids_" + firstId, "");
    }

    /**
     * Clears by writing an empty string rather than removing the key, which getPushNotificationIds
     * returns the same way as an absent key.
     */
    public static void clearPushNotificationIds(String firstId) {
        PisooApplication.getInstance().getUserPreferences().edit().putString("push_notification_ids_" + firstId, "").apply();
    }

    /**
     * Adds a pay order to the stored check list.
     */
    public static void addCheckOrder(Long orderId, int amount) {
        // The entry is stamped with the current time, so getCheckOrders keeps it for two days from
        // this call.
        PayCheckOrder payCheckOrder = new PayCheckOrder(orderId, System.currentTimeMillis(), amount);
        // Loading also prunes expired orders and returns null when nothing is stored, which is why
        // a fresh container may be created here.
        PayCheckOrders orders = getCheckOrders();
        if (orders == null) {
            orders = new PayCheckOrders();
        }
        // Keyed by order id, so adding the same id again replaces the entry and restarts its
        // two-day window.
        orders.getOrders().put(orderId, payCheckOrder);
        String str = JsonUtils.toJson(orders);
        PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_pay_order_check_upload_adjust", str).apply();
    }


    /**
     * Removes a pay order from the stored check list.
     */
    public static PayCheckOrder removeCheckOrder(Long orderId) {
        // Loading prunes first, so an order older than two days returns null here as if it had
        // never been added.
        PayCheckOrders orders = getCheckOrders();
        if (orders == null) {
            return null;
        }
        PayCheckOrder remove = orders.getOrders().remove(orderId);
        // Writes back only when an entry was actually removed; pruning inside getCheckOrders has
        // already saved its own changes.
        if (remove != null) {
            String str = JsonUtils.toJson(orders);
            PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_pay_order_check_upload_adjust", str).apply();
        }
        return remove;
    }

    /**
     * Returns the stored pay order check list.
     */
    public static PayCheckOrders getCheckOrders() {
        // Returns null for an empty store and when JsonUtils.fromJson yields null; a list whose
        // orders have all expired still returns an empty container.
        String json = PisooApplication.getInstance().getUserPreferences().getString("pisoo_pay_order_check_upload_adjust", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        PayCheckOrders orders = JsonUtils.fromJson(json, PayCheckOrders.class);
        boolean shouldSave = false;
        if (orders != null) {
            if (!orders.getOrders().isEmpty()) {
                Iterator<Map.Entry<Long, PayCheckOrder>> iterator = orders.getOrders().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, PayCheckOrder> entry = iterator.next();
                    // drop orders older than two days
                    if (System.currentTimeMillis() - entry.getValue().getTime() > 2 * 24 * 60 * 60 * 1000) {
                        // The window is 2*24*60*60*1000 = 172,800,000 ms, computed in int
                        // arithmetic well below its limit; removing through the iterator avoids a
                        // ConcurrentModificationException during the loop.
                        iterator.remove();
                        shouldSave = true;
                    }
                }
            }
        }

        // Only a pruned list is rewritten, so reads that expire nothing leave storage alone.
        if (shouldSave) {
            json = JsonUtils.toJson(orders);
            PisooApplication.getInstance().getUserPreferences().edit().putString("pisoo_pay_order_check_upload_adjust", json).apply();
        }

        return orders;
    }


    /**
     * Generic app-preference booleans under caller-chosen keys; getBooleanPref defaults to true,
     * so an unset key reads as true.
     */
    public static void putBooleanPref(String key, boolean value) {
        PisooApplication.getInstance().getAppPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(String key) {
        return PisooApplication.getInstance().getAppPreferences().getBoolean(key, true);
    }

    /**
     * setLongPref/getLongPref and setLongValue/getLongValue use the same user-preference store and
     * key space, so either pair reads values written by the other.
     */
    public static void setLongPref(String key, long value) {
        PisooApplication.getInstance().getUserPreferences().edit().putLong(key, value).apply();
    }

    public static long getLongPref(String key, long defaultValue) {
        return PisooApplication.getInstance().getUserPreferences().getLong(key, defaultValue);
    }

    public static void setLongValue(String key, long value) {
        PisooApplication.getInstance().getUserPreferences().edit().putLong(key, value).apply();
    }

    public static long getLongValue(String key, long defaultValue) {
        return PisooApplication.getInstance().getUserPreferences().getLong(key, defaultValue);
    }

    // Records today's day of year for the key and reports whether it differs from the stored one
    public static boolean isNewDayFor(String key) {
        boolean isNewDay;
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // -1 marks a key never recorded, so the first call for any key returns true.
        int localRecordDay = PisooApplication.getInstance().getAppPreferences().getInt(key + "_day_of_year", -1);
        isNewDay = dayOfYear != localRecordDay;
        // Stored on every call, so a second call on the same day returns false; only the
        // day-of-year number is compared, not the year.
        PisooApplication.getInstance().getAppPreferences().edit().putInt(key + "_day_of_year", dayOfYear).apply();
        return isNewDay;
    }


    public static TicketData getTicketCache() {
        // Null means nothing was cached; a stored string is parsed as TicketData with no emptiness
        // check.
        String ticketJson = PisooApplication.getInstance().getAppPreferences().getString("pisoo_ticket_cache", null);
        if (ticketJson == null) {
            return null;
        } else {
            return JsonUtils.fromJson(ticketJson, TicketData.class);
        }
    }

    public static void setTicketCache(TicketData ticketData) {
        // Replaces the cached ticket as a whole; getTicketCache parses it back.
        String ticketJson = JsonUtils.toJson(ticketData);
        PisooApplication.getInstance().getAppPreferences().edit().putString("pisoo_ticket_cache", ticketJson).apply();
    }
}
