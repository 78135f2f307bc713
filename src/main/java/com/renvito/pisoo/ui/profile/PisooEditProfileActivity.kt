/*
 * The edit-profile screen, showing the current user's avatar.
 */
package com.renvito.pisoo.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.EditProfileBinding
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity
import image.ImageLoader

class PisooEditProfileActivity : PisooActivity() {

    private lateinit var binding: EditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back arrow only closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // With no current user, the avatar view keeps whatever the layout draws.
        val user = PisooApplication.getAppInstance().currentUser
        if (user != null) {
            ImageLoader.load(user.avatar_url, binding.head, 0, 0)
        }
    }

    companion object {
        fun start(activity: Activity) {
            // Started from an Activity, so the new screen opens in the caller's task without a
            // new-task flag.
            activity.startActivity(Intent(activity, PisooEditProfileActivity::class.java))
        }
    }
}
