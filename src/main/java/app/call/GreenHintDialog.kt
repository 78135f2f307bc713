/*
 * A hint dialog with one OK button that closes it. When the dialog is shown it stores false under
 * the key "first_time_green". Other code can read that key through getPrefKey() and see that the
 * hint has already appeared, since the value is written whether the user taps OK or not.
 */
package app.call

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.binding.DialogGreenBinding
import app.call2.PisooPrefs
import app.text.NumberFormatter
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.pisoo.base.PisooActivity

class GreenHintDialog(private val activity: PisooActivity) : FcCommonDlg(activity) {
    private val binding: DialogGreenBinding = DialogGreenBinding.inflate(LayoutInflater.from(activity))

    companion object {
        private var prefKey = "first_time_green"

        fun getPrefKey(): String {
            return prefKey
        }
    }

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        initDialog()

        setOnShowListener(::onShowMarkSeen)

        NumberFormatter.applyFont(binding.ok)
        binding.ok.setOnClickListener(::onOkClick)

        NumberFormatter.applyFont(binding.title)
        NumberFormatter.applyFontBold(binding.title)
    }

    private fun onShowMarkSeen(di: DialogInterface) {
        PisooPrefs.putBooleanPref(prefKey, false)
    }

    private fun onOkClick(view: View) {
        dismiss()
    }
}
