/*
 * Collects a gender and a birthday for one step of the profile flow. Both values are kept on the
 * host PisooFillProfileActivity rather than in the fragment. initViews restores the saved values
 * and wires the click handlers. Every change then goes through selectGender or onBirthdaySelected,
 * which write to the activity and call refreshSubmitState. The next button's selected flag works
 * as the gate: onSubmitClick opens the confirm dialog only when it is set, and confirming hands
 * control back to the activity through showPageFragment.
 */
package com.renvito.pisoo.ui.login

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.renvito.pisoo.R
import app.call2.BaseBindingFragment
import app.binding.FillGenderBinding
import dialog.ConfirmDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FillGenderFragment : BaseBindingFragment<FillGenderBinding>() {

    companion object {
        /**
         * Produces a four-digit year, a two-digit month and a two-digit day joined by hyphens. The
         * result is both stored and shown as the birthday.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        /**
         * NONE means nothing has been picked yet, which keeps the next button unselected.
         */
        enum class Gender {
            NONE,
            MALE,
            FEMALE
        }
    }

    /**
     * Created on the first accepted submit and reused afterwards, so repeated taps show the same
     * dialog instance.
     */
    private var confirmDialog: ConfirmDialog? = null

    /**
     * Selected only when the gender is not NONE and the activity's nickname field is non-empty.
     * onBirthdaySelected fills that field with the formatted birthday, and onSubmitClick reads
     * this flag to decide whether to proceed.
     */
    private fun refreshSubmitState() {
        binding.next.isSelected = getProfileActivity().gender != Gender.NONE && !TextUtils.isEmpty(getProfileActivity().nickname)
    }

    /**
     * Keeps the two group highlights mutually exclusive; passing NONE clears both. initViews also
     * calls this to restore the saved choice.
     */
    private fun selectGender(gender: Gender) {
        binding.maleGroup.isSelected = gender == Gender.MALE
        binding.femaleGroup.isSelected = gender == Gender.FEMALE
        getProfileActivity().gender = gender
        refreshSubmitState()
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast throws ClassCastException
     * if the host is any other activity.
     */
    private fun getProfileActivity(): PisooFillProfileActivity {
        return ( requireActivity() as PisooFillProfileActivity)
    }
    private fun onMaleClick(view: View) {
        selectGender(Gender.MALE)
    }
    private fun onFemaleClick(view: View) {
        selectGender(Gender.FEMALE)
    }
    private fun onSubmitClick(view: View) {
        if (binding.next.isSelected)
            showConfirmDialog()
    }
    /**
     * Forwards the back press only when the host is PisooFillProfileActivity; with any other host
     * the tap does nothing.
     */
    private fun onBackClick(view: View) {
        activity?.apply{
            val profileActivity = this as? PisooFillProfileActivity
            profileActivity?.onBackPressed()
        }
    }

    private fun onBirthdayClick(view: View) {
        showBirthdayPicker()
    }

    private fun showBirthdayPicker(){
        // Default selection: today's month and day, 18 years back.
        val selectedData = Calendar.getInstance()
        selectedData.set(selectedData.get(Calendar.YEAR) - 18, selectedData.get(Calendar.MONTH), selectedData.get(Calendar.DATE))
        // Earliest selectable day: today's month and day, 60 years back. The latest, built next,
        // is today itself.
        val startData = Calendar.getInstance()
        startData.set(startData.get(Calendar.YEAR) - 60, startData.get(Calendar.MONTH), startData.get(Calendar.DATE))
        val endData = Calendar.getInstance()
        endData.set(endData.get(Calendar.YEAR), endData.get(Calendar.MONTH), endData.get(Calendar.DATE))
        val pvTime = TimePickerBuilder(context) { date: Date?, v: View? -> onBirthdaySelected(date, v) }
            .setTitleText(getString(R.string.pisoo_string_select_date)) //标题文字
            .setDate(selectedData) //设置默认选中的时间
            .isCyclic(false)
            .setRangDate(startData, endData) //设置起始时间
            .setOutSideCancelable(true)
            .setSubmitText(getString(R.string.pisoo_string_submit))
            .setSubmitColor(getResColor(R.color.pisoo_color_5A5ADA))
            .setCancelText(getString(R.string.pisoo_string_cancel))
            .setCancelColor(getResColor(R.color.b1))
            .setTitleBgColor(getResColor(R.color.white))
            .setLabel("", "", "", null, null, null)
            .setGravity(Gravity.CENTER)
            .isCenterLabel(true)
            .build()
        pvTime.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.pisoo_dra_panel_bg_white)
        pvTime.show()
    }

    private fun onBirthdaySelected(date: Date?, view: View?) {
        if(date != null) {
            "FillGenderFragment showDatePicker ${date.time}"
            // The birthday string is written into the activity's nickname field, which
            // refreshSubmitState and initViews read back.
            getProfileActivity().nickname = DATE_FORMAT.format(date)
            binding.birthdayText.text = getProfileActivity().nickname
            // Switches from the grey hint color that initViews uses to the normal text color.
            binding.birthdayText.setTextColor(getResColor(R.color.b1))
            refreshSubmitState()
        }
    }

    private fun showConfirmDialog() {
        if(confirmDialog == null) {
            confirmDialog = ConfirmDialog(activity)
        }
        // The listeners are set again on every show so they capture the current dialog. Both
        // dismiss it, and confirm first advances the activity.
        confirmDialog?.apply {
            setConfirmClickListener {
                onConfirmSubmit(this, it)
            }
            setCancelClickListener {
                onConfirmCancel(this, it)
            }
            show()
        }
    }

    private fun onConfirmSubmit(dialog: ConfirmDialog, view: View) {
        getProfileActivity().showPageFragment()
        dialog.dismiss()
    }
    private fun onConfirmCancel(dialog: ConfirmDialog, view: View) {
        dialog.dismiss()
    }

    override fun initViews() {
        val profileActivity = getProfileActivity()
        // Restores the highlights and the button state from values already stored on the activity,
        // for example when returning to this step.
        selectGender(profileActivity.gender)
        if(TextUtils.isEmpty(profileActivity.nickname)) {
            binding.birthdayText.setTextColor(getResColor(R.color.pisoo_color_CCCCCC))
            binding.birthdayText.text = getString(R.string.pisoo_string_gender_birthday_hint)
        } else {
            binding.birthdayText.setTextColor(getResColor(R.color.b1))
            binding.birthdayText.text = profileActivity.nickname
        }

        binding.apply {
            maleGroup.setOnClickListener(this@FillGenderFragment::onMaleClick)
            femaleGroup.setOnClickListener(this@FillGenderFragment::onFemaleClick)
            next.setOnClickListener(this@FillGenderFragment::onSubmitClick)
            back.setOnClickListener(this@FillGenderFragment::onBackClick)
            birthdayLayout.setOnClickListener (this@FillGenderFragment::onBirthdayClick)
        }
    }
}
