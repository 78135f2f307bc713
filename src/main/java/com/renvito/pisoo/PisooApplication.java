/*
 * Boots the app in its main process only: it restores the saved session, starts the third-party
 * SDKs (Agora RTC, AIHelp, Adjust, OneSignal, install referrer, analytics) and builds the Retrofit
 * client whose services other code reaches through getters. Login state lives in currentUser, uid
 * and accessToken; loadUserInfo reloads them from PisooPrefs and isLoggedIn tests them, while
 * onLoggedIn, logout and onAppResume move between states and start or stop the socket connection
 * to match. Base-class foreground and background callbacks connect or disconnect the socket, start
 * or stop polling, and replay a pending incoming call. Incoming call updates go through
 * setChatCall, which shows or cancels the call notification. Order in onCreate matters: the event
 * bus must exist before loadUserInfo, which posts to it.
 */
package com.renvito.pisoo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import rtc.CallEngineWrapper;
import rtc.CallHelper;
import rtc.CallListener;
import rtc.CallListenerRegistry;

import common.DebugConfig;
import utils.JsonUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.opensource.svgaplayer.SVGAParser;
import com.renvito.base.BaseApplication;
import com.renvito.base.model.ClientInfo;
import com.renvito.http.model.CommonLoginData;
import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.base.NotificationHelper;
import com.renvito.pisoo.data.AdjustUploadData;
import com.renvito.pisoo.data.ChatCall;
import com.renvito.pisoo.data.ConfigRsp;
import com.renvito.pisoo.data.OnlineStatus;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession;
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged;
import com.renvito.pisoo.data.event.PisooEventVIPSuccess;
import com.renvito.pisoo.push.PushMessageHandler;
import com.renvito.pisoo.ui.call.CallManager;
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity;
import com.renvito.pisoo.ui.media.video.VideoCache;
import com.renvito.pisoo.ui.pay.BillingManager;

import dialogue.SysNotifyApi;

import app.discover.CouponManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.ApiClient;
import app.net.ApiObserver;
import app.net.ApiService;

import app.poll.IntervalPoller;

import core.AppConfig;
import app.call2.CallStateManager;
import app.call2.NoOpHelper;
import app.call2.PisooPrefs;

import app.api.RenvitoApi;
import app.api.UserTypeAdapter;

import app.socket.ChatNotifier;
import app.socket.SocketManager;

import app.viewer.ViewerConfig;

import analytics.AnalyticsTracker;

import debug.DebugFlags;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import device.DeviceInfo;

import event.EventDispatcher;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

import permission.NotificationPermissionHelper;

import retrofit2.converter.gson.GsonConverterFactory;

import image.ImageConfig;

import helper.CallNotificationHelper;
import util.DelayedTaskRunner;

import tracker.TrackerInit;

import logging.LogFileHelper;

public class PisooApplication extends BaseApplication {
    /**
     * Assigned in onCreate right after super.onCreate, so getInstance and getAppInstance return
     * null before that.
     */
    private static PisooApplication sInstance;
    /**
     * Replaced by loadUserInfo, syncUserInfo and setCurrentUser; isLoggedIn and loadUserInfo
     * dereference it, so PisooPrefs.getMyUserInfo must have supplied a user before any login
     * check.
     */
    private User currentUser;
    /**
     * Copied from currentUser in loadUserInfo; -1 means no session for hasValidSession, and the
     * value also names the per-user preference file and the OneSignal external id.
     */
    private long uid;
    /**
     * Session string read from PisooPrefs in loadUserInfo; an empty value makes hasValidSession
     * false.
     */
    private String accessToken;
    /**
     * Set in onCreate only for the main process, so in any other process it stays null and
     * start/stopImService cannot run there.
     */
    private static SocketManager sSessionManager;
    /**
     * Keyed by OnlineStatus.getUid and replaced as a whole by updateOnlineStatuses;
     * getOnlineStatus looks up a boxed long, so entries are found only when getUid boxes to the
     * same Long type.
     */
    private final HashMap onlineStatusMap = new HashMap();
    private EventDispatcher eventBus;
    /**
     * Null until setConfigRsp runs; isChatPriceShown and isAppAudit answer false while it is null.
     */
    private ConfigRsp configRsp;

    public static PisooApplication getInstance() {
        return sInstance;
    }

    private final CallHelper callHelper = new CallHelper();
    /**
     * Passed to RtcEngine.create as the engine's event handler, so listeners added through
     * addCallListener receive the engine's callbacks.
     */
    private final CallListenerRegistry callListeners = new CallListenerRegistry();
    private RtcEngine rtcEngine;
    /**
     * Cached per-user preferences; logout sets it back to null so the next user opens a file named
     * after their own uid.
     */
    private SharedPreferences userPreferences;
    private RenvitoApi accountApi;
    private ApiService httpService;
    private ApiClient retrofitClient;

    public ApiClient getRetrofitClient() {
        return retrofitClient;
    }

    private SysNotifyApi chatService;
    /**
     * The incoming call held by setChatCall until dispatchPendingChatCall posts it after the app
     * returns to the foreground.
     */
    private ChatCall currentChatCall = null;
    /**
     * Filled by onAdjustAttribution or lazily by getAdjustData, then reused by buildClientInfo and
     * uploadAdjustAttribution.
     */
    private AdjustUploadData adjustUploadData;
    private InstallReferrerClient installReferrerClient;
    /**
     * Starts at -1 and only changes through setChatState; isInCall is true only for 2.
     */
    private int chatState = -1;
    /**
     * Goes through getInstance, so calling it before onCreate throws; in a non-main process
     * onCreate returns before eventBus is built, so it returns null there.
     */
    public static EventDispatcher getEventBus() {
        return getInstance().eventBus;
    }

    /**
     * Null before onCreate and in non-main processes, for the same early return.
     */
    public static SocketManager getSessionManager() {
        return sSessionManager;
    }
    private static void onAIHelpInitialized() {

    }

    /**
     * Sends the attribution to the server at most once per successful upload: it stops when nobody
     * is logged in, when the uploaded flag is already set, or when Adjust has no attribution yet.
     * The flag is set only in onAdjustUploadResult on code 0, so a rejected or failed request
     * leaves it false and the upload is tried again on the next activity resume or attribution
     * change.
     */
    private void uploadAdjustAttribution() {
        if (!isLoggedIn()) {
            return;
        }
        if (PisooPrefs.isUploadedAdjustInfo()) {
            return;
        }
        if (getAdjustData() == null) {
            return;
        }
        // JsonUtils serializes with the Gson built in initRetrofit; the request runs on the io
        // scheduler and the result comes back on the main thread.
        getAccountApi().uploadAdjustInfo(JsonUtils.toJson(adjustUploadData), "/profile/update_ad_info")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiObserver<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp commonRsp) {
                        onAdjustUploadResult(commonRsp);
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
    /**
     * Code 0 is the only response treated as success.
     */
    private void onAdjustUploadResult(CommonRsp commonRsp) {
        if (commonRsp.getCode() == 0) {
            PisooPrefs.setUploadedAdjustInfo(true);
        }
    }
    /**
     * AIHelpSupport.init takes its arguments as key, domain, id, a different order from this
     * method's parameters; keep that mapping when changing either side.
     */
    private void initAIHelp(String appId, String appKey, String domain) {
        AIHelpSupport.init(this, appKey, domain, appId);
        AIHelpSupport.setOnAIHelpInitializedCallback(PisooApplication::onAIHelpInitialized);
    }

    /**
     * Builds one Gson with a custom adapter for User and all its subclasses and with HTML escaping
     * off, so characters such as < and = stay literal; setting it on JsonUtils makes JSON built
     * elsewhere match what Retrofit sends. The secret key and session are read only here, and
     * later changes reach the client through setCredentials in onLoggedIn and logout.
     */
    private void initRetrofit() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(User.class, new UserTypeAdapter());
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        JsonUtils.setGson(gson);
        retrofitClient = ApiClient.getInstance(PisooPrefs.getSecretKey(),
                PisooPrefs.getSession(),
                AppConfig.getBaseUrl(),
                GsonConverterFactory.create(gson)
        );
        httpService = retrofitClient.getApi();
        accountApi = retrofitClient.getService(RenvitoApi.class);
        chatService = retrofitClient.getService(SysNotifyApi.class);
    }

    /**
     * Connects to the Play install referrer service; on OK the referrer string and timestamps are
     * saved in PisooPrefs, where buildClientInfo reads them later, and any other response code
     * saves nothing.
     */
    private void startInstallReferrer() {
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response = installReferrerClient.getInstallReferrer();
                            PisooPrefs.setInstallReferrer(response.getInstallReferrer());
                            PisooPrefs.setReferrerClickTimestamp(response.getReferrerClickTimestampSeconds());
                            PisooPrefs.setInstallBeginTimestamp(response.getInstallBeginTimestampSeconds());
                            PisooPrefs.setInstantExperienceLaunched(response.getGooglePlayInstantParam());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Reached for every response code, so the connection is always closed after the
                // one setup callback.
                installReferrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * Creates and configures the single RTC engine with the callListeners registry as handler. If
     * create throws, the exception is only printed, rtcEngine stays null, getRtcEngine returns
     * null, and the wrapper below still receives that null.
     */
    private void initRtcEngine(String vendorKey) {
        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), vendorKey, callListeners);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            // Asks the engine for volume reports every 200 ms with a smoothing factor of 3 and no
            // local voice-activity report.
            rtcEngine.enableAudioVolumeIndication(200, 3, false);
            rtcEngine.enableVideo();
            rtcEngine.enableAudio();
            rtcEngine.setLogFile(LogFileHelper.getLogFile(this));
            callHelper.setAudioScenario(5);
            callHelper.setSpeakerphoneEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new CallEngineWrapper(rtcEngine);
    }
    /**
     * Turns off both OneSignal log outputs, then routes foreground display, notification opens and
     * subscription changes to the static handlers below.
     */
    private void initOneSignal() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("ONESIGNAL_APP_ID");
        OneSignal.setNotificationWillShowInForegroundHandler(event -> onNotificationReceived(event));
        OneSignal.setNotificationOpenedHandler(result -> onNotificationOpened(result));
        OneSignal.addSubscriptionObserver(stateChanges -> onSubscriptionChanged(stateChanges));
    }

    /**
     * The HTTP cache is limited to 134217728 bytes (128 MiB) in the "http" folder under the cache
     * dir; catching Throwable means a failed install only skips the cache and does not stop
     * startup.
     */
    private void initCacheAndImage() {
        try {
            HttpResponseCache.install(new File(getCacheDir(), "http"), 134217728L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SVGAParser.Companion.shareParser().init(this);
        ImageConfig.instance.setCacheEnabled(true);
    }

    /**
     * Runs in this order: RTC and AIHelp, caches, the Rx error handler, Adjust, then OneSignal.
     * Everything here runs before initRetrofit, so the Retrofit services are still null while
     * these modules start.
     */
    private void initModules() {
        initAgoraAndAIHelp();
        initCacheAndImage();
        setupRxErrorHandler();
        NoOpHelper.noOp();
        initAdjust("ADJUST_APP_TOKEN");
        initOneSignal();
    }
    /**
     * Delegates to the base class's shared proxy cache server.
     */
    public static HttpProxyCacheServer getProxyServer() {
        return BaseApplication.getProxyServer();
    }

    static {
        // Runs once when the class loads, before onCreate, with the tracker and both debug
        // switches off.
        TrackerInit.init(false, AppConfig.getTrackerAppId(), AppConfig.getTrackerAppKey());
        DebugConfig.setDebugMode(false);
        DebugFlags.enabled = false;
        // The feeds' refresh layouts name a header but no footer; load-more needs one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * Adjust calls this when attribution changes. It rebuilds the cached data from the new
     * attribution, resets the uploaded flag so the change is sent even if an older attribution was
     * already uploaded, then tries the upload. A null attribution changes nothing.
     */
    private void onAdjustAttribution(AdjustAttribution attribution) {
        if (attribution != null) {
            adjustUploadData = new AdjustUploadData(
                    attribution.trackerToken,
                    attribution.trackerName,
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative,
                    attribution.clickLabel,
                    attribution.adid,
                    attribution.costType,
                    String.valueOf(attribution.costAmount),
                    attribution.costCurrency
            );
            PisooPrefs.setUploadedAdjustInfo(false);
            uploadAdjustAttribution();
        }
    }

    /**
     * Files the received push (PushMessageHandler) so its screen can clear it later; completing the
     * event with the notification lets OneSignal still display it while the app is in the
     * foreground.
     */
    private static void onNotificationReceived(OSNotificationReceivedEvent event) {
        try {
            OSNotification notification = event.getNotification();
            PushMessageHandler.Companion.onPushReceived(notification);
            event.complete(notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on plain opens, not action-button clicks, and routes the "url" value from the
     * additional data together with the title. A missing "url" key throws JSONException, which is
     * caught, so no navigation happens; the outer catch also covers a null action or notification.
     */
    private static void onNotificationOpened(OSNotificationOpenedResult result) {
        try {
            String actionId = result.getAction().getActionId();
            OSNotificationAction.ActionType type = result.getAction().getType();
            String title = result.getNotification().getTitle();
            if (type == OSNotificationAction.ActionType.Opened) {
                if (result.getNotification().getAdditionalData() != null) {
                    try {
                        String url = result.getNotification().getAdditionalData().getString("url");
                        PushMessageHandler.Companion.onPushClicked(url, title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reports "1" when the new state is subscribed and "0" otherwise.
     */
    private static void onSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        if (stateChanges.getTo().isSubscribed()) {
            AnalyticsTracker.AnalyticsEventSender.send("push_subscribe_status", "1");
        } else {
            AnalyticsTracker.AnalyticsEventSender.send("push_subscribe_status", "0");
        }
    }
    /**
     * Posts the pending call once and clears it, so a later foreground entry does not deliver it
     * again; onEnterForeground calls it after a 500 ms delay.
     */
    private synchronized void dispatchPendingChatCall() {
        if (currentChatCall != null) {
            getEventBus().post(currentChatCall);
            currentChatCall = null;
        }
    }


    /**
     * Unwraps UndeliverableException to its cause before checking the type. No branch rethrows, so
     * every error that reaches the global handler is dropped instead of going to the thread's
     * uncaught-exception handler, which is what RxJava does when no handler is set.
     */
    private static void handleUndeliverableError(Throwable e) {
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }

        if (!(e instanceof IOException) && !(e instanceof SocketException)) {
            if (e instanceof InterruptedException) {
                return;
            }

            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                return;
            }

            if (e instanceof IllegalStateException) {
                return;
            }

        }

    }

    /**
     * Requests any network with internet capability for the life of the process. When one becomes
     * available, the socket reconnect waits 1500 ms on the main thread; losing a network does
     * nothing beyond the default. A registration failure is only printed and is not retried.
     */
    private void registerNetworkCallback() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            connectivityManager.requestNetwork(
                    builder.build(),
                    new ConnectivityManager.NetworkCallback() {
                        // Checks the foreground state when the delayed task runs, not when the
                        // network came up, so a move to the background during the 1500 ms delay
                        // cancels the reconnect.
                        private void onNetworkReady() {
                            if (!BaseApplication.isAppForeground()) {
                                return;
                            }
                            startImService();
                        }
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            DelayedTaskRunner.runDelayed(
                                    () -> onNetworkReady(),
                                    AndroidSchedulers.mainThread(),
                                    1500L
                            );
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }



    }


    public static PisooApplication getAppInstance() {
        return sInstance;
    }

    /**
     * Keeps OneSignal in step with the login state. When logged in, it tags the user's region and
     * sets the external id to the uid, for example uid 42 becomes "42". When logged out, it
     * removes the external id and blanks the region tag. loadUserInfo calls it, so every reload
     * resyncs.
     */
    private void updateOneSignalTags() {
        if (isLoggedIn()) {
            try {
                JSONObject tags = new JSONObject();
                // currentUser is non-null here because isLoggedIn already dereferenced it.
                tags.put("region", currentUser.getRegionCode());
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String userIdString = Long.toString(uid);
            OneSignal.setExternalUserId(
                    userIdString,
                    new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
                        @Override
                        public void onSuccess(JSONObject results) {
                            // Each channel's result is parsed in its own try, so a malformed push
                            // entry does not stop the email and sms checks.
                            try {
                                if (results.has("push") && results.getJSONObject("push").has("success")) {
                                    boolean pushSuccess = results.getJSONObject("push").getBoolean("success");
                                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for push status: " + pushSuccess);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (results.has("email") && results.getJSONObject("email").has("success")) {
                                    boolean emailSuccess = results.getJSONObject("email").getBoolean("success");
                                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for email status: " + emailSuccess);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                if (results.has("sms") && results.getJSONObject("sms").has("success")) {
                                    boolean smsSuccess = results.getJSONObject("sms").getBoolean("success");
                                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for sms status: " + smsSuccess);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(OneSignal.ExternalIdError error) {
                            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with error: " + error.toString());
                        }
                    }
            );
        } else {
            OneSignal.removeExternalUserId();
            try {
                JSONObject tags = new JSONObject();
                tags.put("region", "");
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves any handler that is already installed in place, and skips lockdown, where
     * setErrorHandler would throw.
     */
    private void setupRxErrorHandler() {
        if (RxJavaPlugins.getErrorHandler() != null || RxJavaPlugins.isLockdown()) {
            return;
        }
        RxJavaPlugins.setErrorHandler(e -> PisooApplication.handleUndeliverableError(e));
    }

    /**
     * Call after PisooPrefs hold the new key and session and loadUserInfo has reloaded them. The
     * credentials go to the Retrofit client first, then the hook runs, then the socket starts;
     * startImService returns early unless isLoggedIn already sees the new session.
     */
    public void onLoggedIn() {
        CouponManager.instance.setCouponListener(null);
        retrofitClient.setCredentials(PisooPrefs.getSecretKey(), PisooPrefs.getSession());
        onLoggedInHook();
        startImService();
    }

    /**
     * A null or empty list leaves the previous map untouched rather than clearing it; a non-empty
     * list replaces every entry, and when two statuses share a uid the later one wins.
     */
    public void updateOnlineStatuses(List onlineStatuses) {
        if (onlineStatuses != null && !onlineStatuses.isEmpty()) {
            onlineStatusMap.clear();
            Iterator iterator = onlineStatuses.iterator();

            while (iterator.hasNext()) {
                OnlineStatus status = (OnlineStatus) iterator.next();
                onlineStatusMap.put(status.getUid(), status);
            }

        }
    }


    public CallHelper getCallHelper() {
        return callHelper;
    }

    /**
     * Returns false until a config has been stored.
     */
    public boolean isChatPriceShown(int source) {
        ConfigRsp config = this.configRsp;
        return config != null ? config.showUserChatPrice(source) : false;
    }


    /**
     * Returns the cache if present, otherwise builds it from Adjust.getAttribution. When Adjust
     * has no attribution yet, it returns null and caches nothing, so the next call asks Adjust
     * again.
     */
    public AdjustUploadData getAdjustData() {
        if (adjustUploadData != null) {
            return adjustUploadData;
        }
        AdjustAttribution attribution = Adjust.getAttribution();
        if (attribution != null) {
            adjustUploadData = new AdjustUploadData(
                    attribution.trackerToken,
                    attribution.trackerName,
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative,
                    attribution.clickLabel,
                    attribution.adid,
                    attribution.costType,
                    String.valueOf(attribution.costAmount),
                    attribution.costCurrency
            );
        }
        return adjustUploadData;
    }



    /**
     * Fetches /user_info only when logged in. On code 0 the response replaces currentUser, is
     * saved to PisooPrefs and is announced on the event bus. With refreshStatus true, the
     * observer's onEnd also posts a VIP event when the current user is VIP; syncUserInfoQuietly
     * passes false to skip that.
     */
    public void syncUserInfo(boolean refreshStatus) {
        if (!isLoggedIn()) {
            return;
        }
        getHttpService()
                .userInfo("/user_info")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ApiObserver<CommonRsp>() {
                    @Override
                    public void onSuccess(CommonRsp data) {
                        onUserInfoResult(data);
                    }

                    void onUserInfoResult(CommonRsp data) {
                        if (data.getCode() == 0) {
                            // The cast assumes the payload of a code-0 response is a
                            // CommonLoginData.
                            CommonLoginData loginData = (CommonLoginData) data.getData();
                            currentUser = new User(loginData.getUser());
                            PisooPrefs.saveUserInfo(currentUser);
                            PisooApplication.getEventBus().post(new PisooEventProfileUserInfoChanged());
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if (!refreshStatus) {
                            return;
                        }
                        if (currentUser.isVip()) {
                            PisooApplication.getEventBus().post(new PisooEventVIPSuccess());
                        }
                    }
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
    /**
     * The caller sets the value; isInCall treats only 2 as being in a call.
     */
    public void setChatState(int chatState) {
        this.chatState = chatState;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    /**
     * Device id is the package string glued to the base id with no separator, for example base
     * "abc" becomes "com.renvito.pisooabc"; initAdjust uses the same value as Adjust's external
     * device id. Referrer fields are whatever startInstallReferrer has stored so far, and ad info
     * is added only once attribution is known.
     */
    public ClientInfo buildClientInfo() {
        ClientInfo clientInfo = ClientInfo.getClientInfo("googleplay");
        clientInfo.setDevice_id("com.renvito.pisoo" + clientInfo.getDevice_id());
        clientInfo.setInstallReferrer(PisooPrefs.getInstallReferrer());
        clientInfo.setReferrerClickTimestampSeconds(PisooPrefs.getReferrerClickTimestamp());
        clientInfo.setInstallBeginTimestampSeconds(PisooPrefs.getInstallBeginTimestamp());
        clientInfo.setInstantExperienceLaunched(PisooPrefs.isInstantExperienceLaunched());
        AdjustUploadData adjustData = getAdjustData();
        if (adjustData != null) {
            clientInfo.setAd_info(JsonUtils.toJson(adjustData));
        }
        return clientInfo;
    }

    /**
     * Needs a valid session and a user status above 0; hasValidSession short-circuits first, so
     * currentUser is read only when uid and token are both set.
     */
    public boolean isLoggedIn() {
        return this.hasValidSession() && this.currentUser.getStatus() > 0;
    }

    /**
     * Only -1 counts as a missing uid, so uid 0 with a non-empty token still passes, for example
     * uid -1 gives false and uid 0 with token "t" gives true.
     */
    public boolean hasValidSession() {
        return this.uid != -1L && !TextUtils.isEmpty(this.accessToken);
    }

    /**
     * Keeps the socket open while the call screen or a call notification is showing, so call
     * signalling continues in the background; chat notifications and polling stop every time.
     */
    @Override
    public void onEnterBackground() {
        if (!PisooPhoneCallActivity.Companion.isInCallScreen() && !CallManager.isCallNotifyShowing()) {
            stopImService();
        }
        PisooMainActivity.Companion.setPendingRefresh(false);
        ChatNotifier.companion.getInstance().clearAll();
        IntervalPoller.getInstance().stopPolling();
    }

    /**
     * Refreshes the user quietly and reconnects the socket only if it is down. After 500 ms it
     * replays any call that arrived while the app was in the background, and it resumes polling
     * only for a logged-in user.
     */
    @Override
    public void onEnterForeground() {
        syncUserInfoQuietly();
        if (isLoggedIn() && !getSessionManager().isConnected()) {
            startImService();
        }

        DelayedTaskRunner.runDelayed(
                () -> dispatchPendingChatCall(),
                AndroidSchedulers.mainThread(),
                500L
        );

        if (isLoggedIn()) {
            IntervalPoller.getInstance().startPolling();
        }
    }

    public void syncUserInfoQuietly() {
        syncUserInfo(false);
    }

    /** The session the server was last found to refuse (onSessionOverdue). */
    private String overdueSession;

    /**
     * Lets the base class handle the overdue session first, then notifies subscribers through the
     * event bus, once for each session: every call that the refused session still makes is
     * refused too, and a call made with no session has none to lose.
     */
    @Override
    public void onSessionOverdue() {
        super.onSessionOverdue();
        synchronized (this) {
            String session = PisooPrefs.getSession();
            if (TextUtils.isEmpty(session) || session.equals(overdueSession)) {
                return;
            }
            overdueSession = session;
        }
        PisooApplication.getEventBus().post(new PisooEventAppOverdueSession());

    }

    /**
     * The stored key, session and user are cleared before loadUserInfo, so the reload resets uid
     * and token and removes the OneSignal id; reversing the order would reload the old session.
     * The emptied credentials then go to the Retrofit client, the socket closes, cached per-user
     * preferences are dropped and the login screen opens.
     */
    public void logout() {
        PisooPrefs.setSecretKey("");
        PisooPrefs.setSession("");
        PisooPrefs.clearUserInfo();
        loadUserInfo();
        retrofitClient.setCredentials(PisooPrefs.getSecretKey(), PisooPrefs.getSession());
        stopImService();
        userPreferences = null;
        UserNavigator.navigateToLogin(this);
    }

    /**
     * Everything after the process check runs only in the main process. initRetrofit comes after
     * initModules, so Adjust and the other SDKs start before the API services exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        created = true;
        String processName = CallNotificationHelper.getProcessName(android.os.Process.myPid());
        // Only the main process initializes the app
        if (processName != null && !processName.toLowerCase().equals(getPackageName())) {
            return;
        }
        // Must precede loadUserInfo, which posts to this bus through getEventBus.
        this.eventBus = new EventDispatcher();
        sSessionManager = SocketManager.getInstance();

        initLogging();
        loadUserInfo();
        startInstallReferrer();

        initModules();
        initAnalytics();
        initRetrofit();
        new CallStateManager();
        registerNetworkCallback();
        BillingManager.setUp(this);
        VideoCache.companion.getInstance().init(this, this.getPackageName());

        // Asks for notification permission only when the startup id is still 0 and permission is
        // not yet granted.
        if (PisooPrefs.getStartupId() == 0L && !(NotificationPermissionHelper.instance.isGranted())) {
            NotificationPermissionHelper.instance.request();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the engine built in initRtcEngine.
        RtcEngine.destroy();
    }

    /**
     * Reloads user, uid and token from PisooPrefs, then adds the uid to Adjust sessions only when
     * it is positive, posts a profile-change event and resyncs OneSignal. It assumes getMyUserInfo
     * never returns null, and onCreate, logout and onAppResume depend on it.
     */
    public void loadUserInfo() {
        currentUser = PisooPrefs.getMyUserInfo();
        uid = currentUser.getUid();
        if (uid > 0L) {
            Adjust.addSessionCallbackParameter("user_id", String.valueOf(uid));
        }
        accessToken = PisooPrefs.getSession();
        PisooApplication.getEventBus().post(new PisooEventProfileUserInfoChanged());
        updateOneSignalTags();
    }


    /**
     * Listeners added here receive RTC engine events through the registry passed to
     * RtcEngine.create.
     */
    public void addCallListener(CallListener callListener) {
        this.callListeners.register(callListener);
    }

    public void removeCallListener(CallListener callListener) {
        this.callListeners.unregister(callListener);
    }

    public RtcEngine getRtcEngine() {
        return this.rtcEngine;
    }


    /**
     * Sends the value as a string next to the name, for example ("gift", 5) sends
     * {"value":"5","name":"gift"}; an empty name sends nothing.
     */
    public void trackEventWithValue(String eventName, int value) {

        if (!TextUtils.isEmpty(eventName)) {
            HashMap hashMap = new HashMap();
            hashMap.put("value", value + "");
            hashMap.put("name", eventName);
            AnalyticsTracker.trackEvent(eventName, hashMap);
        }

    }

    /**
     * An empty name is dropped, and null params become an empty map before sending.
     */
    public void trackEvent(String eventName, Map params) {

        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (params == null) {
            params = new HashMap();
        }
        AnalyticsTracker.trackEvent(eventName, params);
    }


    /**
     * Synchronized so updates from several threads apply one at a time. Null clears the pending
     * call without cancelling the notification. With nothing pending, only a status-0 call is
     * stored and shown. With a call pending, an ended update with the same id clears it and
     * cancels notification 10001; otherwise a status-0 update replaces it and shows the
     * notification again, and every other update is ignored. For example, with id 7 pending, an
     * ended id 7 clears it, while a status-0 id 8 replaces it.
     */
    public synchronized void setChatCall(ChatCall chatCall) {
        if (chatCall == null) {
            this.currentChatCall = null;
        } else if (this.currentChatCall == null) {
            if (chatCall.getStatus() == 0) {
                this.currentChatCall = chatCall;
                NotificationHelper.showIncomingCallNotification(this);
            }
        } else {
            ChatCall localChatCall = this.currentChatCall;

            boolean sameCall;
            if (localChatCall.getId() == chatCall.getId()) {
                sameCall = true;
            } else {
                sameCall = false;
            }
            boolean ended = chatCall.isEnd();

            if (sameCall && ended) {
                this.currentChatCall = null;
                NotificationHelper.cancelById(this, CallNotificationHelper.CALL_NOTIFICATION_ID);
            } else if (chatCall.getStatus() == 0) {
                this.currentChatCall = chatCall;
                NotificationHelper.showIncomingCallNotification(this);
            }
        }
    }

    /**
     * Stores the server config that isChatPriceShown and isAppAudit read.
     */
    public void setConfigRsp(ConfigRsp configRsp) {
        this.configRsp = configRsp;

    }

    /**
     * Reconnects the socket only for a logged-in user and only in the main process, using the same
     * process-name test as onCreate.
     */
    public void startImService() {
        if (!isLoggedIn())  {
            return;
        }
        String processName = CallNotificationHelper.getProcessName(android.os.Process.myPid());

        if (processName != null && !processName.toLowerCase().equals(getPackageName())) {
            return;
        }
        getSessionManager().reconnect();
    }
    /**
     * Disconnects without a login check, so logout and backgrounding always close the socket.
     */
    public void stopImService() {
        getSessionManager().disconnect();
    }


    /**
     * Saves and announces the new user but leaves uid and accessToken unchanged; only loadUserInfo
     * refreshes those.
     */
    public void setCurrentUser(User user) {
        currentUser = user;
        PisooPrefs.saveUserInfo(user);
        eventBus.post(new PisooEventProfileUserInfoChanged());
    }

    /**
     * Returns 0 when no user is loaded.
     */
    public int getUserUcode() {
        return currentUser == null ? 0 : currentUser.getUcodeInt();
    }

    public User getCurrentUser() {
        return currentUser;
    }


    public String getAvatarUrl() {
        return  currentUser != null ? currentUser.getAvatar_url() : "";
    }
    /**
     * Returns null for a uid missing from the last non-empty status list.
     */
    public OnlineStatus getOnlineStatus(long uid) {
        return (OnlineStatus) onlineStatusMap.get(uid);
    }

    /**
     * Logged-in users get a private file named after their uid, for example uid 42 opens
     * "user.data_42", cached until logout. Logged-out callers get the default preferences and
     * nothing is cached.
     */
    public SharedPreferences getUserPreferences() {
        if (isLoggedIn()) {
            if (userPreferences == null) {
                userPreferences = this.getSharedPreferences("user.data_" + uid, Context.MODE_PRIVATE);
            }
            return userPreferences;
        } else {
            return getDefaultPreferences();
        }
    }
    public RenvitoApi getAccountApi() {
        return accountApi;
    }



    public ApiService getHttpService() {
        return httpService;
    }
    /**
     * Starts Adjust in production mode with the device id from buildClientInfo and the attribution
     * listener. Lifecycle callbacks pass resume and pause to Adjust and retry the attribution
     * upload on every resume while it is still unsent. The Google ad id is only read, not stored.
     */
    public void initAdjust(String token) {
        AdjustConfig config = new AdjustConfig(this, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setUrlStrategy("url_strategy_china");
        config.setExternalDeviceId(buildClientInfo().getDevice_id());
        PisooApplication app = this;
        config.setOnAttributionChangedListener(app::onAdjustAttribution);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
                if (!PisooPrefs.isUploadedAdjustInfo()) {
                    uploadAdjustAttribution();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
            }
        });
    }

    /**
     * The analytics user id is set only if someone is already logged in at this point; onCreate
     * runs loadUserInfo earlier, so a saved session is visible here.
     */
    public void initAnalytics() {

        AnalyticsTracker.Builder builder = (new AnalyticsTracker.Builder()).setDebug(true);
        builder.init(this, "ANALYTICS_API_KEY");
        if (isLoggedIn()) {
            AnalyticsTracker.setUserId(String.valueOf(uid));
        }
    }



    /**
     * Sets the image loader's network and image schemes before initLoader, and gives the viewer
     * config a loader that prefetches into the image cache, tagged with this device's id.
     */
    void initLogging() {
        ImageLoader.setNetworkScheme("http");
        ImageLoader.setImageScheme("http");
        ImageLoader.initLoader();
        ViewerConfig.init(uri -> {
            String callerContext = DeviceInfo.getDeviceId(ImageLoader.ensureStarted(this));
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().prefetchToDiskCache(
                    com.facebook.imagepipeline.request.ImageRequest.fromUri(uri), callerContext);
        });
    }

    /**
     * The RTC app id and AIHelp credentials come from string resources, so changing them needs no
     * code change.
     */
    public void initAgoraAndAIHelp() {
        initRtcEngine(this.getString(R.string.pisoo_string_agora_app_id));

        initAIHelp(
                this.getString(R.string.pisoo_string_ai_help_app_id),
                this.getString(R.string.pisoo_string_ai_help_app_key),
                this.getString(R.string.pisoo_string_ai_help_domain)
        );

    }

    /**
     * Returns false until a config has been stored.
     */
    public boolean isAppAudit() {
        ConfigRsp config = this.configRsp;
        return config != null ? config.isAppAudit() : false;
    }

    public boolean isCurrentUser(long uid) {
        return uid == this.uid;
    }

    /**
     * Uses the activity name recorded in onActivityCreated and onActivityResumed, which is null
     * before the first activity.
     */
    public boolean isNotificationOnTop() {
        return NotificationHelper.Companion.isCallActivityClass(this.currentActivityName);
    }

    public boolean isInCall() {
        return this.chatState == 2;
    }

    private String currentActivityName = null;

    public SysNotifyApi getChatService() {
        return this.chatService;
    }



    public ConfigRsp getConfigRsp() {
        return this.configRsp;
    }

    /**
     * Reloads the stored session and compares it with the uid held before. For example, if uid 42
     * was loaded and the stored session is now cleared, the reload makes isLoggedIn false and 42 >
     * 0 triggers logout. A logged-in result re-applies credentials and reconnects through
     * onLoggedIn; a logged-out result with an earlier uid of 0 or less changes nothing more.
     */
    public void onAppResume() {
        long oldUid = this.uid;
        loadUserInfo();
        if (isLoggedIn()) {
            onLoggedIn();
        } else if (oldUid > 0L) {
            logout();
        }

    }

    /**
     * Runs inside onLoggedIn after the credential update and before the socket starts; it is empty
     * here so a subclass can add login work.
     */
    public void onLoggedInHook() {

    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Records the newest created activity for isNotificationOnTop.
        currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Overwrites the name on each resume, so the last resumed activity wins.
        this.currentActivityName = activity.getClass().getName();
    }

    public static Long sLastUid;

}
