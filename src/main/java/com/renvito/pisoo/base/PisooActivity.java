/*
 * Base activity that the app's screens extend. Each instance joins the application event bus from
 * onCreate to onDestroy, and reacts to call, tip, recharge, session and navigation events only
 * while it is in front. Static fields link calls across activities: the pay options, a pending
 * recharge type, a pending call user and the coupon flag. A recharge requested before options load
 * is parked in pendingRechargeType; updatePayOptions fetches the options and posts a prompt event
 * that reopens the popup. Pending payment orders stored in PisooPrefs are verified in one batch
 * request, whose BatchPayCheckCallback reports back through trackRechargeResults, and the
 * activity's empty view, tip banner, orientation listener and dialogs are released in onDestroy.
 */
package com.renvito.pisoo.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;


import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.auvchat.proto.base.AuvCommon;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAParser;
import com.renvito.base.dlg.FcCommonDlg;
import com.renvito.base.ui.BaseActivity;
import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.CommonEmptyView;
import com.renvito.pisoo.data.AllPayOptions;
import com.renvito.pisoo.data.BatchPayCheckInfo;
import com.renvito.pisoo.data.ChatCall;
import com.renvito.pisoo.data.ChatCallMatchPSH;
import com.renvito.pisoo.data.CoinChargeData;
import com.renvito.pisoo.data.Coupon;
import com.renvito.pisoo.data.CouponResp;
import com.renvito.pisoo.data.Gift;
import com.renvito.pisoo.data.GiftType;
import com.renvito.pisoo.data.OnlineStatus;
import com.renvito.pisoo.data.PayCheckOrder;
import com.renvito.pisoo.data.PayCheckOrders;
import com.renvito.pisoo.data.PayOrderInfo;
import com.renvito.pisoo.data.TipNotify;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.UserExtend;
import com.renvito.pisoo.data.event.PisooEventAppBackToMainPage;
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession;
import com.renvito.pisoo.data.event.PisooEventAppScreenOrientation;
import com.renvito.pisoo.data.event.PisooEventLotteryActivityChange;
import com.renvito.pisoo.data.event.PisooEventPayOptionsCacheUpdate;
import com.renvito.pisoo.data.event.PisooEventPaySuccess;
import com.renvito.pisoo.data.event.PisooEventPromptRecharge;
import com.renvito.pisoo.data.event.PisooEventRestartAc;
import com.renvito.pisoo.data.event.PisooEventShowRecommend;
import com.renvito.pisoo.ui.call.CallManager;
import com.renvito.pisoo.ui.home.view.RatingDialog;

import callback.GiftClickFunction;

import app.call.OnlineAnchorDialog;
import app.call.ExperienceCardDialog;
import app.net.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.call2.PisooPrefs;
import app.call2.SlideBanner;
import app.call2.SlideUpPanel;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.binding.FcDialogBinding;

import kotlin.Unit;

import app.socket.SocketManager;

import dialog.RechargeDialog;
import dialog.ConfirmDialog;
import gift.GiftManager;
import helpers.WindowUtils;
import helper.AppRatingUtils;
import app.util.ToastUtils;
import util.DensityUtils;
import utils.JsonUtils;
import tasks.CleanableTask;

public class PisooActivity extends BaseActivity {
    /**
     * Recharge data shared by all instances; set to null whenever updatePayOptions stores fresh
     * pay options, so it never outlives a refresh.
     */
    private static CoinChargeData coinChargeCache;
    /**
     * Pay options shared by all activities. Null means not yet loaded, which makes onResume fetch
     * them and makes showRechargePopup wait until they arrive.
     */
    public static AllPayOptions payOptions;
    /**
     * While true, onResume calls loadAvailableCoupon. That request clears the flag when it ends,
     * so one check runs per request.
     */
    public static boolean couponCheckPending = false;

    /**
     * Recharge type waiting for pay options to load, with -1 meaning none. Only values above zero
     * are turned into a prompt once options arrive, and finish and onBackPressed reset it so a
     * departing screen leaves no prompt behind.
     */
    public static int pendingRechargeType = -1;
    /**
     * User to present on the next onResume of any activity; consumed once and set back to null
     * after showing.
     */
    public static User pendingCallUser = null;

    protected CommonEmptyView emptyView;
    protected ActivityResultCallback activityResultListener;
    protected SlideBanner tipNotifier;

    /**
     * Tasks handed to CleanableTask.release in onDestroy.
     */
    protected List cleanupTasks = new ArrayList();
    protected List listeners = new ArrayList();

    /**
     * Runs on the batch check response. For each order with result 1 it refreshes user info,
     * removes the stored check order and, only when a stored order existed, reports revenue to
     * Adjust with the order's price and currency. One success toast is shown however many orders
     * succeeded. Example: results 1, 0, 1 give two tracked orders and one toast.
     */
    final void trackRechargeResults(List list) {
        if (list.isEmpty()) {
            return;
        }

        boolean successPaid = false;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            BatchPayCheckInfo e = (BatchPayCheckInfo) iterator.next();
            if (e.getResult() == 1) {
                successPaid = true;
                PayOrderInfo order = e.getOrder();
                if (order != null) {
                    // The flag passed to syncUserInfo is true only when the account type is 9.
                    boolean isNoble = order.getAccount_type() == 9;
                    PisooApplication.getAppInstance().syncUserInfo(isNoble);
                    // Removing before tracking means a later check of the same order finds nothing
                    // and sends no second revenue event.
                    PayCheckOrder payCheckOrder = PisooPrefs.removeCheckOrder(order.getId());

                    StringBuilder sb = new StringBuilder();
                    sb.append("send Adjust track start ");
                    sb.append(payCheckOrder);
                    if (payCheckOrder != null) {
                        AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
                        event.setRevenue(order.getBase_total_price(), order.getBase_currency());
                        // Order ids of zero or below are tracked without an order id.
                        if (order.getId() > 0) {
                            event.setOrderId(String.valueOf(order.getId()));
                        }
                        Adjust.trackEvent(event);
                    }
                }
            }
        }
        if (successPaid) {
            ToastUtils.showToast(R.string.pisoo_string_recharge_success);
        }
    }

    /**
     * Goes through DensityUtils.dp2px and returns whole pixels, unlike scaleByDensity, which
     * returns the raw float product; at density 2.0, 16 dp gives 32.0 there.
     */
    protected int dipToPixels(float dp) {
        return DensityUtils.dp2px(this, dp);
    }

    /**
     * Takes the shared empty view out of whatever parent holds it; the view object is kept so
     * showEmptyViewWithAction can reuse it.
     */
    protected void detachEmptyView() {
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyView);
            }
        }
    }

    public float scaleByDensity(float dp) {
        return getResources().getDisplayMetrics().density * dp;
    }


    protected int screenDegree;
    protected OrientationEventListener orientationListener;

    public void addListener(SlideUpPanel listener) {
        this.listeners.add(listener);
    }

    @Override
    public boolean isForeground() {
        return super.isFront;
    }

    /**
     * Adds at the last child index so the empty view is drawn above the container's other
     * children, with -1 (MATCH_PARENT) width and height so it covers them.
     */
    private void attachEmptyView(ViewGroup contentRoot) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        contentRoot.addView(this.emptyView, contentRoot.getChildCount(), lp);
    }

    /**
     * Nulls the listener after disabling it, so the next startOrientationTracking builds a new
     * one.
     */
    public void disableOrientationListener() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
    }

    /**
     * Verifies every stored pending order in one request, serialised with Gson and answered on the
     * main thread. batchCheckRunning blocks a second request until BatchPayCheckCallback.onEnd
     * clears it. Nothing is sent when no orders are stored.
     */
    private void sendBatchPayCheck() {
        if (this.batchCheckRunning) {
            return;
        }
        PayCheckOrders checkOrders = PisooPrefs.getCheckOrders();
        if (checkOrders != null && checkOrders.getOrders() != null && !checkOrders.getOrders().isEmpty()) {
            Collection<PayCheckOrder> values = checkOrders.getOrders().values();
            if (values.isEmpty()) {
                return;
            }
            String ordersJson = new Gson().toJson(values);
            this.batchCheckRunning = Boolean.valueOf(true);
            addSubscription(PisooApplication.getInstance().getAccountApi().batchPayCheck(ordersJson, "/pay/batch_check").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new BatchPayCheckCallback(this)));
        }
    }

    /**
     * Used by the tip banner to place its view in the content root. Clipping is turned off so the
     * banner can draw outside its bounds, and removeTipView turns it back on. Returns null because
     * the banner expects a Kotlin Unit result.
     */
    private Unit addTipView(View view, ViewGroup.MarginLayoutParams layoutParams) {
        getContentRoot().setClipChildren(false);
        getContentRoot().addView(view, layoutParams);
        return null;
    }

    private Unit removeTipView(View view) {
        getContentRoot().setClipChildren(true);
        getContentRoot().removeView(view);
        return null;
    }

    /**
     * Remembers the load result so onResume stops requesting gifts after a successful load;
     * animation preloading starts only on success.
     */
    private Unit onGiftsLoaded(Boolean loaded) {
        giftsPreloaded = loaded;

        if (loaded) {
            preloadGiftAnimations();
        }
        return null;
    }

    /**
     * Any earlier relogin dialog is cancelled first, so only one is ever on screen. The cancel
     * button is hidden, so confirming is the only way out: it logs out, clears the session and
     * finishes this activity.
     */
    private void showReloginDialog() {
        if (reloginDialog != null) {
            reloginDialog.cancel();
            reloginDialog = null;
        }
        reloginDialog = new ConfirmDialog(this);
        reloginDialog.setMessage(getString(R.string.pisoo_string_account_ep));
        reloginDialog.setButtonText(getString(R.string.pisoo_string_relogin));
        reloginDialog.hideCancel();
        reloginDialog.setOnConfirmListener(view -> logoutAndExit(view));
        reloginDialog.initViews();
        reloginDialog.show();
    }

    private void logoutAndExit(View view) {
        PisooApplication.getInstance().logout();

        PisooApplication.getSessionManager().disconnect();
        finish();
    }

    /**
     * While a notification is on top, only activities that NotificationHelper.isCallActivityClass
     * accepts by class name may be started; otherwise every start is allowed. When this is false,
     * startActivity and startActivityForResult drop the request silently.
     */
    private boolean isPageAllowed() {
        if (PisooApplication.getAppInstance().isNotificationOnTop()) {
            return NotificationHelper.isCallActivityClass(getClass().getName());
        }
        return true;
    }

    /**
     * android.R.id.content is the frame that holds the layout set by setContentView.
     */
    private ViewGroup getContentRoot() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Null tokens are ignored.
     */
    protected void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Gathers the gifts of every cached gift type. It starts parsing the animation of each gift
     * whose URL is non-empty and for which cache.h returns false. Each URL is tried on its own, so
     * a malformed one is printed and skipped without stopping the rest.
     */
    private void preloadGiftAnimations() {
        ArrayList giftTypes = GiftManager.Companion.getGiftTypes();
        if (giftTypes != null && !giftTypes.isEmpty()) {
            List allGifts = new ArrayList();
            for (Iterator iterator = giftTypes.iterator(); iterator.hasNext(); ) {
                GiftType type = (GiftType) iterator.next();
                if (type.getGifts() != null) {
                    allGifts.addAll(type.getGiftList());
                }
            }
            if (!allGifts.isEmpty()) {
                com.opensource.svgaplayer.SVGACache cache = com.opensource.svgaplayer.SVGACache.INSTANCE;
                SVGAParser parser = SVGAParser.Companion.shareParser();

                for (Iterator iterator = allGifts.iterator(); iterator.hasNext(); ) {
                    Gift gift = (Gift) iterator.next();
                    if (!TextUtils.isEmpty(gift.getAnimation_url()) && !cache.isCached(gift.getAnimation_url())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("PreSVGA animationUrl :");
                        sb.append(gift.getAnimation_url());
                        try {
                            parser.decodeFromURL(new URL(gift.getAnimation_url()), null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Guard for sendBatchPayCheck, set to true when a request is sent and back to false by
     * BatchPayCheckCallback.onEnd. It is package-private so the callback can reach it.
     */
    Boolean batchCheckRunning = Boolean.FALSE;
    /**
     * Kept per instance, so each new activity requests gifts on its first resume and keeps trying
     * until a load succeeds.
     */
    private boolean giftsPreloaded = false;

    protected List subscriptions = new ArrayList();

    private ConfirmDialog reloginDialog = null;

    private RechargeDialog rechargePopup = null;

    private RatingDialog ratingDialog = null;

    protected void setupTracking() {
        WindowUtils.setupWindow(this);
    }

    public void setupImmersiveMode() {
        WindowUtils.setImmersive(this, false);
    }

    /**
     * Null disposables are dropped here instead of being passed to the base class.
     */
    @Override
    public void addSubscription(Disposable subscription) {
        if (subscription != null) {
            super.addSubscription(subscription);
        }
    }

    protected CommonEmptyView showEmptyViewById(int containerId, int icon, CharSequence message) {
        return showEmptyViewIn(findViewById(containerId), icon, message);
    }

    protected CommonEmptyView showEmptyViewIn(ViewGroup container, int icon, CharSequence message) {
        return showEmptyViewWithAction(container, icon, message, null, null);
    }

    /**
     * Keeps one empty view per activity: created on first use, moved when asked for a different
     * container, and left in place when already in this one. Example: shown in list A and then in
     * list B, it is removed from A and appended to B. Null action text and listener, as passed by
     * showEmptyViewIn, go to setAction unchanged.
     */
    protected CommonEmptyView showEmptyViewWithAction(ViewGroup container, int icon, CharSequence message, String actionText, View.OnClickListener listener) {
        if (emptyView == null) {
            emptyView = new CommonEmptyView(this);
            attachEmptyView(container);
        } else {
            ViewParent parent = emptyView.getParent();
            if (parent == null) {
                attachEmptyView(container);
            } else if (parent != container) {
                ((ViewGroup) parent).removeView(emptyView);
                attachEmptyView(container);
            }
        }
        emptyView.setIcon(icon).setTitle(message).setButton(actionText, listener).setVisibility(View.VISIBLE);
        return emptyView;
    }

    @Override
    public void onStartWork() {
        super.onStartWork();
    }

    /**
     * Shows the notification prompt at most once per day for each tag, as tracked by
     * PisooPrefs.isNewDayFor. It is not shown at all while notifications are enabled. Confirm dismisses the
     * dialog and opens notification settings; close only dismisses.
     */
    public void showPromptDialog(String promptTag) {
        if (NotificationHelper.Companion.areNotificationsEnabled()) {
            return;
        }
        if (!PisooPrefs.isNewDayFor(promptTag)) {
            return;
        }

        final FcDialogBinding binding = FcDialogBinding.inflate(getLayoutInflater());

        new FcCommonDlg(this).setContent(binding.getRoot(), new FcCommonDlg.ContentCallback() {

            private void openSettings(Dialog dialog, View v) {
                dialog.dismiss();

                NotificationHelper.Companion.openNotificationSettings(PisooActivity.this);
            }

            private static void close(Dialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onBind(Dialog dialog) {
                AppRatingUtils.PromptHelperCompanion helper = AppRatingUtils.NumberFormatter;
                helper.styleView(binding.headerView);
                helper.styleView(binding.btnConfirm);
                helper.styleView(binding.btnClose);

                binding.btnConfirm.setOnClickListener(v -> openSettings(dialog, v));
                binding.btnClose.setOnClickListener(v -> close(dialog, v));
            }

            @Override
            public void onRelease(Dialog dialog) {
            }
        }).build().show();
    }

    /**
     * Replaces any open rating dialog. A chosen rating is sent by rateApp and the dialog is
     * dismissed; a rating of exactly 5 also opens the store page.
     */
    protected void showRatingDialog() {
        if (this.ratingDialog != null) {
            this.ratingDialog.dismiss();
            this.ratingDialog = null;
        }
        RatingDialog rating = this.ratingDialog = new RatingDialog(this);
        rating.setOnRateClickListener(new GiftClickFunction() {
            public Unit onRate(Float rate) {
                PisooActivity.this.rateApp(rate);
                PisooActivity.this.ratingDialog.dismiss();
                if (rate.floatValue() == 5.0f) {
                    AppRatingUtils.NumberFormatter.openStore(PisooActivity.this);
                }
                return null;
            }

            // Bridges the untyped function call to onRate by casting the argument to Float.
            @Override
            public Object invoke(Object o) {
                return onRate((Float) o);
            }
        });
        rating.show();
    }

    /**
     * With no popup options loaded, it parks the type, shows loading and fetches; the
     * PisooEventPromptRecharge posted later calls back here. Example: type 3 with payOptions null
     * stores 3, and a successful fetch posts a prompt for 3 and resets the field to -1. A popup
     * already showing is not replaced.
     */
    public void showRechargePopup(int type) {
        if (payOptions == null || payOptions.getPopup() == null) {
            PisooActivity.pendingRechargeType = type;
            showLoading();
            updatePayOptions();
            return;
        }

        onStartWork();
        if (rechargePopup != null && rechargePopup.isShowing()) {
            return;
        }

        rechargePopup = new RechargeDialog(this, payOptions.getPopup(), type);
        rechargePopup.show();
    }

    public void showRecommendedUser(User user) {
        new OnlineAnchorDialog(this, user).show();
    }

    /**
     * The listener is stored after the launch and called once by onActivityResult, which then
     * clears it. A second call replaces an earlier listener that has not fired yet.
     */
    public void startActivityWithListener(Intent intent, int requestCode, ActivityResultCallback listener) {
        if (!isPageAllowed()) {
            return;
        }
        startActivityForResult(intent, requestCode);
        this.activityResultListener = listener;
    }

    /**
     * Creates the listener on the first call and enables it; degree changes are posted until
     * disableOrientationListener.
     */
    public void startOrientationTracking() {
        initOrientationListener();
        orientationListener.enable();
    }

    /**
     * While logged out it only hides the loading. On code 0 it replaces the shared options, clears
     * the coin cache and posts a cache update. It then posts a recharge prompt if a type above zero
     * is waiting, followed by a lottery change. Other codes leave the old options in place. However
     * the fetch ends, the loading that showRechargePopup showed goes.
     */
    public void updatePayOptions() {
        if (!PisooApplication.getInstance().isLoggedIn()) {
            onStartWork();
            return;
        }

        addSubscription(PisooApplication.getInstance().getAccountApi().allPayOptions("/pay/all_options").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ApiObserver() {
            private void onResponse(CommonRsp resp) {
                StringBuilder sb = new StringBuilder();
                sb.append("updatePayOptions resp:");
                sb.append(JsonUtils.toJson(resp));
                if (resp.getCode() == 0) {
                    payOptions = (AllPayOptions) resp.getData();
                    coinChargeCache = null;
                    PisooApplication.getEventBus().post(new PisooEventPayOptionsCacheUpdate());
                    if (pendingRechargeType > 0) {
                        PisooApplication.getEventBus().post(new PisooEventPromptRecharge(pendingRechargeType));
                        pendingRechargeType = -1;
                    }

                    PisooApplication.getEventBus().post(new PisooEventLotteryActivityChange());
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onStartWork();
            }

            @Override
            public void onSuccess(Object obj) {
                onResponse((CommonRsp) obj);
            }
        }));
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.pisoo_string_loading));
    }

    /**
     * Clears the parked recharge type before leaving. Errors while hiding the keyboard are
     * swallowed, so finishing always reaches super.finish.
     */
    @Override
    public void finish() {
        PisooActivity.pendingRechargeType = -1;
        try {
            ToastUtils.hideSoftInput(this, getWindow().getDecorView());
        } catch (Throwable th) {
        }
        super.finish();
    }

    /**
     * Runs only when logged in. Shows an experience card dialog when the server returns an
     * available card and the coupon flag is still set; onEnd clears the flag whatever the outcome.
     */
    public void loadAvailableCoupon() {
        if (!PisooApplication.getInstance().isLoggedIn()) return;

        addSubscription(PisooApplication.getInstance().getAccountApi().coupons(1, "/profile/coupons").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ApiObserver() {
            protected void onResponse(CommonRsp resp) {
                if (resp != null && resp.getCode() == 0) {
                    Coupon experienceCard = ((CouponResp) resp.getData()).availableExperienceCard();
                    if (experienceCard != null && couponCheckPending) {
                        new ExperienceCardDialog(PisooActivity.this, experienceCard).show();
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                couponCheckPending = false;
            }

            @Override
            public void onSuccess(Object obj) {
                onResponse((CommonRsp) obj);
            }
        }));
    }

    /**
     * Posts to the UI thread, so the batchCheckRunning check and the request start run on the main
     * thread whatever thread calls this.
     */
    public void checkPendingPayments() {
        runOnUiThread(() -> sendBatchPayCheck());
    }

    /**
     * The one-shot listener runs before the base handling, and its boolean result is not used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onResult(requestCode, resultCode, data);
            activityResultListener = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        PisooActivity.pendingRechargeType = -1;
        super.onBackPressed();
    }

    /**
     * Registers with the event bus, so every onEventMainThread handler below is live until
     * onDestroy unregisters. The tip banner gets adder and remover callbacks that mount its view
     * in the content root.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PisooApplication.getEventBus().register(this);

        setupTracking();
        setupImmersiveMode();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // the list is expected to stay empty; any element ends in a throw
        Iterator iter = subscriptions.iterator();
        if (iter.hasNext()) {
            iter.next();
            throw null;
        }

        tipNotifier = new SlideBanner(this);
        tipNotifier.setViewAdder((v, lp) -> PisooActivity.this.addTipView((View) v, (ViewGroup.MarginLayoutParams) lp));
        tipNotifier.setOnFinished(v -> PisooActivity.this.removeTipView((View) v));
    }

    /**
     * Unregisters events, stops orientation tracking, releases cleanup tasks and drops any open
     * relogin, recharge or rating dialog, so none of them outlives the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PisooApplication.getEventBus().unregister(this);

        disableOrientationListener();
        releaseCleanupTasks();

        Dialog dialog = reloginDialog;
        if (dialog != null) {
            dialog.cancel();
            reloginDialog = null;
        }
        if (rechargePopup != null) {
            rechargePopup.cancel();
            rechargePopup = null;
        }
        if (ratingDialog != null) {
            ratingDialog.dismiss();
            ratingDialog = null;
        }

        Iterator iter = subscriptions.iterator();
        if (iter.hasNext()) {
            iter.next();
            throw null;
        }
        subscriptions.clear();
    }

    /**
     * Every registered activity receives this event; only the one in front shows the recommended
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventShowRecommend event) {
        StringBuilder sb = new StringBuilder();
        sb.append("PisooActivity event.user:");
        sb.append(JsonUtils.toJson(event.getUser()));
        sb.append(" isAcFront:");
        sb.append(super.isFront);
        if (super.isFront) {
            showRecommendedUser(event.getUser());
        }
    }

    /**
     * Hides the keyboard whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.hideSoftInput(this, getWindow().getDecorView());

        Iterator iter = subscriptions.iterator();
        if (iter.hasNext()) {
            iter.next();
            throw null;
        }
    }

    /**
     * Each resume retries work left undone: a pending coupon check, pay options still null, gifts
     * not yet loaded, the socket connection and a parked call user. The call user is given an
     * empty extend and an on-call status before showing, then cleared so it is shown only once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (couponCheckPending) {
            loadAvailableCoupon();
        }

        if (payOptions == null) {
            updatePayOptions();
        }

        if (!giftsPreloaded) {
            GiftManager.Companion.loadGifts(this, loaded -> PisooActivity.this.onGiftsLoaded((Boolean) loaded));
        }

        SocketManager.getInstance().reconnect();

        if (pendingCallUser != null) {
            OnlineStatus status = new OnlineStatus();
            status.setOn_call(true);

            pendingCallUser.setExtend(new UserExtend());
            pendingCallUser.setOnlineStatus(status);
            showRecommendedUser(pendingCallUser);

            pendingCallUser = null;
        }
    }

    /**
     * Built lazily; rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
     */
    protected void initOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this, 3) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Maps the raw angle to 0, 90, 180 or 270 only inside a band of under 10
                    // degrees either side. Angles between bands return early and keep the last
                    // degree: 85 gives 90, while 45 or exactly 10 changes nothing. -1 is
                    // OrientationEventListener.ORIENTATION_UNKNOWN and is ignored. An event
                    // carrying the old and new degree is posted only when the degree changes.
                    int degree;
                    if (orientation != -1) {
                        if ((orientation > 350 || orientation < 10)) {
                            degree = 0;
                        } else if (orientation > 80 && orientation < 100) {
                            degree = 90;
                        } else if (orientation > 170 && orientation < 190) {
                            degree = 180;
                        } else if (orientation <= 260 || orientation >= 280) {
                            return;
                        } else {
                            degree = 270;
                        }

                        StringBuilder sb = new StringBuilder();
                        sb.append("oriention:");
                        sb.append(degree);
                        if (screenDegree != degree) {
                            PisooApplication.getEventBus().post(new PisooEventAppScreenOrientation(PisooEventAppScreenOrientation.Degree.get(screenDegree), PisooEventAppScreenOrientation.Degree.get(degree)));
                            screenDegree = degree;
                        }
                    }
                }
            };
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams param) {
        super.setContentView(view, param);
    }

    /**
     * A blocked launch returns before super, so no activity starts and the keyboard is left alone.
     */
    @Override
    public void startActivity(Intent intent) {
        if (!isPageAllowed()) {
            return;
        }
        super.startActivity(intent);
        try {
            ToastUtils.hideSoftInput(this, getWindow().getDecorView());
        } catch (Throwable th) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!isPageAllowed()) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
        try {
            ToastUtils.hideSoftInput(this, getWindow().getDecorView());
        } catch (Throwable th) {
        }
    }

    /**
     * On session expiry the front activity asks the user to log in again, while every background
     * activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventAppOverdueSession event) {
        if (super.isFront) {
            showReloginDialog();
        } else {
            finish();
        }
    }

    /**
     * Every registered activity finishes on this event, not only the front one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventAppBackToMainPage event) {
        finish();
    }

    public void rateApp(Float rating) {
        if (!PisooApplication.getInstance().isLoggedIn()) return;

        addSubscription(PisooApplication.getInstance().getAccountApi().rateApp(rating, "/profile/rate_app").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ApiObserver() {
            public void onResponse(CommonRsp resp) {
                if (resp.getCode() == 0) {
                    ToastUtils.showToast(PisooActivity.this.getString(R.string.pisoo_string_rate_feedback));
                }
            }

            @Override
            public void onSuccess(Object obj) {
                onResponse((CommonRsp) obj);
            }
        }));
    }

    /**
     * Incoming and matched calls both go to CallManager only from the front activity, so each call
     * is handled once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCall call) {
        if (super.isFront) {

            CallManager.handleCall(call, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventRestartAc event) {
        if (super.isFront) {
            startActivity(new Intent(this, event.getClassName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatCallMatchPSH event) {
        if (super.isFront) {
            CallManager.handleCall(event.getCall(), this);
        }
    }

    /** A toast notice from the socket (category 0, type 11), shown by the screen in front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuvCommon.CommonToastNotify notify) {
        if (super.isFront) {
            ToastUtils.show(notify.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TipNotify msg) {
        if (super.isFront) {
            tipNotifier.show(msg.getIcon_url(), msg.getMsg());
        }
    }

    /**
     * Ignored in the background or while the popup is already up. Otherwise the event's type opens
     * the popup, which is how a recharge parked by showRechargePopup resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventPromptRecharge event) {
        if (!super.isFront) {
            return;
        }
        if (rechargePopup == null || !rechargePopup.isShowing()) {
            showRechargePopup(event.getFromType());
        }
    }

    /**
     * Runs in every registered activity, front or not, so the shared pay options and the user info
     * refresh after a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PisooEventPaySuccess event) {
        updatePayOptions();
        PisooApplication.getInstance().syncUserInfoQuietly();
    }

    /**
     * Called from onDestroy; the list itself is not cleared here.
     */
    void releaseCleanupTasks() {
        Iterator iter = cleanupTasks.iterator();
        while (iter.hasNext()) {
            CleanableTask task = (CleanableTask) iter.next();
            CleanableTask.release(task);
        }
    }

    public void removeListener(SlideUpPanel listener) {
        this.listeners.remove(listener);
    }

    /**
     * onActivityResult does not read the returned value.
     */
    public interface ActivityResultCallback {
        boolean onResult(int requestCode, int resultCode, Intent data);
    }

}
