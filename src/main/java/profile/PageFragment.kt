/*
 * The last step of filling in the profile: one submit button that sends what the earlier step
 * collected through PisooFillProfileActivity.submitProfile.
 */
package profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.renvito.pisoo.R
import com.renvito.pisoo.ui.login.PisooFillProfileActivity

class PageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val submit = Button(context)
        submit.setText(R.string.pisoo_string_submit)
        submit.setOnClickListener { (activity as? PisooFillProfileActivity)?.submitProfile() }
        val root = FrameLayout(context)
        root.addView(submit, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }
}
