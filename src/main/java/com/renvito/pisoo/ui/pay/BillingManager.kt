/*
 * Runs Google Play one-time ("inapp") purchases: it sets up one shared billing client, starts the
 * purchase flow for a server order, and reports each resulting purchase to the account API. setUp
 * must run first, because it creates the listener that startBillingConnection hands to the client.
 * After that, purchase asks for product details, then launchBillingFlow2 opens the Play sheet.
 * Play reports results to the listener, which uploads receipts, asks the server to verify each
 * qualifying purchase, and consumes it on success. On every successful connection and on
 * ITEM_ALREADY_OWNED, outstanding purchases are queried again and go through the same
 * upload-and-check path.
 */
package com.renvito.pisoo.ui.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.call2.CommonUtils
import app.net.ApiObserver
import utils.JsonUtils
import util.NoopConsumer
import app.util.ToastUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.PayOrderInfo
import com.renvito.pisoo.data.ThirdPayInfo
import com.renvito.pisoo.data.event.PisooEventPaySuccess
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import helper.CallNotificationHelper

/**
 * All state and behaviour live in the companion, so callers use the class statically and every
 * caller shares one client. Reading billingClient before setUp has run throws
 * UninitializedPropertyAccessException.
 */
abstract class BillingManager {
    companion object {
        /**
         * Reassigned on every startBillingConnection call; every later query, consume and launch
         * uses whichever client was built last.
         */
        private lateinit var billingClient: BillingClient
        /**
         * Built once in setUp and captured by each client built afterwards, so results from any
         * connection reach the same upload and check path.
         */
        private lateinit var purchasesUpdatedListener: PurchasesUpdatedListener

        /**
         * Sends the order's base total price and base currency to Adjust as revenue under the
         * fixed event token. The order id is attached only when it is positive; an id of 0 sends
         * revenue with no order id.
         */
        private fun trackRevenueEvent(order: PayOrderInfo) {
            val adjustEvent = AdjustEvent("t3ehe0")
            adjustEvent.setRevenue(order.base_total_price, order.base_currency)
            if (order.id > 0) {
                adjustEvent.setOrderId(order.id.toString())
            }
            Adjust.trackEvent(adjustEvent)
        }
        /**
         * 上传Google订单
         */
        private fun uploadGoogleReceipts(context: Context, purchases: List<Purchase>?) {
            StringBuilder().append("uploadGoogleReceipt purchases Size: ").append(purchases?.size)
            // A null or empty list returns before any API object is fetched or any request is
            // made.
            if (purchases == null || purchases!!.isEmpty()) {
                return
            }
            val list = ArrayList<Observable<*>>()
            var purchaseTokenString: String?
            var receiptInfo: String?
            val accountApi = PisooApplication.getAppInstance().accountApi
            // Only purchases whose accountIdentifiers is non-null produce an upload. The token comes
            // from accountIdentifiers?.obfuscatedProfileId and falls back to an empty string, so a
            // missing value still sends a request rather than skipping it.
            for (purchase in purchases!!) {
                if (purchase.accountIdentifiers != null) {
                    val accountIdentifiers = purchase.accountIdentifiers
                    purchaseTokenString = accountIdentifiers?.obfuscatedProfileId ?: ""
                    receiptInfo = purchase.originalJson
                    list.add(accountApi.updateReceipt(4, CallNotificationHelper.toParam(purchaseTokenString), CallNotificationHelper.toJsonParam(receiptInfo)))
                }
            }
            // When no purchase qualified, nothing is subscribed and no disposable is registered.
            if (list.isEmpty())return
            // merge runs every upload at the same time on the io scheduler. NoopConsumer discards
            // the results, so a failed upload has no visible effect here. The disposable is tied
            // to the context through addDisposable.
            CallNotificationHelper.addDisposable(context, Observable.merge(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(NoopConsumer()) as Disposable)
        }
        // Consumes the purchase so the product can be bought again.
        private fun acknowledgePurchase(purchase: Purchase){
            // Consuming uses the purchaseToken. It runs only after the server has confirmed the
            // purchase in checkGooglePayStatus, so an unconfirmed purchase stays owned and is
            // picked up again by queryInAppPurchases.
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            // The callback reads the response code but does nothing with it, so a failed consume
            // is not retried here.
            val consumeListener = ConsumeResponseListener { billingResult, outToken ->
                billingResult.responseCode
            }
            billingClient.consumeAsync(consumeParams, consumeListener)
        }

        /**
         * Sends one purchase to payCheck and turns the server's answer into revenue tracking,
         * consumption, toasts and a user refresh. Work runs on io, and results come back on the
         * main thread so the toasts can be shown.
         */
        private fun checkGooglePayStatus(context: Context, purchase: Purchase) {
            StringBuilder().append("checkGooglePayStatus purchase: ").append(purchase.orderId).append("  ")
            // A purchase whose accountIdentifiers is null is dropped silently: nothing is sent to the server, and
            // no toast is shown.
            if (purchase.accountIdentifiers == null)return
            val accountIdentifiers = purchase.accountIdentifiers
            val purchaseToken  = accountIdentifiers?.obfuscatedProfileId
            val receiptInfo = purchase.originalJson
            StringBuilder().append("checkGooglePayStatus  receiptInfo: ").append(receiptInfo)
            CallNotificationHelper.addDisposable(
                context,
                PisooApplication.getInstance().accountApi.payCheck(
                    4,
                    CallNotificationHelper.toParam(
                        purchaseToken
                    ),
                    CallNotificationHelper.toJsonParam(receiptInfo)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ApiObserver<Any>() {
                        override fun onSuccess(commonRsp: Any?) {
                            handleCheckResult(commonRsp as CommonRsp<*>?)
                        }
                        fun handleCheckResult(rsp: CommonRsp<*>?) {
                            // Success needs both a non-null response and code 0. In that case data
                            // is read as a map with string entries "result" and "order".
                            if (rsp != null && rsp.code == 0 ) {
                                val result = (rsp.data as MutableMap<*, *>)["result"] as String?
                                val order = (rsp.data as MutableMap<*, *>)["order"] as String?
                                StringBuilder().append("Check purchase result: ").append(result).append(" order:").append(order)
                                // Only result "1" counts as paid. The order JSON, when present and
                                // parseable, feeds trackRevenueEvent. Then the purchase is
                                // consumed, a success toast is shown, PisooEventPaySuccess is
                                // posted, and user info is refreshed. Any other result shows the
                                // failure toast and leaves the purchase unconsumed.
                                if ("1" == result){
                                    if (!TextUtils.isEmpty(order)) {
                                        val orderInfo = JsonUtils.fromJson(order, PayOrderInfo::class.java)
                                        if (orderInfo != null)trackRevenueEvent(orderInfo)
                                    }
                                    acknowledgePurchase(purchase)
                                    ToastUtils.showToast(R.string.pisoo_string_recharge_success)
                                    PisooApplication.getEventBus().post(PisooEventPaySuccess())
                                    PisooApplication.getInstance().syncUserInfoQuietly()
                                }else{
                                    ToastUtils.showToast(R.string.pisoo_string_recharge_fail)
                                }
                            } else {
                                // A null response or a non-zero code shows the server's msg when
                                // it has one, or the generic failure string otherwise.
                                ToastUtils.showMessage(if (TextUtils.isEmpty(rsp?.msg)) context.getString(R.string.pisoo_string_recharge_fail) else rsp?.msg)
                            }
                        }
                        override fun onFailure(msg: String?) {
                            // A request failure shows the "delay" string unless the failure
                            // supplies its own message.
                            ToastUtils.showMessage(if (TextUtils.isEmpty(msg)) context.getString(R.string.pisoo_string_recharge_delay) else msg)
                        }
                    }) as Disposable?
            )
        }
        /**
         * Looks up one inapp product and hands its one-time offer to the callback on the main
         * thread. An empty result list gives null whatever the response code is. If the first
         * product's offer is null, the callback is never invoked.
         */
        fun queryGoogleProduct(googleProId: String, getGoogleProduct: (ProductDetails.OneTimePurchaseOfferDetails?) -> Unit) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(googleProId)
                .setProductType("inapp").build()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()
            billingClient.queryProductDetailsAsync(params) { billingResult: BillingResult, productDetailsList: QueryProductDetailsResult ->
                CommonUtils.runOnMainThread {
                    if (productDetailsList.productDetailsList.isEmpty()) {
                        getGoogleProduct.invoke(null)
                    } else {
                        val offerDetails = productDetailsList.productDetailsList.first().oneTimePurchaseOfferDetails
                        if (offerDetails != null) {
                            getGoogleProduct.invoke(offerDetails)
                        }
                    }
                }
            }
        }
        /**
         * Builds the listener, capturing context, and then connects. This order is required
         * because startBillingConnection passes purchasesUpdatedListener to the builder.
         */
        @JvmStatic
        fun setUp(context: Context) {
            purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
                StringBuilder().append("PurchasesUpdatedListener purchases : ").append(purchases)
                    .append("  billingResult.responseCode:").append(
                    billingResult.responseCode
                    )
                // Receipts are uploaded before the response code is examined, so every non-empty
                // update is reported to the server, even on error codes.
                uploadGoogleReceipts(context, purchases)
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // An OK result with no purchases ends here; no server check is made.
                        if (purchases == null || purchases!!.isEmpty())return@PurchasesUpdatedListener
                        for (purchase in purchases!!) {
                            // 1: purchased; verified by the server, then consumed
                            if (purchase.purchaseState == 1) {
                                checkGooglePayStatus(context, purchase)
                            }
                        }
                    }
                    // Cancellation and an unavailable item are ignored with no toast.
                    BillingClient.BillingResponseCode.USER_CANCELED,
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {}
                    // Play refuses a new purchase of an unconsumed item, so re-querying lets the
                    // check-and-consume path finish the old one and unblock the product.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->// Item already owned: process unfinished purchases again
                        queryInAppPurchases(context)
                    else -> StringBuilder().append("PurchasesUpdatedListener purchases : ").append(
                        billingResult.responseCode
                    )
                }
            }
            startBillingConnection(context)
        }

        /**
         * Creates a new client each time it is called and connects it. The empty
         * onBillingServiceDisconnected means a dropped connection stays down until this method is
         * called again.
         */
        fun startBillingConnection(context: Context){
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams
                    .newBuilder()
                    .enableOneTimeProducts()  //PendingPurchasesParams 允许处理未决采购。
                    .build())
                .enableAutoServiceReconnection()
                .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    StringBuilder().append("startConnection : onBillingSetupFinished ").append(billingResult.responseCode)
                    // Only a successful setup triggers queryInAppPurchases, so purchases finished
                    // while the app was not listening are checked at startup.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        queryInAppPurchases(context)
                    }
                }
                override fun onBillingServiceDisconnected() {}
            })
        }
        /**
         * @return true if the billing client is connected or connecting.
         */
        val isBillingReady: Boolean
            get() = when (billingClient.connectionState) {
                2, 1 -> true
                else -> false
            }

        /**
         * Handles the owned-purchase query. A non-OK result or an empty list does nothing.
         * Otherwise all purchases are uploaded together, and then each one whose purchaseState is 1 is
         * checked and, if the server confirms it, consumed.
         */
        private fun onQueryPurchasesResult(context: Context,  billingResult: BillingResult, purchasesList: List<Purchase>) {
            StringBuilder().append("onQueryPurchases  BillingResult status :").append(billingResult.responseCode)
                .append(" purchasesList: ")
                .append(purchasesList).append('"')
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                //上传
                if (purchasesList.isEmpty())return
                uploadGoogleReceipts(context, purchasesList)
                // Process the result.
                for (purchase in purchasesList) {
                    StringBuilder().append("onQueryPurchases  purchase status :").append(purchase.purchaseState)
                        .append(' ')
                    if (purchase.purchaseState == 1) {
                        checkGooglePayStatus(context, purchase)
                    }
                }
            }
        }
        /**
         * Queries the in-app purchases still owned by the user and checks the purchased ones with the server.
         */
        private fun queryInAppPurchases(context: Context) {
            // Only the inapp type is queried, which matches the product type used when buying.
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp").build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList -> onQueryPurchasesResult(context,billingResult, purchasesList) }
        }

        /**
         * Fetches details for the product to buy and launches the flow with the first match. A
         * non-OK response or an empty list ends quietly, with no toast and no callback to the
         * caller.
         */
        private fun queryProductDetails(activity: Activity, googleProId: String, orderId: Long) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(googleProId)
                .setProductType("inapp").build()
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()
            billingClient.queryProductDetailsAsync(params) { billingResult: BillingResult, productDetailsList: QueryProductDetailsResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsList.productDetailsList.isEmpty())return@queryProductDetailsAsync
                    val productDetails = productDetailsList.productDetailsList.first()
                    launchBillingFlow2(activity, productDetails, orderId)
                }
            }
        }

        /**
         * Launch the billing flow for the given product, tagged with the user id and the order id.
         *
         * @param activity active activity to launch our billing flow from
         */
        private fun launchBillingFlow2(activity: Activity, productDetails: ProductDetails, orderId: Long) {
            // Exactly one product is put in the flow, so each launch buys a single item.
            val productDetailsParamsList = listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).build())

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(PisooApplication.getInstance().getCurrentUser().uid.toString())
                .setObfuscatedProfileId(orderId.toString())
                .setProductDetailsParamsList(productDetailsParamsList).build()
            // ask the user to make the purchase.
            val responseCode: BillingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            // Only a failure to open the purchase sheet is handled here, with the "delay" toast.
            // The outcome of the purchase itself arrives later in purchasesUpdatedListener.
            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK){
                ToastUtils.showToast(R.string.pisoo_string_recharge_delay)
            }
            val _responseCode = responseCode.responseCode
            StringBuilder().append("purchase responseCode: ").append(_responseCode)
        }
        /**
         * Entry point for paying a server order. The Google product id is trimmed so surrounding
         * whitespace does not make the lookup return an empty list. The order id travels into the
         * billing flow parameters.
         */
        fun purchase(payInfo: ThirdPayInfo, activity: Activity) {
            queryProductDetails(activity, payInfo.google_prod_id.trim(), payInfo.order_id)
        }
    }
}
