/*
 * Shows the splash layout, records the container's measured height for DisplayUtils, then asks the
 * server for config and picks the next screen. The config call runs on an IO thread and reports on
 * the main thread, and a reply with code 0 is stored on the application before onEnd routes. Audit
 * mode, a failed call or an error all go straight to the main screen. Otherwise a saved session
 * waits two seconds before opening main, and no session runs a device login: main when it
 * succeeds, the login screen when it fails. Only the first route runs; it finishes this activity.
 */
package com.renvito.pisoo

import android.content.Intent
import android.os.Bundle
import app.binding.ActivitySplashBinding
import app.call2.PisooPrefs
import app.net.ApiObserver
import util.NoopConsumer
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.ConfigRsp
import com.renvito.pisoo.ui.login.PisooLoginActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import display.DisplayUtils

class PisooSplashActivity : PisooActivity() {

    private lateinit var binding: ActivitySplashBinding

    companion object {
        /**
         * Delay in milliseconds before a logged-in user is sent on to the main screen.
         */
        private const val SPLASH_DELAY_AUTO = 2000L
    }

    /**
     * Passing 0 for both animation resources removes the closing transition, and the two start
     * overrides below do the same for screens opened from here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.init(this)
        // Posted so it runs after the first layout pass, when the container has a real height.
        // Read directly in onCreate, the height would still be 0.
        binding.root.post { confirmDeviceHeight() }
        initData()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(0, 0)
    }

    // Remembers the largest container height seen so far
    private fun confirmDeviceHeight() {
        if (binding.container.height > DisplayUtils.getContentHeight()) {
            DisplayUtils.setContentHeight(binding.container.height)
        }
    }
    private fun initData() =  fetchConfig()


    private fun fetchConfig() {
        // Client info is serialized once, before the call, and sent as the request body.
        val body = PisooApplication.getInstance().buildClientInfo().toJson()

        addSubscription(
            PisooApplication.getInstance().accountApi.config(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<Any>() {

                    override fun onSuccess(rsp: Any) {
                        handleConfig(rsp as CommonRsp<*>)
                    }

                    private fun handleConfig(rsp: CommonRsp<*>) {
                        // Only a zero code replaces the stored config. Any other code keeps the
                        // previous value, and routing in onEnd still goes ahead.
                        if (rsp.code == 0) {
                            PisooApplication.getAppInstance().configRsp = rsp.data as ConfigRsp
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Runs after the response has been handled, so isAppAudit sees the config
                        // stored above when the call succeeded.
                        if (PisooApplication.getAppInstance().isAppAudit()) {
                            startMainActivity()
                        } else {
                            checkLoginAndRoute()
                        }
                    }

                    override fun onFailure(message: String) {
                        super.onFailure(message)
                        startMainActivity()
                    }

                    override fun onError(error: Throwable) {
                        startMainActivity()
                    }

                })
        )
    }

    private fun checkLoginAndRoute() {
        if (PisooApplication.getAppInstance().hasValidSession() || PisooPrefs.isLoggedIn()) {
            // An empty stream emits nothing, so its completion, arriving after the delay, acts as
            // a two-second timer. observeOn brings that completion back to the main thread before
            // the activity is started.
            addSubscription(
                Observable.empty<Any>()
                    .delay(SPLASH_DELAY_AUTO, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { startMainActivity() }
                    .subscribeWith(NoopConsumer())
            )
        } else {
            openLoginScreen()
        }
    }

    /**
     * Runs a device login; the subscription is tracked with the others. A failed login opens the
     * login screen, where the user can try again.
     */
    private fun openLoginScreen() {
        addSubscription(
            PisooLoginActivity.LoginHelper.requestLoginStatus {
                if (it.isLogin) {
                    startMainActivity()
                } else if (!isFinishing) {
                    startActivity(Intent(this, PisooLoginActivity::class.java))
                    finish()
                }
            }
        )
    }

    private fun startMainActivity() {
        if (isFinishing) return
        UserNavigator.openMain(this)
        // Finishing removes the splash from the back stack, so pressing Back from main does not
        // return here.
        finish()
    }

}
