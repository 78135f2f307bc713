/*
 * Opens the app's screens for its callers: main, login, in-app web pages, a user's profile and an
 * outgoing call. Callers reach it under several names; each name leads to one of the few helpers
 * below.
 */
package com.renvito.pisoo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvito.pisoo.base.H5PageAc
import com.renvito.pisoo.data.User
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import com.renvito.pisoo.ui.login.PisooLoginActivity
import com.renvito.pisoo.ui.profile.PisooProfileDetailActivity

object UserNavigator {

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        val ctx = context ?: return
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    @JvmStatic
    fun launch(context: Context?, intent: Intent) = startActivity(context, intent)

    @JvmStatic
    fun navigate(context: Context?, cls: Class<*>) {
        val ctx = context ?: return
        startActivity(ctx, Intent(ctx, cls))
    }

    @JvmStatic
    fun openMain(activity: Activity) = navigate(activity, PisooMainActivity::class.java)

    /** Clears the task and leaves only the login screen (used on logout). */
    @JvmStatic
    fun navigateToLogin(context: Context) {
        val intent = Intent(context, PisooLoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** An http(s) address opens in the in-app web page. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        H5PageAc.start(context, url)
    }

    @JvmStatic
    fun openWebPage(context: Context?, url: String?) = openUrl(context, url)

    /** Hands the address to the system browser. */
    @JvmStatic
    fun openDefaultUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** A scheme address names a screen of this app; the app's own intent filters pick it up. */
    @JvmStatic
    fun openSchemeUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) startActivity(context, intent)
        else openUrl(context, url)
    }

    /** The call button on a user card starts an outgoing call with that user. */
    @JvmStatic
    fun navigateToUser(activity: Activity, user: User, action: Int) {
        PisooPhoneCallActivity.start(activity, PisooPhoneCallActivity.CallParams(user, true, action)) {}
    }

    // A user's profile: every profile name below opens the profile screen with the uid, and with
    // the user when the caller has it.
    @JvmStatic
    fun openProfile(context: Context?, uid: Long) = PisooProfileDetailActivity.start(context, uid)

    @JvmStatic
    fun openProfile(context: Context?, user: User, fromType: Int) =
        PisooProfileDetailActivity.start(context, user.uid, user, fromType)

    @JvmStatic
    fun openUserProfile(context: Context?, user: User) = PisooProfileDetailActivity.start(context, user.uid, user)

    @JvmStatic
    fun openUserProfile(context: Context?, user: User, fromType: Int) = openProfile(context, user, fromType)

    @JvmStatic
    fun openUserProfile(context: Context?, uid: Long) = openProfile(context, uid)

    @JvmStatic
    fun openUserPage(context: Context?, uid: Long) = openProfile(context, uid)

    @JvmStatic
    fun openUserDetail(context: Context?, uid: Long) = openProfile(context, uid)
}
