/*
 * The settings screen: the block list, the privacy policy and the terms (in the in-app web page),
 * the app version, deleting the account (after a confirmation: the server closes it, then the app
 * logs out) and logging out (the server ends the session first).
 */
package com.renvito.pisoo.ui.profile

import android.os.Bundle
import app.binding.SettingBinding
import app.net.ApiObserver
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import core.AppConfig
import dialog.ConfirmDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PisooSettingActivity : PisooActivity() {

    private lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingBack.setOnClickListener { finish() }
        binding.blackListLayout.setOnClickListener { PisooBlockListActivity.start(this) }
        binding.privacyLayout.setOnClickListener { UserNavigator.openWebPage(this, AppConfig.getPrivacyUrl()) }
        binding.termsLayout.setOnClickListener { UserNavigator.openWebPage(this, AppConfig.getTermsUrl()) }
        binding.versionValue.text = packageManager.getPackageInfo(packageName, 0).versionName
        binding.disableAccountLayout.setOnClickListener { confirmDisableAccount() }
        binding.logOutLayout.setOnClickListener {
            logOutAfter(PisooApplication.getInstance().accountApi.logout(), false)
        }
    }

    private fun confirmDisableAccount() {
        val dialog = ConfirmDialog(this)
        dialog.setMessage(getString(R.string.pisoo_string_delete_account_confirm))
        dialog.setConfirmClickListener {
            dialog.dismiss()
            logOutAfter(PisooApplication.getInstance().accountApi.disableAccount(), true)
        }
        dialog.show()
    }

    /**
     * Sends the call while the session is still set, then logs out here. A log-out goes ahead
     * whatever comes back; with onlyOnSuccess (closing the account) only a success does, and a
     * refusal or failure shows its message and stays.
     */
    private fun logOutAfter(call: Observable<CommonRsp<Any>>, onlyOnSuccess: Boolean) {
        addSubscription(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<CommonRsp<Any>>() {
                private var succeeded = false

                override fun onSuccess(data: CommonRsp<Any>) {
                    succeeded = if (onlyOnSuccess) !isFailure(data) else true
                }

                override fun onFailure(msg: String) {
                    if (onlyOnSuccess) super.onFailure(msg)
                }

                override fun onEnd() {
                    if (succeeded || !onlyOnSuccess) {
                        PisooApplication.getAppInstance().logout()
                        finish()
                    }
                }
            }))
    }
}
