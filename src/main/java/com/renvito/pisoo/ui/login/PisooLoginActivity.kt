/*
 * Drives the login screen. It offers device quick login, Google sign-in and an
 * account-and-password page, shows or hides each option from fetched ticket settings, and starts
 * no path until the terms box is checked. Each successful login, whether from the quick-login
 * callback, the Google token exchange or an event posted back by the other login page, does the
 * same steps: it writes the user, session and secret into PisooPrefs, tells the application about
 * the login, sends an Adjust event, opens the main screen (or first the profile screen for a user
 * with no gender set) and finishes. Network calls run on the
 * io scheduler, report on the main thread and are registered through addSubscription.
 */
package com.renvito.pisoo.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.LoginStatus
import com.renvito.pisoo.data.TicketData
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession
import com.renvito.pisoo.data.event.PisooEventOtherLoginSync

import app.binding.LoginActivityBinding
import app.call2.PisooPrefs
import app.net.ApiObserver

import app.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ticket.TicketRepository

import navbar.NavBarHelper

import helper.AppRatingUtils

import dialog.ConfirmDialog

class PisooLoginActivity : PisooActivity() {
    private lateinit var binding: LoginActivityBinding
    /**
     * Built in onCreate by initGoogleSignIn. While it is null, startGoogleSignIn returns without
     * doing anything.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Holds at most one error dialog, because showErrorDialog cancels the previous dialog before
     * it creates a new one.
     */
    private var tipDialog: ConfirmDialog? = null

    /**
     * All three buttons go through handleLoginClick, so the terms check applies to every login
     * path.
     */
    private fun onQuickLoginClick(view : View)
    {
        handleLoginClick(LoginHelper.LoginType.QuickLogin)
    }

    private fun onGoogleLoginClick(view : View)
    {
        handleLoginClick(LoginHelper.LoginType.GoogleLogin)
    }

    private fun onOtherLoginClick(view : View)
    {
        handleLoginClick(LoginHelper.LoginType.OTHER)
    }

    /**
     * Holds the quick-login request and its response handling in a form that needs no activity
     * instance.
     */
    companion object LoginHelper
    {
        // Turns a device-login response into a LoginStatus for the caller. Credentials are saved
        // here before onResult runs, so the caller only has to navigate or show the error.
        class LoginResultCallback : ApiObserver<Any>
        {
            private val onResult: (LoginStatus) -> Unit
            constructor(onResult: (LoginStatus) -> Unit) : super()
            {
                this.onResult = onResult
            }
            override fun onSuccess(obj: Any) {
                handleResponse(obj as CommonRsp<CommonLoginData>)
            }
            // Transport failures show a toast and report a failed login without a response.
            override fun onFailure(msg: String) {
                ToastUtils.showMessage(msg)
                onResult(LoginStatus(false, null))
            }

            private fun handleResponse(rsp: CommonRsp<CommonLoginData>) {
                // Code 0 means success. Any other code is passed back whole inside the
                // LoginStatus, so the caller chooses how to show it.
                if (rsp.code == 0) {
                    val loginUser = User(rsp.data.user)
                    PisooPrefs.saveUserInfo(loginUser)
                    // Session and secret are stored before loadUserInfo and onLoggedIn are called.
                    PisooPrefs.setSession(rsp.data.session)
                    PisooPrefs.setAesAuthorized()
                    PisooPrefs.setSecretKey(rsp.data.secret)

                    PisooApplication.getInstance().loadUserInfo()
                    PisooApplication.getInstance().onLoggedIn()
                    LoginHelper.sendAdjustEvent(loginUser.uid)

                    // On success the status carries no response. On failure it carries rsp.
                    onResult(LoginStatus(true, null))
                }
                else
                {
                    onResult(LoginStatus(false, rsp))
                }
            }
        }
        enum class LoginType
        {
            QuickLogin,
            GoogleLogin,
            OTHER,
        }
        // Tags the event with the user id as a string callback parameter, so uid 42 is sent as
        // "42".
        private fun sendAdjustEvent(userId: Long) {
            val event = AdjustEvent("ADJUST_EVENT_TOKEN")
            event.addCallbackParameter("user_id", userId.toString())
            Adjust.trackEvent(event)
        }

        // Sends the client info JSON to loginDevice. startQuickLogin passes the returned
        // Disposable to addSubscription.
        fun requestLoginStatus(onResult: (LoginStatus) -> Unit): Disposable {
            val clientInfo = PisooApplication.getAppInstance().buildClientInfo().toJson()

            return PisooApplication.getInstance()
                .accountApi.loginDevice(clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LoginResultCallback(onResult))
        }
    }

    private fun showResponseMessage(rsp: CommonRsp<*>) {
        // Code 9040 gets a single-button dialog instead of a toast. Other codes show a toast only
        // when the message is non-empty, so an empty message shows nothing.
        if (rsp.code == 9040) {
            showErrorDialog(rsp.msg)
        } else if (!TextUtils.isEmpty(rsp.msg)) {
            ToastUtils.showMessage(rsp.msg)
        }
    }




    /**
     * Overridden with an empty body, so an overdue-session event does nothing on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: PisooEventAppOverdueSession?) {
    }

    /**
     * Receives the result that PisooOtherLoginPageActivity posts. It runs on the main thread, so
     * it can change views and start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventOtherLoginSync?) {
        if (event == null) {
            return
        }

        val rsp: CommonRsp<CommonLoginData>? = event.resp
        // A null resp is ignored. Code 0 repeats the same credential saving as the quick-login
        // callback, then opens the main screen and finishes.
        if (rsp != null) {
            if (rsp.code == 0) {
                val loginUser = User(rsp.data.user)
                PisooPrefs.saveUserInfo(loginUser)
                PisooPrefs.setSession(rsp.data.session)
                PisooPrefs.setAesAuthorized()
                PisooPrefs.setSecretKey(rsp.data.secret)

                PisooApplication.getInstance().loadUserInfo()
                PisooApplication.getInstance().onLoggedIn()
                onStartWork()
                LoginHelper.sendAdjustEvent(loginUser.uid)
                openAfterLogin()
                finish()
            } else {
                // Non-zero codes go through showResponseMessage. This includes 9040, which the
                // other page also forwards, so 9040 ends up as a dialog.
                showResponseMessage(rsp)
            }
        }
    }

    private fun startGoogleSignIn()
    {
        // The field is copied into a local so the null check and the use read the same value. A
        // null client or a null intent returns without starting anything.
        val client = googleSignInClient
        val intent = (client ?: return).signInIntent ?: return
        // Request code 10001 must match the check in onActivityResult.
        startActivityForResult(intent, 10001)
    }

    private fun handleLoginClick(type : LoginHelper.LoginType)
    {
        // The terms check runs before the type dispatch, so no login type can skip it.
        if (!binding.termslineLayout.isChecked()) {
            ToastUtils.showMessageRes(R.string.pisoo_string_login_tips)
            return
        }
        when(type)
        {
            LoginHelper.LoginType.GoogleLogin -> startGoogleSignIn()
            LoginHelper.LoginType.QuickLogin -> startQuickLogin()
            LoginHelper.LoginType.OTHER -> openOtherLoginPage()
        }
    }

    private fun handleQuickLoginStatus(loginStatus : LoginStatus)
    {
        if (loginStatus.isLogin) {
            openAfterLogin()
            finish()
        } else {
            // On failure, only a carried response is shown. A null data shows nothing.
            loginStatus.data?.let { showResponseMessage(it) }
        }
    }

    /**
     * A user with no gender set has not filled in the profile yet: the profile screen comes first
     * and opens main itself once it is sent. Anyone else goes straight to main.
     */
    private fun openAfterLogin()
    {
        if (PisooApplication.getInstance().currentUser.gender == 0) {
            UserNavigator.navigate(this, PisooFillProfileActivity::class.java)
        } else {
            UserNavigator.openMain(this)
        }
    }

    private fun openOtherLoginPage()
    {
        startActivity(Intent(this, PisooOtherLoginPageActivity::class.java))
    }

    private fun startQuickLogin()
    {
        addSubscription(LoginHelper.requestLoginStatus{
            handleQuickLoginStatus(it)
        })
    }

    /**
     * Fetches the ticket settings, caches them and sets each button's visibility from its flag. A
     * null result leaves the visibility that initViews set unchanged.
     */
    private fun loadTicketData() {
        addSubscription(TicketRepository.fetchTicket{ data: TicketData? ->
            if(data != null)
            {
                PisooPrefs.setTicketCache(data)
                if(data.login_google) {
                    binding.googleLoginView.visibility = TextView.VISIBLE
                }
                else {
                    binding.googleLoginView.visibility = TextView.GONE
                }

                // Quick login needs both the ticket flag and a non-audit app. For example,
                // login_quick true in audit mode still hides the button, which matches initViews.
                if(data.login_quick && !PisooApplication.getAppInstance().isAppAudit) {
                    binding.quickLoginView.visibility = TextView.VISIBLE
                }
                else {
                    binding.quickLoginView.visibility = TextView.GONE
                }

                if(data.login_user) {
                    binding.otherLoginView.visibility = TextView.VISIBLE
                }
                else {
                    binding.otherLoginView.visibility = TextView.GONE
                }
            }
        })
    }

    /**
     * Exchanges a platform token for a session. An empty token or empty client info returns before
     * any request, so no loading is shown.
     */
    private fun requestLogin(token: String?, type: Int) {
        if (TextUtils.isEmpty(token)) {
            return
        }

        val loginData = PisooApplication.getInstance().buildClientInfo().toJson()
        if (TextUtils.isEmpty(loginData)) {
            return
        }

        // The first argument is always 1. The type comes from the caller, which is 5 for Google.
        addSubscription(PisooApplication.getInstance().accountApi
            .loginPlatform(1, type, token?:"", loginData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<Any>() {
                // The loading indicator is shown when the request starts. onEnd calls onStartWork
                // after both success and failure.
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
                    if (rsp.code == 0) {
                        // rsp.data is cast to CommonLoginData for each field it reads.
                        val data = rsp.data as CommonLoginData
                        val loginUser = User(data.user)
                        PisooPrefs.saveUserInfo(loginUser)
                        PisooPrefs.setSession((rsp.data as CommonLoginData).session)
                        PisooPrefs.setAesAuthorized()
                        PisooPrefs.setSecretKey((rsp.data as CommonLoginData).secret)

                        PisooApplication.getInstance().loadUserInfo()
                        PisooApplication.getInstance().onLoggedIn()
                        LoginHelper.sendAdjustEvent(loginUser.uid)
                        onStartWork()
                        openAfterLogin()
                        finish()
                    } else {
                        showResponseMessage(rsp)
                    }
                }
            }))
    }



    /**
     * Runs once from onCreate after the binding exists. It wires the clicks and starts the ticket
     * fetch last, so the fetched settings can override the initial visibility.
     */
    private fun initViews() {
        // Keep the terms line above the navigation bar
        if(NavBarHelper.hasNavigationBar(this))
        {
            binding.termslineLayout.layoutParams.let {
                val pos = NavBarHelper.getNavigationBarHeight(this)
                // Adds the bar height to the existing margin. For example, a 16 px margin with a
                // 48 px bar becomes 64 px. The cast requires the terms line to have margin layout
                // params.
                val param = (it as ViewGroup.MarginLayoutParams).bottomMargin
                it.bottomMargin = param + pos
            }
        }
        AppRatingUtils.setMaxSizeText(binding.googleLoginText)
        AppRatingUtils.setMaxSizeText(binding.quickLoginText)
        // Audit mode hides quick login right away, before the ticket arrives.
        if(PisooApplication.getAppInstance().isAppAudit)
        {
            binding.quickLoginView.visibility = TextView.GONE
        }
        binding.quickLoginView.setOnClickListener(::onQuickLoginClick)
        binding.googleLoginView.setOnClickListener(::onGoogleLoginClick)
        binding.otherLoginView.setOnClickListener(::onOtherLoginClick)
        loadTicketData()
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. A missing or
            // empty id token is ignored without any message.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null && !account.idToken.isNullOrEmpty()) {
                requestLogin(account.idToken, 5)
            }
        } catch (e: ApiException) {
            Toast.makeText(this, "Login onError", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showErrorDialog(message: String?) {
        if(tipDialog != null)
        {
            tipDialog?.cancel()
            tipDialog = null
        }
        tipDialog = ConfirmDialog(this).apply {
            setMessage(message)
            setConfirmText(getString(R.string.pisoo_string_got_it))
            showSingleButton()
            // The confirm button only dismisses the dialog. The dialog stays in tipDialog until
            // the next call replaces it.
            setOnConfirmClickListener { view: View ->
                dismiss()
            }
            show()
        }
    }

    private fun initGoogleSignIn()
    {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Only request 10001 is handled. The result intent is passed on even when it is null, and any
     * error then appears as an exception from the task.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initViews, which reads it. initGoogleSignIn runs first,
        // so the client exists before any button can be clicked.
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initGoogleSignIn()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs the Google client out when the screen is destroyed, so a later Google login asks
        // for an account again.
        googleSignInClient?.signOut()
    }

    override fun onResume() {
        super.onResume()
        // Stops the IM service every time this screen comes to the front.
        PisooApplication.getAppInstance().stopImService()
    }

}
