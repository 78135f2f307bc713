/*
 * Runs the profile-completion screen. It opens a FillGenderFragment in main_container and can swap
 * in a PageFragment. Avatar, gender, nickname and login key are collected in public fields, which
 * submitProfile sends to the account API. A reply with code 0 stores the returned user, reloads it
 * into the application, finishes this screen and opens the main one; any other reply shows its
 * message. Back pops the back stack while it holds more than one step; otherwise it opens the
 * login screen.
 */
package com.renvito.pisoo.ui.login

import android.os.Bundle
import android.text.TextUtils
import app.call2.PisooPrefs
import app.net.ApiObserver
import com.renvito.http.model.CommonLoginData
import com.renvito.http.model.HttpImage
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.User
import com.renvito.pisoo.ui.login.FillGenderFragment.Companion.Gender
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import profile.PageFragment
import app.util.ToastUtils

open class PisooFillProfileActivity : PisooActivity() {
    private var profileFragment: FillGenderFragment? = null

    private var pageFragment: PageFragment? = null

    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            return
        }
        UserNavigator.navigate(this, PisooLoginActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pisoo_layout_activity_fillprofile)
        if (savedInstanceState == null) {
            initialize()
        } else {
            nickname = savedInstanceState.getString("nickname") ?: ""
            loginKey = savedInstanceState.getString("loginKey") ?: ""
            gender = savedInstanceState.getSerializable("gender") as? Gender ?: Gender.NONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("nickname", nickname)
        outState.putString("loginKey", loginKey)
        outState.putSerializable("gender", gender)
    }

    private fun initialize() {
        showProfileFragment()
    }

    private fun showProfileFragment() {
        profileFragment = FillGenderFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        transaction.replace(R.id.main_container, profileFragment!!)
        transaction.commit()
    }

    fun submitProfile() {
        // A missing avatar is sent as id 0.
        val id = if (avatarImage != null) avatarImage!!.id else 0L
        val subscription = PisooApplication.getInstance().accountApi.fillUserInfo(
            loginKey, gender.ordinal, nickname, id
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : ApiObserver<CommonRsp<CommonLoginData>>() {
            override fun onSuccess(resp: CommonRsp<CommonLoginData>) {
                if (resp.code == 0) {
                    val user = User(resp.data.user)
                    PisooPrefs.saveUserInfo(user)
                    PisooApplication.getInstance().loadUserInfo()
                    // Success also calls onStartWork here, before finish and the jump to the main
                    // screen.
                    onStartWork()
                    finish()
                    UserNavigator.openMain(this@PisooFillProfileActivity)
                    return
                }
                val msg = resp.msg
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg)
                }
            }

            override fun onStart() {
                super.onStart()
                showLoading()
            }

            // onEnd calls onStartWork after the loading display started in onStart.
            override fun onEnd() {
                super.onEnd()
                onStartWork()
            }

            override fun onFailure(msg: String) {
                ToastUtils.showToast(msg)
            }
        })
        addSubscription(subscription)
    }

    fun showPageFragment() {
        // Uses the same back-stack, replace, commit sequence as showProfileFragment, replacing
        // whatever main_container holds.
        pageFragment = PageFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        transaction.replace(R.id.main_container, pageFragment!!)
        transaction.commit()
    }


    /**
     * submitProfile reads these fields as they stand, so they must be set first; otherwise it
     * sends avatar id 0, Gender.NONE and empty strings.
     */
    var avatarImage: HttpImage? = null

    var gender: Gender = Gender.NONE

    var nickname = ""

    var loginKey = ""


}
