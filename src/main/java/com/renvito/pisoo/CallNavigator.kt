/*
 * Starts a video call to a user from a screen: the call permissions are asked for first, then
 * the call screen opens as the caller's side. source tells the call screen where it came from.
 */
package com.renvito.pisoo

import android.app.Activity
import com.renvito.pisoo.data.User
import com.renvito.pisoo.ui.call.CallManager
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity

object CallNavigator {
    fun startCall(activity: Activity, user: User?, source: Int) {
        if (user == null) return
        CallManager.checkPermissionsThenRun(activity) {
            PisooPhoneCallActivity.start(activity, PisooPhoneCallActivity.CallParams(user, true, source))
        }
    }
}
