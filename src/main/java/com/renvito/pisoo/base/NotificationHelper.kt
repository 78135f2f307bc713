/*
 * Posts and cancels the incoming-call notification and opens the system notification settings, all
 * through static companion members. showIncomingCallNotification skips when the screen is off.
 * Otherwise it cancels the previous notification with the same id, makes sure the call channel
 * exists, then posts a high-priority notification that opens the main screen. The channel is
 * created at most once per process, guarded by callNotifying. isCallActivityClass lets callers
 * check whether an activity name belongs to one of the two call screens.
 */
package com.renvito.pisoo.base

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.renvito.base.BaseApplication
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.PisooMainActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivity
import com.renvito.pisoo.ui.promotion.PisooPromotionalCallActivity
import helper.CallNotificationHelper

abstract class NotificationHelper {

    companion object {

        /**
         * Set on the first channel creation so ensureChannel skips later calls. It lives only as
         * long as the process, so each new process creates the channel once again.
         */
        private var callNotifying = false

        /**
         * Holds fully qualified class names, so lookups must pass Class.name, not simple names.
         */
        private val callActivityNames = HashSet<String>().apply {
            add(PisooPhoneCallNotifyActivity::class.java.name)
            add(PisooPromotionalCallActivity::class.java.name)
        }

        private fun createCallChannel(context: Context, name: CharSequence, description: String) {
            callNotifying = true
            // Channels exist only from API 26. Below that, the builder's sound, vibration and
            // priority settings in showIncomingCallNotification apply instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                // The id must match the one passed to NotificationCompat.Builder. Once a channel
                // exists, the system keeps its sound and importance, so later changes here take
                // effect only for a new channel id.
                val channel = NotificationChannel("NotificationChannelCallIn", name, importance)

                // Set custom ringtone
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                // Points at the packaged raw ringtone through an android.resource URI instead of
                // the default notification sound.
                channel.setSound(
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone),
                    audioAttributes
                )

                // Set description and enable vibration/lights
                channel.description = description
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                channel.enableVibration(true)

                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
        }

        private fun ensureChannel(context: Context) {
            if (!callNotifying) {
                createCallChannel(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.app_name)
                )
            }
        }

        fun areNotificationsEnabled(): Boolean {
            // Reports the app-wide switch through the application context. Per-channel blocking is
            // not checked.
            return NotificationManagerCompat.from(BaseApplication.getAppContext())
                .areNotificationsEnabled()
        }

        @JvmStatic
        fun isCallActivityClass(className:String):Boolean{
            return callActivityNames.contains(className)
        }


        @JvmStatic
        fun showIncomingCallNotification(context: Context) {

            val powerManager = PisooApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
            // When the device is not interactive, nothing is posted and any earlier call
            // notification is left in place.
            if (!powerManager.isInteractive) return

            // Clears any earlier call notification under its id, the same id that notify uses
            // below.
            cancelById(context, CallNotificationHelper.CALL_NOTIFICATION_ID)

            ensureChannel(context)

            val intent = Intent(context, PisooMainActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. CLEAR_TASK discards the
                // app's existing task, so a tap opens a fresh main screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // replaces its extras each time.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // On API 26 and above, the channel decides sound, vibration and importance, so these
            // builder values take effect only on older versions. Auto-cancel dismisses the
            // notification when tapped.
            val builder = NotificationCompat.Builder(context, "NotificationChannelCallIn")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.pisoo_string_someone_is_calling))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone)
                )
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            val notificationManager = NotificationManagerCompat.from(context)
            // Without the permission, the method returns after the cancel above, so the old
            // notification is gone and no new one appears.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notificationManager.notify(CallNotificationHelper.CALL_NOTIFICATION_ID, builder.build())
        }



        @JvmStatic
        fun cancelById(context: Context, notificationId: Int) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }

        /**
         * Tries the app notification settings page first, passing the package under the standard
         * extra and also under the app_package and app_uid keys. If starting it throws, it falls
         * back to the app details screen.
         */
        fun openNotificationSettings(context: Context) {
            try {
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        context.applicationInfo.uid
                    ) // Use app UID
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
        }

    }

}
