/*
 * Declares the app's HTTP API as a Retrofit interface, and pairs it with static helpers that fill
 * in a default request path. Almost every call is a form-encoded POST to the base URL itself, with
 * the field req_path__ carrying the route. The same URL therefore serves every operation, and only
 * that field and the payload tell requests apart. Callers either invoke an interface method with
 * an explicit path or go through a DefaultArgs helper. A helper checks one bit in mask, swaps in a
 * hard-coded route when that bit is set, and then delegates to the interface method on the
 * supplied ApiService. Responses arrive as RxJava Observables wrapping CommonRsp of a typed
 * payload, except the file download and image upload, which expose the raw Retrofit Response.
 */
package api;

import com.google.gson.JsonObject;
import com.renvito.http.model.CommonLoginData;
import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.data.AllPayOptions;
import com.renvito.pisoo.data.BatchPayOrders;
import com.renvito.pisoo.data.CallRecord;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.data.CommonUserResp;
import com.renvito.pisoo.data.ConfigRsp;
import com.renvito.pisoo.data.ConfigsBannerResp;
import com.renvito.pisoo.data.CouponResp;
import com.renvito.pisoo.data.DiscoverData;
import com.renvito.pisoo.data.DisturbResp;
import com.renvito.pisoo.data.FeedBulletItem;
import com.renvito.pisoo.data.FeedItem;
import com.renvito.pisoo.data.FollowResp;
import com.renvito.pisoo.data.GiftsResp;
import com.renvito.pisoo.data.OperationalActivityVo;
import com.renvito.pisoo.data.PayDetailResp;
import com.renvito.pisoo.data.ProfileGift;
import com.renvito.pisoo.data.ProfileRegion;
import com.renvito.pisoo.data.QiNiuToken;
import com.renvito.pisoo.data.RandomAvatars;
import com.renvito.pisoo.data.RegionVO;
import com.renvito.pisoo.data.RspRecordsBillParams;
import com.renvito.pisoo.data.RspRecordsParams;
import com.renvito.pisoo.data.SignInListResp;
import com.renvito.pisoo.data.SignInRewardResp;
import com.renvito.pisoo.data.StartupResp;
import com.renvito.pisoo.data.SysNotifyLatestInfo;
import com.renvito.pisoo.data.ThirdPayInfo;
import com.renvito.pisoo.data.TicketResp;
import com.renvito.pisoo.data.TransType;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.UserAccountList;
import com.renvito.pisoo.data.UserAccountResp;
import com.renvito.pisoo.data.UserAccountTrans;
import com.renvito.pisoo.data.UserDiscoverResp;
import com.renvito.pisoo.data.UserMediasResp;
import com.renvito.pisoo.data.UserSysnotify;
import com.renvito.pisoo.data.UserVisitor;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取系统配置
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<ConfigRsp>> config(@Field("client_info") String client_info,
                                            @Field("req_path__") String path);

    /**
     * 上报应用启动
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<StartupResp>> appStartup(@Field("app_id") Long appId,
                                                  @Field("package_name") String packageName,
                                                  @Field("version") String version,
                                                  @Field("req_path__") String path);


    //region Login & Logout

    /**
     * 账号密码登陆
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> loginOhters(@Field("mobile") String mobile,
                                                       @Field("password") String password,
                                                       @Field("client_info") String client_info,
                                                       @Field("req_path__") String path);

    /**
     * 用户登出
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> logout(@Field("req_path__") String path);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> resetPassword(@Field("mobile") String mobile,
                                                @Field("captcha") String captcha,
                                                @Field("password") String password,
                                                @Field("app_type") int app_type,
                                                @Field("req_path__") String path);

    /**
     * 关闭账号
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> disableAccount(@Field("req_path__") String path);

    /**
     * 第三方账号登陆
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> loginPlatform(@Field("app_type") int app_type,
                                                         @Field("account_type") int account_type,
                                                         @Field("access_token") String access_token,
                                                         @Field("client_info") String client_info,
                                                         @Field("req_path__") String path);

    /**
     * 设备登陆
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> loginDevice(@Field("client_info") String client_info,
                                                       @Field("req_path__") String path);

    /**
     * 填写用户昵称、性别、生日和头像
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> fillUserInfo(@Field("nick_name") String nick_name,
                                                        @Field("gender") int gender,
                                                        @Field("birthday") String birthday,
                                                        @Field("avatar_id") long avatar_id,
                                                        @Field("req_path__") String path);


    /**
     * 签到统计
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<JsonObject>> signInStats(@Field("req_path__") String path);


    /**
     * 获取指定用户信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> userInfo(@Field("uid") long uid,
                                                    @Field("req_path__") String path);

    /**
     * 获取自己信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> userInfo(@Field("req_path__") String path);
    //endregion

    //region 用户数据

    /**
     * 获取上传七牛token
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<QiNiuToken>> qiniuToken(@Field("req_path__") String path);

    /**
     * 获取运营活动列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, List<OperationalActivityVo>>>> operationalActivity(@Field("req_path__") String path);

    /**
     * 修改图片视频
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> editPics(@Field("pic_videos") String pic_videos,
                                           @Field("req_path__") String path);

    /**
     * 修改用户名称
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserName(@Field("nick_name") String nick_name,
                                                       @Field("req_path__") String path);

    /**
     * 修改用户生日
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserBirthday(@Field("birthday") String birthday,
                                                           @Field("req_path__") String path);

    /**
     * 修改用户性别
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserGender(@Field("gender") int gender,
                                                         @Field("req_path__") String path);

    /**
     * 修改用户个性签名
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserSignature(@Field("signature") String signature,
                                                            @Field("req_path__") String path);

    /**
     * 修改用户国家地区
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserLocation(@Field("country_region_id") long country_region_id,
                                                           @Field("req_path__") String path);


    /**
     * 修改用户声音
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserVoice(@Field("voice_id") long voice_id,
                                                        @Field("req_path__") String path);


    /**
     * 获取用户图片视频列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<UserMediasResp>> userMedias(@Field("req_path__") String path);

    /**
     * 获取随机头像列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RandomAvatars>> randomAvatars(@Field("req_path__") String path);

    /**
     * 修改用户身高
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserHeight(@Field("height") int height,
                                                         @Field("req_path__") String path);

    /**
     * 修改用户体重
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonUserResp>> editUserWeight(@Field("weight") int weight,
                                                         @Field("req_path__") String path);


    /**
     * 拉黑用户
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> block(@Field("target_uid") long target_uid,
                                        @Field("req_path__") String path);


    /**
     * 取消拉黑用户
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> unblockUser(@Field("target_uid") long target_uid,
                                              @Field("req_path__") String path);

    /**
     * 取消拉黑用户
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> unBlock(@Field("target_uid") long target_uid,
                                          @Field("req_path__") String path);

    /**
     * 获取拉黑用户列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> userBlockList(@Field("page") int page,
                                                                @Field("page_size") int page_size,
                                                                @Field("req_path__") String path);

    /**
     * 拉取系统相关通知
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> sysNotifyList(@Field("page") int page,
                                                                         @Field("page_size") int page_size,
                                                                         @Field("req_path__") String path);

    /**
     * 拉取系统相关通知
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> newsSysNotifyList(@Field("max_id") long max_id,
                                                                             @Field("req_path__") String path);

    /**
     * 拉取系统相关通知
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> oldsSysNotifyList(@Field("min_id") long min_id,
                                                                             @Field("page_size") int page_size,
                                                                             @Field("req_path__") String path);

    /**
     * 查询消息列表最新状态
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<SysNotifyLatestInfo>> sysNotifyLatestInfo(@Field("req_path__") String path);

    /**
     * 获取粉丝列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> userFollowers(@Field("uid") long uid,
                                                                @Field("page") int page,
                                                                @Field("page_size") int page_size,
                                                                @Field("req_path__") String path);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> userFollows(@Field("uid") long uid,
                                                              @Field("page") int page,
                                                              @Field("page_size") int page_size,
                                                              @Field("req_path__") String path);

    /**
     * 获取访客列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<UserVisitor>>> userGuestList(@Field("page") int page,
                                                                       @Field("page_size") int page_size,
                                                                       @Field("req_path__") String path);

    /**
     * 上传Adjust信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> uploadAdjustInfo(@Field("ad_info") String ad_info,
                                                   @Field("req_path__") String path);


    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<FollowResp>> follow(@Field("target_uid") long target_uid,
                                             @Field("req_path__") String path);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<FollowResp>> unFollow(@Field("target_uid") long target_uid,
                                               @Field("req_path__") String path);


    /**
     * 打开/关闭免打扰
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<DisturbResp>> disturb(@Field("no_disturb") int no_disturb,
                                               @Field("req_path__") String path);

    /**
     * 获取最新活动
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, String>>> latestActivities(@Field("req_path__") String path);

    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> reportUser(@Field("target_uid") long target_uid,
                                             @Field("type") int type,
                                             @Field("reason") String reason,
                                             @Field("req_path__") String path);

    /**
     * 上传用户评分
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> rateApp(@Field("score") Float score,
                                          @Field("req_path__") String path);
    //endregion

    //region 发现

    /**
     * 获取热门用户列表
     *
     * @param region 地区
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> hotUsers(@Field("page") int page,
                                                            @Field("page_size") int page_size,
                                                            @Field("regions") String region,
                                                            @Field("req_path__") String path);

    /**
     * 获取喜欢的用户列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> likeUsers(@Field("page") int page,
                                                            @Field("page_size") int page_size,
                                                            @Field("req_path__") String path);


    /**
     * 获取特色主播列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<User>>> featureUsers(@Field("feature_id") Long feature_id,
                                                               @Field("page") int page,
                                                               @Field("page_size") int page_size,
                                                               @Field("req_path__") String path);


    /**
     * 获取用户的国家地区列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, List<ProfileRegion>>>> loadRegitionList(@Field("uid") long uid,
                                                                             @Field("req_path__") String path);


    /**
     * 按国家地区获取主播列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<DiscoverData>>> discoverRegionFeatures(@Field("page") int page,
                                                                                 @Field("page_size") int page_size,
                                                                                 @Field("regions") String regions,
                                                                                 @Field("req_path__") String path);


    /**
     * 获取发现-主播个人信息详情
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<UserDiscoverResp>> getUserDetail(@Field("uid") long uid,
                                                          @Field("req_path__") String path);
    //endregion

    //region 礼物

    /**
     * 获取礼物接口
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<GiftsResp>> gifts(@Field("req_path__") String path);

    /**
     * 获取用户收到的礼物
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, List<ProfileGift>>>> profileGifts(@Field("uid") long uid,
                                                                       @Field("req_path__") String path);
    //endregion

    //region 支付(余额、支付)

    /**
     * 获取账单列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> walletBill(@Field("account_type") int account_type,
                                                                                        @Field("trans_type") long trans_type,
                                                                                        @Field("month") String month,
                                                                                        @Field("max_id") long max_id,
                                                                                        @Field("count") int count,
                                                                                        @Field("req_path__") String path);

    /**
     * 获取收益列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>> walletRevenue(@Field("account_type") int account_type,
                                                                                           @Field("trans_type") long trans_type,
                                                                                           @Field("month") String month,
                                                                                           @Field("max_id") long max_id,
                                                                                           @Field("count") int count,
                                                                                           @Field("req_path__") String path);

    /**
     * 钱包账户列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<UserAccountList>> userAccounts(@Field("req_path__") String path);

    /**
     * 获得签到列表
     *
     * @param time_zone 时区
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<SignInListResp>> signInList(@Field("time_zone") String time_zone,
                                                     @Field("req_path__") String path);

    /**
     * 签到领奖
     *
     * @param time_zone 时区
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<SignInRewardResp>> getReward(@Field("time_zone") String time_zone,
                                                      @Field("req_path__") String path);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CouponResp>> coupons(@Field("coupon_id") int coupon_id,
                                              @Field("req_path__") String path);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CouponResp>> receiveCoupon(@Field("user_coupon_id") long user_coupon_id,
                                                    @Field("req_path__") String path);

    /**
     * 获取用户余额
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<UserAccountResp>> getUserBalance(@Field("type") int type,
                                                          @Field("req_path__") String path);

    /**
     * 钱包账号信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<UserAccountResp>> walletAccount(@Field("type") int type,
                                                         @Field("req_path__") String path);

    /**
     * 获取支付选项
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, List<CoinChargeData>>>> payOptions(@Field("account_type") long account_type,
                                                                        @Field("platform") int platform,
                                                                        @Field("req_path__") String path);

    /**
     * 更新支付凭据
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> updateReceipt(@Field("pay_mode") int pay_mode,
                                                @Field("order_id") long order_id,
                                                @Field("receipt_info") String receipt_info,
                                                @Field("req_path__") String path);

    /**
     * 校验支付
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, String>>> payCheck(@Field("pay_mode") int pay_mode,
                                                        @Field("order_id") long order_id,
                                                        @Field("receipt_info") String receipt_info,
                                                        @Field("req_path__") String path);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, ThirdPayInfo>>> payOrder(@Field("pay_mode") int pay_mode,
                                                              @Field("option_id") long option_id,
                                                              @Field("extra") String extra,
                                                              @Field("req_path__") String path);

    /**
     * 获取支付选项详情
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<PayDetailResp>> payDetails(@Field("option_id") long option_id,
                                                    @Field("req_path__") String path);
    //endregion

    //region 动态

    /**
     * 获取推荐动态
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<FeedItem>>> feedsRecommend(@Field("page") int page,
                                                                     @Field("page_size") int page_size,
                                                                     @Field("req_path__") String path);

    /**
     * 获取某个用户发布的动态
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<FeedItem>>> feedsUser(@Field("uid") long uid,
                                                                @Field("page") int page,
                                                                @Field("page_size") int page_size,
                                                                @Field("req_path__") String path);

    /**
     * 获取动态弹幕
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String, List<FeedBulletItem>>>> feedBullets(@Field("req_path__") String path);

    /**
     * 动态资源付费
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> feedPay(@Field("feed_id") long feed_id,
                                          @Field("file_id") long file_id,
                                          @Field("req_path__") String path);
    //endregion

    //region 支付选项与校验

    /**
     * 获取全部支付选项
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<AllPayOptions>> allPayOptions(@Field("req_path__") String path);

    /**
     * 批量校验支付
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<BatchPayOrders>> batchPayCheck(@Field("orders") String orders,
                                                       @Field("req_path__") String path);
    //endregion


    //region 通话记录

    /**
     * 获取通话记录列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<RspRecordsParams<CallRecord>>> callRecordList(@Field("page") int page,
                                                                  @Field("page_size") int page_size,
                                                                  @Field("req_path__") String path);
    //endregion

    //region 获取ticket
    /**
     * 获取ticket
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<TicketResp>> ticket(@Field("package_name") String package_name,
                                             @Field("version") String version,
                                             @Field("req_path__") String path);
    //endregion

    //region 文件下载与上传
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    /**
     * 图片上传
     */
    @POST("upload/image")
    Observable<Response<ResponseBody>> upLoadFile(@Body RequestBody body);
    //endregion

    //region(Region list)
    /**
     * 国家地区列表
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Map<String,List<RegionVO>>>>regionList(@Field("req_path__") String path);
    //endregion

    /**
     * 拉取banner配置
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<ConfigsBannerResp>> bannerList(@Field("name") String name,
                                                   @Field("req_path__") String path);

    /**
     * 确认抽奖所得
     */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<Object>> confirmUserWonItem(@Field("activity_id") long activity_id,
                                                     @Field("won_result_id") long won_result_id,
                                                     @Field("req_path__") String path);




    /**
     * 默认参数辅助方法：mask 中对应位被置位时使用默认请求路径
     */
    abstract class DefaultArgs {
        /**
         * Every helper below has this shape: the target ApiService, the endpoint's own arguments,
         * a possibly null path, a bit mask and a marker. The bit tested is 1 shifted left by
         * path's position among the endpoint arguments. Here path is at position 0, so mask bit 1
         * means use the default. Example: gifts(api, null, 1, null) posts req_path__=/live/gifts,
         * while gifts(api, "/x", 0, null) posts /x. The result is the interface method's own
         * Observable, returned raw-typed.
         */
        public static Observable gifts(ApiService object, String path, int mask, Object marker) {
            // marker must be null on every call; any non-null value throws
            // UnsupportedOperationException before the service is touched, so no request is built.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gifts");
            }

            // Only this one bit is read and other bits in mask are ignored; when it is clear, the
            // caller's path goes through as given, including null.
            if ((mask & 1) != 0) {
                path = "/live/gifts";
            }

            // Nothing is sent here; with the RxJava adapter the HTTP call starts when the returned
            // Observable is subscribed.
            return object.gifts(path);
        }

        /**
         * path is the third endpoint argument, after page and pageSize, so its bit is 4. Tracing
         * mask 3: 3 & 4 is 0, so the caller's path is kept even though two other bits are set.
         * Mask 4 or 7 switches the route to /webcasters/like. page and pageSize pass through
         * unchecked.
         */
        public static Observable likeUsers(ApiService object, int page, int pageSize, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: likeUsers");
            }

            // 4 is 1 << 2, matching path's index 2 in the endpoint argument list; moving or adding
            // a parameter before path would require changing this constant.
            if ((mask & 4) != 0) {
                path = "/webcasters/like";
            }

            return object.likeUsers(page, pageSize, path);
        }

        /**
         * The helper's name differs from the interface method it calls, loadRegitionList, and the
         * exception text uses the interface spelling. Renaming either side means updating this
         * delegation. path sits after uid, so bit 2 selects /profile/country_regions.
         */
        public static Observable loadRegionList(ApiService object, long uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadRegitionList");
            }

            if ((mask & 2) != 0) {
                path = "/profile/country_regions";
            }

            return object.loadRegitionList(uid, path);
        }

        /**
         * client_info comes first and path second, so mask 2 posts client_info to /login/device.
         * Mask 0 or 1 leaves path as passed.
         */
        public static Observable loginDevice(ApiService object, String client_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginDevice");
            }

            if ((mask & 2) != 0) {
                path = "/login/device";
            }

            return object.loginDevice(client_info, path);
        }

        /**
         * Wraps loginOhters, whose spelling differs from this helper's. path is the fourth
         * argument, after mobile, password and client_info, hence bit 8 and the default /login.
         * Example: mask 8 posts mobile, password, client_info and req_path__=/login, while mask 7
         * keeps the caller's path.
         */
        public static Observable loginOthers(ApiService object, String mobile, String password, String client_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginOhters");
            }

            if ((mask & 8) != 0) {
                path = "/login";
            }

            return object.loginOhters(mobile, password, client_info, path);
        }

        /**
         * path is fifth, after app_type, account_type, access_token and client_info, so the mask
         * bit is 16 (1 << 4) and the default is /login/sns. A mask of 15 sets every lower bit but
         * still leaves path untouched; 16 or 31 switches it.
         */
        public static Observable loginPlatform(ApiService object, int app_type, int account_type, String access_token, String client_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginPlatform");
            }

            if ((mask & 16) != 0) {
                path = "/login/sns";
            }

            return object.loginPlatform(app_type, account_type, access_token, client_info, path);
        }

        /**
         * This endpoint takes no other arguments, so path is at position 0 and mask 1 posts
         * /logout with no fields beyond req_path__.
         */
        public static Observable logout(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
            }

            if ((mask & 1) != 0) {
                path = "/logout";
            }

            return object.logout(path);
        }

        /**
         * Fetches notices by max_id, with default /sys_notify/list. That is the same route as
         * sysNotifyList and oldsSysNotifyList, so only the fields sent tell these requests apart:
         * max_id here, min_id plus page_size or page plus page_size there. path follows max_id, so
         * bit 2.
         */
        public static Observable newsSysNotifyList(ApiService object, long max_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newsSysNotifyList");
            }

            if ((mask & 2) != 0) {
                path = "/sys_notify/list";
            }

            return object.newsSysNotifyList(max_id, path);
        }

        /**
         * path follows min_id and page_size, so bit 4 selects /sys_notify/list. Example:
         * oldsSysNotifyList(api, 120, 20, null, 4, null) sends min_id=120, page_size=20 and
         * req_path__=/sys_notify/list.
         */
        public static Observable oldsSysNotifyList(ApiService object, long min_id, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: oldsSysNotifyList");
            }

            if ((mask & 4) != 0) {
                path = "/sys_notify/list";
            }

            return object.oldsSysNotifyList(min_id, page_size, path);
        }

        /**
         * mask 1 selects /operational_activity/list. The response is a CommonRsp holding a map
         * from string keys to lists of OperationalActivityVo, passed back untouched.
         */
        public static Observable operationalActivity(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: operationalActivity");
            }

            if ((mask & 1) != 0) {
                path = "/operational_activity/list";
            }

            return object.operationalActivity(path);
        }

        /**
         * Bit 8 marks path, the fourth argument after pay_mode, order_id and receipt_info; when
         * set, the route becomes /pay/check. updateReceipt sends the same three fields to
         * /pay/update_receipt, so picking the other helper changes only the route, not the
         * payload.
         */
        public static Observable payCheck(ApiService object, int pay_mode, long order_id, String receipt_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payCheck");
            }

            if ((mask & 8) != 0) {
                path = "/pay/check";
            }

            return object.payCheck(pay_mode, order_id, receipt_info, path);
        }

        /**
         * path follows option_id, so mask 2 yields /pay/option_detail. option_id is a primitive
         * long, so it cannot be omitted, and a value of 0 is still sent.
         */
        public static Observable payDetails(ApiService object, long option_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payDetails");
            }

            if ((mask & 2) != 0) {
                path = "/pay/option_detail";
            }

            return object.payDetails(option_id, path);
        }

        /**
         * Creates an order through /pay/order when mask has bit 8, since path is fourth after
         * pay_mode, option_id and extra. extra is a String sent as given, and the map of
         * ThirdPayInfo entries comes back without inspection here.
         */
        public static Observable payOrder(ApiService object, int pay_mode, long option_id, String extra, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payOrder");
            }

            if ((mask & 8) != 0) {
                path = "/pay/order";
            }

            return object.payOrder(pay_mode, option_id, extra, path);
        }

        /**
         * mask 2 sends uid with /profile/gifts. The shape matches loadRegionList and userInfo (one
         * long id followed by path), so all three use bit 2.
         */
        public static Observable profileGifts(ApiService object, long uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: profileGifts");
            }

            if ((mask & 2) != 0) {
                path = "/profile/gifts";
            }

            return object.profileGifts(uid, path);
        }

        /**
         * There are no endpoint arguments, so path is at position 0 and bit 1 yields
         * /profile/random_avatars.
         */
        public static Observable randomAvatars(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: randomAvatars");
            }

            if ((mask & 1) != 0) {
                path = "/profile/random_avatars";
            }

            return object.randomAvatars(path);
        }

        /**
         * Default /profile/receive_coupon under bit 2. This sends user_coupon_id as a long, while
         * coupons sends coupon_id as an int to /profile/coupons. The two are separate form fields.
         */
        public static Observable receiveCoupon(ApiService object, long user_coupon_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receiveCoupon");
            }

            if ((mask & 2) != 0) {
                path = "/profile/receive_coupon";
            }

            return object.receiveCoupon(user_coupon_id, path);
        }

        /**
         * mask 1 gives /webcasters/list_regions, and the payload is a map of RegionVO lists.
         * Unlike loadRegionList, it takes no uid.
         */
        public static Observable regionList(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: regionList");
            }

            if ((mask & 1) != 0) {
                path = "/webcasters/list_regions";
            }

            return object.regionList(path);
        }

        /**
         * path is fourth, after target_uid, type and reason, so bit 8 gives /report_spam. reason
         * is forwarded as text unchanged.
         */
        public static Observable reportUser(ApiService object, long target_uid, int type, String reason, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportUser");
            }

            if ((mask & 8) != 0) {
                path = "/report_spam";
            }

            return object.reportUser(target_uid, type, reason, path);
        }

        /**
         * mobile, captcha, password and app_type come before path, placing it at position 4, so
         * bit 16 swaps in /reset_pwd. Example: mask 16 or 17 applies the default, while mask 15
         * does not.
         */
        public static Observable resetPassword(ApiService object, String mobile, String captcha, String password, int app_type, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetPassword");
            }

            // 16 is 1 << 4; it must track path's index, since a mismatched constant would silently
            // test an unrelated bit.
            if ((mask & 16) != 0) {
                path = "/reset_pwd";
            }

            return object.resetPassword(mobile, captcha, password, app_type, path);
        }

        /**
         * time_zone comes first, then path, so bit 2 picks /sign_in/list. getReward has the
         * identical shape and bit but routes to /sign_in/get_reward, so the two differ only in
         * req_path__.
         */
        public static Observable signInList(ApiService object, String time_zone, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signInList");
            }

            if ((mask & 2) != 0) {
                path = "/sign_in/list";
            }

            return object.signInList(time_zone, path);
        }

        /**
         * mask 1 yields /sign_in/stats. The payload stays a raw Gson JsonObject inside CommonRsp,
         * so callers read its members themselves.
         */
        public static Observable signInStats(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signInStats");
            }

            if ((mask & 1) != 0) {
                path = "/sign_in/stats";
            }

            return object.signInStats(path);
        }

        /**
         * mask 1 yields /sys_notify/latest_info, a route distinct from the list route shared by
         * the three notice-list helpers.
         */
        public static Observable sysNotifyLatestInfo(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sysNotifyLatestInfo");
            }

            if ((mask & 1) != 0) {
                path = "/sys_notify/latest_info";
            }

            return object.sysNotifyLatestInfo(path);
        }

        /**
         * The page-based variant: page and page_size precede path, so bit 4 gives
         * /sys_notify/list. Example: page 2, page_size 20 and mask 4 send page=2, page_size=20 and
         * req_path__=/sys_notify/list.
         */
        public static Observable sysNotifyList(ApiService object, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sysNotifyList");
            }

            if ((mask & 4) != 0) {
                path = "/sys_notify/list";
            }

            return object.sysNotifyList(page, page_size, path);
        }

        /**
         * package_name and version come before path, so bit 4 selects /common/ticket. appStartup
         * also sends package_name and version, but adds app_id first and so uses bit 8 for its
         * route.
         */
        public static Observable ticket(ApiService object, String package_name, String version, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticket");
            }

            if ((mask & 4) != 0) {
                path = "/common/ticket";
            }

            return object.ticket(package_name, version, path);
        }

        /**
         * Default route /profile/remove_black with field target_uid, exactly as in unblockUser.
         * Both helpers therefore produce identical requests for identical input.
         */
        public static Observable unBlock(ApiService object, long target_uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unBlock");
            }

            if ((mask & 2) != 0) {
                path = "/profile/remove_black";
            }

            return object.unBlock(target_uid, path);
        }

        /**
         * target_uid comes first, then path, so bit 2 gives /follow/no. This mirrors follow, which
         * uses /follow/yes with the same bit; both return CommonRsp of FollowResp.
         */
        public static Observable unFollow(ApiService object, long target_uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unFollow");
            }

            if ((mask & 2) != 0) {
                path = "/follow/no";
            }

            return object.unFollow(target_uid, path);
        }

        /**
         * mask 1 yields /pay/all_options with no other fields; the AllPayOptions payload is
         * returned as received.
         */
        public static Observable allPayOptions(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: allPayOptions");
            }

            if ((mask & 1) != 0) {
                path = "/pay/all_options";
            }
            return object.allPayOptions(path);
        }

        /**
         * target_uid is the only endpoint argument, so path is at position 1 and mask 2 applies
         * the default /profile/remove_black.
         */
        public static Observable unblockUser(ApiService object, long target_uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unblockUser");
            }

            if ((mask & 2) != 0) {
                path = "/profile/remove_black";
            }

            return object.unblockUser(target_uid, path);
        }

        /**
         * app_id is a boxed Long, matching the interface, so a null id can reach the call. path is
         * fourth, after app_id, package_name and version, so bit 8 gives
         * /common/stats_app_startup.
         */
        public static Observable appStartup(ApiService object, Long app_id, String package_name, String version, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appStartup");
            }

            if ((mask & 8) != 0) {
                path = "/common/stats_app_startup";
            }

            return object.appStartup(app_id, package_name, version, path);
        }

        /**
         * Bit 8 marks path as the fourth argument; when set, it becomes /pay/update_receipt. The
         * response type is CommonRsp of Object, so no typed payload comes back, unlike payCheck's
         * string map.
         */
        public static Observable updateReceipt(ApiService object, int pay_mode, long order_id, String receipt_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateReceipt");
            }

            if ((mask & 8) != 0) {
                path = "/pay/update_receipt";
            }

            return object.updateReceipt(pay_mode, order_id, receipt_info, path);
        }

        /**
         * name comes first and path second, so mask 2 selects /configs/detail. name is forwarded
         * unchanged as the name field.
         */
        public static Observable bannerList(ApiService object, String name, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bannerList");
            }

            if ((mask & 2) != 0) {
                path = "/configs/detail";
            }

            return object.bannerList(name, path);
        }

        /**
         * mask 1 gives /wallet/accounts (plural), which returns a UserAccountList. walletAccount
         * and getUserBalance instead use the singular /wallet/account with a type field.
         */
        public static Observable userAccounts(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userAccounts");
            }

            if ((mask & 1) != 0) {
                path = "/wallet/accounts";
            }

            return object.userAccounts(path);
        }

        /**
         * target_uid comes first, then path, so mask 2 gives /profile/to_black. This is the
         * counterpart of the remove_black route used by unBlock and unblockUser.
         */
        public static Observable block(ApiService object, long target_uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: block");
            }

            if ((mask & 2) != 0) {
                path = "/profile/to_black";
            }

            return object.block(target_uid, path);
        }

        /**
         * page and page_size precede path, so bit 4 gives /profile/black_list; the results are
         * paged records of User.
         */
        public static Observable userBlockList(ApiService object, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userBlockList");
            }

            if ((mask & 4) != 0) {
                path = "/profile/black_list";
            }

            return object.userBlockList(page, page_size, path);
        }

        /**
         * Bit 4 yields /call/list_calls_for_user. Example: mask 6 (bits 2 and 4) still triggers
         * the default, because 6 & 4 is 4.
         */
        public static Observable callRecordList(ApiService object, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callRecordList");
            }

            if ((mask & 4) != 0) {
                path = "/call/list_calls_for_user";
            }

            return object.callRecordList(page, page_size, path);
        }

        /**
         * uid, page and page_size come first, so path is at position 3 and bit 8 selects
         * /user_info/followers. userFollows shares this layout and bit, differing only in a route
         * ending in follows.
         */
        public static Observable userFollowers(ApiService object, long uid, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userFollowers");
            }

            if ((mask & 8) != 0) {
                path = "/user_info/followers";
            }

            return object.userFollowers(uid, page, page_size, path);
        }

        /**
         * client_info comes first, then path, so bit 2 applies the default. This default is config
         * with no leading slash, unlike every other default route here, so its req_path__ value
         * has a different form from the rest.
         */
        public static Observable config(ApiService object, String client_info, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: config");
            }

            if ((mask & 2) != 0) {
                path = "config";
            }

            return object.config(client_info, path);
        }

        /**
         * Bit 8 selects /user_info/follows. Passing uid 0 still sends uid=0, since the primitive
         * long cannot be left out.
         */
        public static Observable userFollows(ApiService object, long uid, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userFollows");
            }

            if ((mask & 8) != 0) {
                path = "/user_info/follows";
            }

            return object.userFollows(uid, page, page_size, path);
        }

        /**
         * activity_id and won_result_id precede path, so bit 4 gives /lottery/confirmUserWonItem.
         * The response carries no typed payload.
         */
        public static Observable confirmUserWonItem(ApiService object, long activity_id, long won_result_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmUserWonItem");
            }

            if ((mask & 4) != 0) {
                path = "/lottery/confirmUserWonItem";
            }

            return object.confirmUserWonItem(activity_id, won_result_id, path);
        }

        /**
         * page and page_size come first, then path, so bit 4 gives /profile/list_guest. Its
         * records are UserVisitor rather than User.
         */
        public static Observable userGuestList(ApiService object, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userGuestList");
            }

            if ((mask & 4) != 0) {
                path = "/profile/list_guest";
            }

            return object.userGuestList(page, page_size, path);
        }

        /**
         * coupon_id is an int, and path follows it, so bit 2 gives /profile/coupons with a
         * CouponResp result.
         */
        public static Observable coupons(ApiService object, int coupon_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: coupons");
            }

            if ((mask & 2) != 0) {
                path = "/profile/coupons";
            }

            return object.coupons(coupon_id, path);
        }

        /**
         * Calls the two-argument userInfo overload, the one that sends uid, so this helper always
         * includes a uid field. mask 2 gives /user_info.
         */
        public static Observable userInfo(ApiService object, long uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userInfo");
            }

            if ((mask & 2) != 0) {
                path = "/user_info";
            }

            return object.userInfo(uid, path);
        }

        /**
         * mask 1 yields /profile/close, and no fields other than req_path__ are posted.
         */
        public static Observable disableAccount(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disableAccount");
            }

            if ((mask & 1) != 0) {
                path = "/profile/close";
            }

            return object.disableAccount(path);
        }

        /**
         * mask 1 gives /profile/pic_video_list, the read side of the media list that editPics
         * writes through pic_videos.
         */
        public static Observable userMedias(ApiService object, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userMedias");
            }

            if ((mask & 1) != 0) {
                path = "/profile/pic_video_list";
            }

            return object.userMedias(path);
        }

        /**
         * page, page_size and regions precede path, so bit 8 gives /webcasters/explore. regions is
         * a single String forwarded unchanged.
         */
        public static Observable discoverRegionFeatures(ApiService object, int page, int page_size, String regions, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: discoverRegionFeatures");
            }

            if ((mask & 8) != 0) {
                path = "/webcasters/explore";
            }

            return object.discoverRegionFeatures(page, page_size, regions, path);
        }

        /**
         * type comes first, then path, so bit 2 gives the default /wallet/account. getUserBalance
         * builds the same request for the same type, and both return UserAccountResp.
         */
        public static Observable walletAccount(ApiService object, int type, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: walletAccount");
            }

            if ((mask & 2) != 0) {
                path = "/wallet/account";
            }

            return object.walletAccount(type, path);
        }

        /**
         * no_disturb is an int sent as given, followed by path; mask 2 selects
         * /profile/update_no_disturb.
         */
        public static Observable disturb(ApiService object, int no_disturb, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disturb");
            }

            if ((mask & 2) != 0) {
                path = "/profile/update_no_disturb";
            }

            return object.disturb(no_disturb, path);
        }

        /**
         * Five endpoint arguments come first (account_type, trans_type, month, max_id and count),
         * putting path at position 5, so the bit is 32. Example: mask 31 leaves path unchanged,
         * while mask 32 gives /wallet/bill. walletRevenue has the identical signature and bit.
         */
        public static Observable walletBill(ApiService object, int account_type, long trans_type, String month, long max_id, int count, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: walletBill");
            }

            // 32 is 1 << 5; a mask built for a shorter signature, such as 8, would never reach
            // this bit.
            if ((mask & 32) != 0) {
                path = "/wallet/bill";
            }

            return object.walletBill(account_type, trans_type, month, max_id, count, path);
        }

        /**
         * pic_videos comes first, then path, so bit 2 gives /profile/edit. The name, birthday,
         * signature and voice edits use the same route, so each request differs only in which
         * field it carries.
         */
        public static Observable editPics(ApiService object, String pic_videos, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editPics");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit";
            }

            return object.editPics(pic_videos, path);
        }

        /**
         * Bit 32 selects /wallet/revenue. The fields match walletBill one for one, so only
         * req_path__ separates revenue lookups from bill lookups.
         */
        public static Observable walletRevenue(ApiService object, int account_type, long trans_type, String month, long max_id, int count, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: walletRevenue");
            }

            if ((mask & 32) != 0) {
                path = "/wallet/revenue";
            }

            return object.walletRevenue(account_type, trans_type, month, max_id, count, path);
        }

        /**
         * birthday is forwarded as a string with no format check here, and mask 2 routes it to
         * /profile/edit.
         */
        public static Observable editUserBirthday(ApiService object, String birthday, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserBirthday");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit";
            }

            return object.editUserBirthday(birthday, path);
        }

        /**
         * Unlike the other single-field profile edits, gender has its own default route,
         * /profile/update_gender, chosen by bit 2.
         */
        public static Observable editUserGender(ApiService object, int gender, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserGender");
            }

            if ((mask & 2) != 0) {
                path = "/profile/update_gender";
            }

            return object.editUserGender(gender, path);
        }

        /**
         * mask 2 gives /profile/edit_figure, which editUserWeight also uses. height is an int sent
         * unchanged.
         */
        public static Observable editUserHeight(ApiService object, int height, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserHeight");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit_figure";
            }

            return object.editUserHeight(height, path);
        }

        /**
         * country_region_id comes first, then path, so bit 2 yields /profile/update_country.
         */
        public static Observable editUserLocation(ApiService object, long country_region_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserLocation");
            }

            if ((mask & 2) != 0) {
                path = "/profile/update_country";
            }

            return object.editUserLocation(country_region_id, path);
        }

        /**
         * nick_name goes to /profile/edit under mask 2, and the response is CommonUserResp like
         * the other profile edits.
         */
        public static Observable editUserName(ApiService object, String nick_name, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserName");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit";
            }

            return object.editUserName(nick_name, path);
        }

        /**
         * Bit 2 yields /profile/edit, and the request carries only the signature field besides
         * req_path__.
         */
        public static Observable editUserSignature(ApiService object, String signature, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserSignature");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit";
            }

            return object.editUserSignature(signature, path);
        }

        /**
         * voice_id is a long, and with mask 2 it goes to /profile/edit like the other single-field
         * edits.
         */
        public static Observable editUserVoice(ApiService object, long voice_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserVoice");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit";
            }

            return object.editUserVoice(voice_id, path);
        }

        /**
         * weight goes to /profile/edit_figure under mask 2. The same route receives height from
         * editUserHeight, and each request carries only one of the two fields.
         */
        public static Observable editUserWeight(ApiService object, int weight, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserWeight");
            }

            if ((mask & 2) != 0) {
                path = "/profile/edit_figure";
            }

            return object.editUserWeight(weight, path);
        }

        /**
         * feature_id is a boxed Long and can be null. page and page_size follow it, then path at
         * position 3, so bit 8 selects /webcasters/feature_users.
         */
        public static Observable featureUsers(ApiService object, Long feature_id, int page, int page_size, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: featureUsers");
            }

            if ((mask & 8) != 0) {
                path = "/webcasters/feature_users";
            }

            return object.featureUsers(feature_id, page, page_size, path);
        }

        /**
         * nick_name, gender, birthday and avatar_id come first, so path is at position 4 and bit
         * 16 gives /user_info/fill. Example: mask 16 sends all four fields plus
         * req_path__=/user_info/fill, while mask 2 changes nothing.
         */
        public static Observable fillUserInfo(ApiService object, String nick_name, int gender, String birthday, long avatar_id, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fillUserInfo");
            }

            if ((mask & 16) != 0) {
                path = "/user_info/fill";
            }

            return object.fillUserInfo(nick_name, gender, birthday, avatar_id, path);
        }

        /**
         * target_uid comes first, then path, so mask 2 gives /follow/yes with a FollowResp result.
         */
        public static Observable follow(ApiService object, long target_uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: follow");
            }

            if ((mask & 2) != 0) {
                path = "/follow/yes";
            }

            return object.follow(target_uid, path);
        }

        /**
         * time_zone comes first, then path, so bit 2 yields /sign_in/get_reward with a
         * SignInRewardResp result.
         */
        public static Observable getReward(ApiService object, String time_zone, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReward");
            }

            if ((mask & 2) != 0) {
                path = "/sign_in/get_reward";
            }

            return object.getReward(time_zone, path);
        }

        /**
         * Bit 2 yields /wallet/account, the same route and field as walletAccount, so the two
         * helpers send identical requests.
         */
        public static Observable getUserBalance(ApiService object, int type, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserBalance");
            }

            if ((mask & 2) != 0) {
                path = "/wallet/account";
            }

            return object.getUserBalance(type, path);
        }

        /**
         * uid comes first, then path, so bit 2 yields /user_skill/discover_detail, which returns
         * UserDiscoverResp.
         */
        public static Observable getUserDetail(ApiService object, long uid, String path, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserDetail");
            }

            if ((mask & 2) != 0) {
                path = "/user_skill/discover_detail";
            }

            return object.getUserDetail(uid, path);
        }
    }
}
