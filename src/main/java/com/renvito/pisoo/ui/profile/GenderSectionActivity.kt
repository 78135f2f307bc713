/*
 * Opens a slide-up panel for choosing male or female the first time the activity resumes, highlighting
 * the tapped group. Confirm calls finishWithGender with the last choice, which is 1 when nothing
 * was tapped, and cancel passes 0. Either way the activity finishes with RESULT_OK.
 */
package com.renvito.pisoo.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.GenderSelectionBinding
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import app.call2.SlideUpPanel

class GenderSectionActivity : PisooActivity() {
    private lateinit var showPanel: SlideUpPanel

    companion object {
        private const val PARAM_GENDER = "gender"
    }

    /**
     * Disables the exit transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pisoo_layout_activity_empty)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the panel is built and shown only once per activity
        // instance.
        if (!::showPanel.isInitialized) showGenderPanel()
    }

    private fun showGenderPanel() {
        // A single-element array lets the click lambdas change the choice. maleGroup sets 1 and
        // femaleGroup sets 2.
        val sex = intArrayOf(1)
        val bind = GenderSelectionBinding.inflate(layoutInflater)

        showPanel = SlideUpPanel(this)
        showPanel.setCustomContent(bind.root) { v, p ->
            bind.cancelBtn.setOnClickListener {
                finishWithGender(0)
            }

            bind.maleGroup.setOnClickListener{ v ->
                sex[0] = 1
                bind.maleGroup.setBackgroundResource(R.color.pisoo_color_F6F6FA)
                bind.femaleGroup.setBackgroundResource(R.color.transparent)
            }

            bind.femaleGroup.setOnClickListener{ v ->
                sex[0] = 2
                bind.femaleGroup.setBackgroundResource(R.color.pisoo_color_F6F6FA)
                bind.maleGroup.setBackgroundResource(R.color.transparent)
            }

            bind.confirmBtn.setOnClickListener{ v ->
                finishWithGender(sex[0])
            }
        }

        // The panel is made non-cancelable, leaving the cancel and confirm buttons to end the
        // activity.
        showPanel.setCancelable(false)
        showPanel.show()
    }

    private fun finishWithGender(sex:Int) {
        val data = Intent()
        val bundle = HashMap<String, Int>().put(PARAM_GENDER,sex)
        data.putExtra(PARAM_GENDER, sex)

        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
