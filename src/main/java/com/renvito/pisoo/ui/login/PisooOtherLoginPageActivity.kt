/*
 * Collects an account id and a password, checks that both are non-blank, and sends them with the
 * client info to loginOthers. This page does not store the session itself. Code 0 and code 9040
 * are posted on the event bus for PisooLoginActivity to handle, and then this page finishes. Other
 * codes only show their message as a toast.
 */
package com.renvito.pisoo.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.event.PisooEventOtherLoginSync

import app.binding.OtherLoginPageBinding
import app.net.ApiObserver

import app.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PisooOtherLoginPageActivity : PisooActivity() {
    private lateinit var binding: OtherLoginPageBinding

    private fun onBackClick(view : View)
    {
        finish()
    }

    private fun onLoginClick(view : View)
    {
        submitLogin()
    }

    /**
     * Does nothing, but onCreate still calls it before the listeners are wired.
     */
    private fun initData() {
    }

    private fun initListeners() {
        binding.backView.setOnClickListener(::onBackClick)
        binding.loginView.setOnClickListener(::onLoginClick)
    }

    private fun submitLogin() {
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent, so "
        // 123 " keeps its spaces.
        val inputPid = binding.accountInput.text.toString()
        if (TextUtils.isEmpty(inputPid.trim())) {
            ToastUtils.showMessage(getString(R.string.pisoo_string_login_other_id))
            return
        }

        val inputPwd = binding.passwordInput.text.toString()
        if (TextUtils.isEmpty(inputPwd.trim())) {
            ToastUtils.showMessage(getString(R.string.pisoo_string_login_other_pwd))
            return
        }

        // Empty client info stops the login silently, without a toast.
        val loginData = PisooApplication.getInstance().buildClientInfo().toJson()
        if (TextUtils.isEmpty(loginData)) {
            return
        }

        // The prefix is added to the id, so "12345678" is sent as "+85212345678".
        addSubscription(PisooApplication.getInstance().accountApi
            .loginOthers("+852"+inputPid, inputPwd, loginData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<Any>() {
                override fun onStart() {
                    super.onStart()
                    showLoading()
                }

                override fun onSuccess(obj: Any) {
                    handleResponse(obj as CommonRsp<*>)
                }

                override fun onFailure(msg: String) {
                    ToastUtils.showMessage(msg)
                }

                override fun onEnd() {
                    super.onEnd()
                    onStartWork()
                }

                private fun handleResponse(rsp: CommonRsp<*>) {
                    // onEnd also calls onStartWork, so on a response it runs twice.
                    onStartWork()
                    // Only codes 0 and 9040 are forwarded. The login page saves credentials for 0
                    // and shows a dialog for 9040.
                    if(rsp.code == 0 || rsp.code == 9040)
                    {
                        // The login page handles the result
                        PisooApplication.getEventBus().post(PisooEventOtherLoginSync(rsp))
                        finish()
                    }
                    else if(!TextUtils.isEmpty(rsp.msg))
                    {
                        ToastUtils.showMessage(rsp.msg)
                    }
                }
            }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtherLoginPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initListeners()
    }


}
