/*
 * The account API as callers reach it (PisooApplication.getAccountApi). It is api.ApiService, the
 * Retrofit declarations, plus the forms that leave out req_path__: each posts to the route its
 * ApiService.DefaultArgs helper gives (the helpers are the default-argument bridges of these
 * calls). The forms are interface default methods (kotlinc -Xjvm-default=all), which Retrofit
 * calls through instead of treating them as requests.
 */
@file:Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package app.api

import api.ApiService
import api.ApiService.DefaultArgs
import com.google.gson.JsonObject
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.data.AllPayOptions
import com.renvito.pisoo.data.ConfigRsp
import com.renvito.pisoo.data.ConfigsBannerResp
import com.renvito.pisoo.data.CouponResp
import com.renvito.pisoo.data.DiscoverData
import com.renvito.pisoo.data.DisturbResp
import com.renvito.pisoo.data.FollowResp
import com.renvito.pisoo.data.OperationalActivityVo
import com.renvito.pisoo.data.PayDetailResp
import com.renvito.pisoo.data.ProfileGift
import com.renvito.pisoo.data.RandomAvatars
import com.renvito.pisoo.data.RegionVO
import com.renvito.pisoo.data.RspRecordsBillParams
import com.renvito.pisoo.data.RspRecordsParams
import com.renvito.pisoo.data.SignInRewardResp
import com.renvito.pisoo.data.SysNotifyLatestInfo
import com.renvito.pisoo.data.ThirdPayInfo
import com.renvito.pisoo.data.TransType
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.UserAccountList
import com.renvito.pisoo.data.UserAccountResp
import com.renvito.pisoo.data.UserAccountTrans
import com.renvito.pisoo.data.UserDiscoverResp
import com.renvito.pisoo.data.UserSysnotify
import com.renvito.pisoo.data.UserVisitor
import io.reactivex.Observable

/**
 * Each form passes this as the bridge's receiver, so the request still goes through the Retrofit
 * implementation of ApiService. The int before the last null is the Kotlin default-argument mask,
 * where bit n marks parameter n as left at its default.
 */
interface RenvitoApi : ApiService {

    /**
     * client_info is parameter 0 and req_path__ is parameter 1, so the mask is 1 shl 1 = 2. Only
     * the route takes its default, and the null passed in its slot is not used.
     */
    fun config(client_info: String): Observable<CommonRsp<ConfigRsp>> =
        DefaultArgs.config(this, client_info, null, 2, null) as Observable<CommonRsp<ConfigRsp>>

    /**
     * The cast to the concrete response type is unchecked because of erasure, so a mismatch with
     * what the bridge returns shows up only when a subscriber reads the data.
     */
    fun loginDevice(client_info: String): Observable<CommonRsp<CommonLoginData>> =
        DefaultArgs.loginDevice(this, client_info, null, 2, null) as Observable<CommonRsp<CommonLoginData>>

    /**
     * Four real arguments put req_path__ at index 4, hence mask 1 shl 4 = 16. Arguments go in
     * declaration order, so swapping app_type and account_type, both Int, would compile and send
     * the wrong values.
     */
    fun loginPlatform(app_type: Int, account_type: Int, access_token: String, client_info: String): Observable<CommonRsp<CommonLoginData>> =
        DefaultArgs.loginPlatform(this, app_type, account_type, access_token, client_info, null, 16, null) as Observable<CommonRsp<CommonLoginData>>

    /**
     * mobile, password and client_info fill indexes 0 to 2, so the route bit is 1 shl 3 = 8.
     */
    fun loginOthers(mobile: String, password: String, client_info: String): Observable<CommonRsp<CommonLoginData>> =
        DefaultArgs.loginOthers(this, mobile, password, client_info, null, 8, null) as Observable<CommonRsp<CommonLoginData>>

    /**
     * With no other parameters, req_path__ is index 0 and the mask is 1, as for every call here
     * without arguments.
     */
    fun logout(): Observable<CommonRsp<Any>> =
        DefaultArgs.logout(this, null, 1, null) as Observable<CommonRsp<Any>>

    fun disableAccount(): Observable<CommonRsp<Any>> =
        DefaultArgs.disableAccount(this, null, 1, null) as Observable<CommonRsp<Any>>

    /**
     * nick_name, gender, birthday and avatar_id take indexes 0 to 3, so the mask is 16, as in
     * loginPlatform.
     */
    fun fillUserInfo(nick_name: String, gender: Int, birthday: String, avatar_id: Long): Observable<CommonRsp<CommonLoginData>> =
        DefaultArgs.fillUserInfo(this, nick_name, gender, birthday, avatar_id, null, 16, null) as Observable<CommonRsp<CommonLoginData>>

    /**
     * The data comes back as a raw JsonObject, which the caller reads field by field.
     */
    fun signInStats(): Observable<CommonRsp<JsonObject>> =
        DefaultArgs.signInStats(this, null, 1, null) as Observable<CommonRsp<JsonObject>>

    fun operationalActivity(): Observable<CommonRsp<Map<String, List<OperationalActivityVo>>>> =
        DefaultArgs.operationalActivity(this, null, 1, null) as Observable<CommonRsp<Map<String, List<OperationalActivityVo>>>>

    fun randomAvatars(): Observable<CommonRsp<RandomAvatars>> =
        DefaultArgs.randomAvatars(this, null, 1, null) as Observable<CommonRsp<RandomAvatars>>

    fun unblockUser(target_uid: Long): Observable<CommonRsp<Any>> =
        DefaultArgs.unblockUser(this, target_uid, null, 2, null) as Observable<CommonRsp<Any>>

    /**
     * page and page_size take indexes 0 and 1, so mask 4 defaults only the route. The same mask
     * holds for every two-argument call below.
     */
    fun userBlockList(page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<User>>> =
        DefaultArgs.userBlockList(this, page, page_size, null, 4, null) as Observable<CommonRsp<RspRecordsParams<User>>>

    fun sysNotifyList(page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> =
        DefaultArgs.sysNotifyList(this, page, page_size, null, 4, null) as Observable<CommonRsp<RspRecordsParams<UserSysnotify>>>

    /**
     * max_id is the only argument, so the mask is 2. oldsSysNotifyList below adds page_size and so
     * needs 4.
     */
    fun newsSysNotifyList(max_id: Long): Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> =
        DefaultArgs.newsSysNotifyList(this, max_id, null, 2, null) as Observable<CommonRsp<RspRecordsParams<UserSysnotify>>>

    fun oldsSysNotifyList(min_id: Long, page_size: Int): Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> =
        DefaultArgs.oldsSysNotifyList(this, min_id, page_size, null, 4, null) as Observable<CommonRsp<RspRecordsParams<UserSysnotify>>>

    /**
     * uid, page and page_size fill indexes 0 to 2, so the mask is 8, and the same holds for
     * userFollows.
     */
    fun userFollowers(uid: Long, page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<User>>> =
        DefaultArgs.userFollowers(this, uid, page, page_size, null, 8, null) as Observable<CommonRsp<RspRecordsParams<User>>>

    fun userFollows(uid: Long, page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<User>>> =
        DefaultArgs.userFollows(this, uid, page, page_size, null, 8, null) as Observable<CommonRsp<RspRecordsParams<User>>>

    fun userGuestList(page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<UserVisitor>>> =
        DefaultArgs.userGuestList(this, page, page_size, null, 4, null) as Observable<CommonRsp<RspRecordsParams<UserVisitor>>>

    fun follow(target_uid: Long): Observable<CommonRsp<FollowResp>> =
        DefaultArgs.follow(this, target_uid, null, 2, null) as Observable<CommonRsp<FollowResp>>

    fun unFollow(target_uid: Long): Observable<CommonRsp<FollowResp>> =
        DefaultArgs.unFollow(this, target_uid, null, 2, null) as Observable<CommonRsp<FollowResp>>

    fun disturb(no_disturb: Int): Observable<CommonRsp<DisturbResp>> =
        DefaultArgs.disturb(this, no_disturb, null, 2, null) as Observable<CommonRsp<DisturbResp>>

    fun likeUsers(page: Int, page_size: Int): Observable<CommonRsp<RspRecordsParams<User>>> =
        DefaultArgs.likeUsers(this, page, page_size, null, 4, null) as Observable<CommonRsp<RspRecordsParams<User>>>

    /**
     * regions may be null and is passed through as given. Its bit, 1 shl 2 = 4, is clear in mask
     * 8, so the bridge does not default it.
     */
    fun discoverRegionFeatures(page: Int, page_size: Int, regions: String?): Observable<CommonRsp<RspRecordsParams<DiscoverData>>> =
        DefaultArgs.discoverRegionFeatures(this, page, page_size, regions, null, 8, null) as Observable<CommonRsp<RspRecordsParams<DiscoverData>>>

    fun getUserDetail(uid: Long): Observable<CommonRsp<UserDiscoverResp>> =
        DefaultArgs.getUserDetail(this, uid, null, 2, null) as Observable<CommonRsp<UserDiscoverResp>>

    fun profileGifts(uid: Long): Observable<CommonRsp<Map<String, List<ProfileGift>>>> =
        DefaultArgs.profileGifts(this, uid, null, 2, null) as Observable<CommonRsp<Map<String, List<ProfileGift>>>>

    /**
     * Five real arguments put the route at index 5, giving 1 shl 5 = 32, the largest mask in this
     * interface.
     */
    fun walletBill(account_type: Int, trans_type: Long, month: String, max_id: Long, count: Int): Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> =
        DefaultArgs.walletBill(this, account_type, trans_type, month, max_id, count, null, 32, null) as Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>>

    fun userAccounts(): Observable<CommonRsp<UserAccountList>> =
        DefaultArgs.userAccounts(this, null, 1, null) as Observable<CommonRsp<UserAccountList>>

    /**
     * time_zone is sent as the caller gives it. As the only argument, it leaves the route bit at
     * 2.
     */
    fun getReward(time_zone: String): Observable<CommonRsp<SignInRewardResp>> =
        DefaultArgs.getReward(this, time_zone, null, 2, null) as Observable<CommonRsp<SignInRewardResp>>

    fun receiveCoupon(user_coupon_id: Long): Observable<CommonRsp<CouponResp>> =
        DefaultArgs.receiveCoupon(this, user_coupon_id, null, 2, null) as Observable<CommonRsp<CouponResp>>

    fun getUserBalance(type: Int): Observable<CommonRsp<UserAccountResp>> =
        DefaultArgs.getUserBalance(this, type, null, 2, null) as Observable<CommonRsp<UserAccountResp>>

    /**
     * updateReceipt and payCheck take the same three arguments and mask 8, but they call different
     * bridges and return different response types.
     */
    fun updateReceipt(pay_mode: Int, order_id: Long, receipt_info: String): Observable<CommonRsp<Any>> =
        DefaultArgs.updateReceipt(this, pay_mode, order_id, receipt_info, null, 8, null) as Observable<CommonRsp<Any>>

    fun payCheck(pay_mode: Int, order_id: Long, receipt_info: String): Observable<CommonRsp<Map<String, String>>> =
        DefaultArgs.payCheck(this, pay_mode, order_id, receipt_info, null, 8, null) as Observable<CommonRsp<Map<String, String>>>

    /**
     * The response maps String keys to ThirdPayInfo, and mask 8 matches the other three-argument
     * calls.
     */
    fun payOrder(pay_mode: Int, option_id: Long, extra: String): Observable<CommonRsp<Map<String, ThirdPayInfo>>> =
        DefaultArgs.payOrder(this, pay_mode, option_id, extra, null, 8, null) as Observable<CommonRsp<Map<String, ThirdPayInfo>>>

    fun payDetails(option_id: Long): Observable<CommonRsp<PayDetailResp>> =
        DefaultArgs.payDetails(this, option_id, null, 2, null) as Observable<CommonRsp<PayDetailResp>>

    fun allPayOptions(): Observable<CommonRsp<AllPayOptions>> =
        DefaultArgs.allPayOptions(this, null, 1, null) as Observable<CommonRsp<AllPayOptions>>

    fun regionList(): Observable<CommonRsp<Map<String, List<RegionVO>>>> =
        DefaultArgs.regionList(this, null, 1, null) as Observable<CommonRsp<Map<String, List<RegionVO>>>>

    fun bannerList(name: String): Observable<CommonRsp<ConfigsBannerResp>> =
        DefaultArgs.bannerList(this, name, null, 2, null) as Observable<CommonRsp<ConfigsBannerResp>>

    /**
     * activity_id and won_result_id take indexes 0 and 1, so the mask is 4.
     */
    fun confirmUserWonItem(activity_id: Long, won_result_id: Long): Observable<CommonRsp<Any>> =
        DefaultArgs.confirmUserWonItem(this, activity_id, won_result_id, null, 4, null) as Observable<CommonRsp<Any>>

    companion object {
        // JvmStatic makes this callable from Java as a static method. It takes the api as an
        // argument instead of using this, and uses mask 1 because the call has no other
        // parameters.
        @JvmStatic
        fun sysNotifyLatestInfo(api: RenvitoApi): Observable<CommonRsp<SysNotifyLatestInfo>> =
            DefaultArgs.sysNotifyLatestInfo(api, null, 1, null) as Observable<CommonRsp<SysNotifyLatestInfo>>
    }
}
