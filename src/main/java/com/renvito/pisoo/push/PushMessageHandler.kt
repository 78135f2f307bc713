/*
 * Handles OneSignal pushes in two halves: on receipt it files the Android notification id under a
 * key chosen from the push URL and tracks a received event. On click it waits about a second,
 * opens the matching screen and tracks a clicked event. Both halves test the URL against the same
 * AppConfig URLs in the same order, so the codes 1 to 5 mean the same screen in the stored keys,
 * in launchPushActivity and in clearNotifications, which later removes the ids filed under one
 * key.
 */
package com.renvito.pisoo.push

import android.text.TextUtils
import util.NoopConsumer
import app.util.ToastUtils
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import core.AppConfig
import app.call2.PisooPrefs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

abstract class PushMessageHandler {
    companion object {

        /**
         * Without extra data or a url, nothing is filed and only the title is tracked. Example: a
         * chat url with c=42 and s=7 files the id under "2_42" and tracks speechId 7, chatboxId 42
         * and the url.
         */
        fun onPushReceived(notification: OSNotification) {
            val properties = HashMap<String, Any>()
            val additionalData = notification.additionalData
            var chatboxId: String? = ""
            var speechId: String? = ""
            if (additionalData != null) {
                val url: String? = additionalData.optString("url", null)
                // The checks run in order and the first match wins, so a url containing several
                // configured URLs is filed under the earliest one in the chain.
                if (url != null) {
                    // Notification ids are stored per push type; chat pushes with a chatbox are keyed "2_<chatboxId>"
                    if (matchesUrl(url, AppConfig.CHAT_URL())) {
                        chatboxId = ToastUtils.getUrlParam(url, "c")
                        speechId = ToastUtils.getUrlParam(url, "s")
                        if (TextUtils.isEmpty(chatboxId)) {
                            PisooPrefs.addPushNotificationId(notification.androidNotificationId, "1")
                        } else {
                            PisooPrefs.addPushNotificationId(notification.androidNotificationId, "2_$chatboxId")
                        }
                    } else if (matchesUrl(url, AppConfig.ANCHOR_ONLINE_URL())) {
                        PisooPrefs.addPushNotificationId(notification.androidNotificationId, "3")
                    } else if (matchesUrl(url, AppConfig.SYS_MSG_URL())) {
                        PisooPrefs.addPushNotificationId(notification.androidNotificationId, "4")
                    } else if (matchesUrl(url, AppConfig.FREE_CARD_URL())) {
                        PisooPrefs.addPushNotificationId(notification.androidNotificationId, "5")
                    } else {
                        // Reached when no configured URL occurs in the url, so the id goes under
                        // "0", which clearNotifications reaches only with type 0.
                        PisooPrefs.addPushNotificationId(notification.androidNotificationId, "0")
                    }
                    if (!TextUtils.isEmpty(speechId)) {
                        properties["speechId"] = speechId!!
                    }
                    if (!TextUtils.isEmpty(chatboxId)) {
                        properties["chatboxId"] = chatboxId!!
                    }
                    properties["url"] = url
                }
            }
            // The title falls back to the body when it is null or empty; if both are empty, the
            // event has no title key.
            val title = notification.title
            if (title.isNullOrEmpty()) {
                val msg = notification.body
                if (!msg.isNullOrEmpty()) {
                    properties["title"] = msg
                }
            } else {
                properties["title"] = title
            }
            PisooApplication.getAppInstance().trackEvent("push_msg_received", properties)
        }

        /**
         * Returns at once when no user is logged in or the url is null or empty. Otherwise the
         * empty Observable emits no item, only a completion about 1000 ms later on the main
         * thread, so doOnComplete is where trackPushClick runs. The subscription is not kept, so
         * nothing here can cancel it.
         */
        fun onPushClicked(url: String?, title: String?) {
            if (PisooApplication.getAppInstance().isLoggedIn().not()) {
                return
            }
            if (url.isNullOrEmpty()) {
                return
            }
            Observable.empty<Unit>()
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    trackPushClick(url, title)
                }.subscribe(NoopConsumer())
        }

        /**
         * Opens the screen for the first matching URL type, but tracks the click even when nothing
         * matches and nothing is launched. A non-numeric chatbox id makes toLong throw, so that
         * launch is skipped while the event is still sent with the id.
         */
        private fun trackPushClick(url: String, title: String?) {
            val properties = HashMap<String, Any>()
            var chatboxId: String? = ""
            var speechId: String? = ""
            if (matchesUrl(url, AppConfig.CHAT_URL())) {
                chatboxId = ToastUtils.getUrlParam(url, "c")
                speechId = ToastUtils.getUrlParam(url, "s")
                if (TextUtils.isEmpty(chatboxId)) {
                    PisooMainActivity.launchPushActivity(1)
                } else {
                    try {
                        PisooMainActivity.launchPushActivity(2, chatboxId!!.toLong())
                    } catch (ignored: Exception) {
                    }
                }
            } else if (matchesUrl(url, AppConfig.ANCHOR_ONLINE_URL())) {
                PisooMainActivity.launchPushActivity(3)
            } else if (matchesUrl(url, AppConfig.SYS_MSG_URL())) {
                PisooMainActivity.launchPushActivity(4)
            } else if (matchesUrl(url, AppConfig.FREE_CARD_URL())) {
                PisooMainActivity.launchPushActivity(5)
            }

            if (!TextUtils.isEmpty(speechId)) {
                properties["speechId"] = speechId!!
            }
            if (!TextUtils.isEmpty(chatboxId)) {
                properties["chatboxId"] = chatboxId!!
            }
            properties["url"] = url
            properties["title"] = title ?: ""
            PisooApplication.getAppInstance().trackEvent("push_msg_clicked", properties)
        }

        /**
         * Type 2 builds the key "2_<otherId>" and any other type uses its number alone, so
         * clearNotifications(2, 42) targets "2_42" and clearNotifications(3) targets "3". With the
         * default otherId, type 2 targets "2_0", not the "1" key used for chat pushes without a
         * chatbox.
         */
        fun clearNotifications(type: Int, otherId: Long = 0) {
            val key = if (type == 2) "2_$otherId" else "$type"
            val `val` = PisooPrefs.getPushNotificationIds(key)
            if (!TextUtils.isEmpty(`val`)) {
                // The stored value is split on commas. An entry that is not an integer makes toInt
                // throw and is skipped, and the other ids are still removed.
                val ids = `val`!!.split(",")
                for (id in ids) {
                    try {
                        OneSignal.removeNotification(id.toInt())
                    } catch (ignored: Exception) {
                    }
                }
                // The key is cleared only when it held a value, and only after every id has been
                // tried.
                if (type == 2) {
                    PisooPrefs.clearPushNotificationIds("2_$otherId")
                } else {
                    PisooPrefs.clearPushNotificationIds("$type")
                }
            }
        }

        /**
         * This is a case-insensitive substring test, so a url matches when the target appears
         * anywhere in it, query string included.
         */
        fun matchesUrl(urlPush: String, urlAim: String): Boolean {
            return urlPush.contains(urlAim, ignoreCase = true)
        }


    }
}
