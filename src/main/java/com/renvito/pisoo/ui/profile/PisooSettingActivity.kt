/*
 * The settings screen: the block list, the app version and logging out.
 */
package com.renvito.pisoo.ui.profile

import android.os.Bundle
import app.binding.SettingBinding
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity

class PisooSettingActivity : PisooActivity() {

    private lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingBack.setOnClickListener { finish() }
        binding.blackListLayout.setOnClickListener { PisooBlockListActivity.start(this) }
        binding.versionValue.text = packageManager.getPackageInfo(packageName, 0).versionName
        binding.logOutLayout.setOnClickListener {
            PisooApplication.getAppInstance().logout()
            finish()
        }
    }
}
