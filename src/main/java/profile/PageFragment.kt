/*
 * The last step of filling in the profile: an avatar taken from the server's random avatars (a tap
 * shows the next one), the nickname, which may not be empty, and a submit button that sends them
 * with what the earlier step collected through PisooFillProfileActivity.submitProfile.
 */
package profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.net.ApiObserver
import app.util.ToastUtils
import com.renvito.http.model.HttpImage
import com.renvito.http.rsp.CommonRsp
import com.renvito.pictureservice.view.FCHeadImageView
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.RandomAvatars
import com.renvito.pisoo.ui.login.PisooFillProfileActivity
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PageFragment : Fragment() {

    private var avatars: List<HttpImage> = emptyList()
    private var shown = 0
    private var avatarView: FCHeadImageView? = null
    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val size = (96 * resources.displayMetrics.density).toInt()
        val avatar = FCHeadImageView(context)
        avatar.id = R.id.fill_avatar
        avatar.hierarchy.setPlaceholderImage(ColorDrawable(Color.LTGRAY))
        avatar.setOnClickListener { showAvatar(shown + 1) }
        avatarView = avatar
        val nickname = EditText(context)
        nickname.id = R.id.fill_nickname
        nickname.setHint(R.string.pisoo_string_fill_nickname_hint)
        nickname.setSingleLine()
        val submit = Button(context)
        submit.id = R.id.fill_submit
        submit.setText(R.string.pisoo_string_submit)
        submit.setOnClickListener { submit(nickname.text.toString()) }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(size / 3, size / 3, size / 3, size / 3)
        root.addView(avatar, LinearLayout.LayoutParams(size, size))
        root.addView(nickname, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(submit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        loadAvatars()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loading?.dispose()
        avatarView = null
    }

    /** Starts on a random one of the server's avatars. */
    private fun loadAvatars() {
        loading = PisooApplication.getInstance().accountApi.randomAvatars()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<CommonRsp<RandomAvatars>>() {
                override fun onSuccess(data: CommonRsp<RandomAvatars>) {
                    val images = data.data?.images
                    if (data.code == 0 && !images.isNullOrEmpty()) {
                        avatars = images
                        showAvatar((Math.random() * images.size).toInt())
                    }
                }
            })
    }

    /** Shows the avatar at index (wrapping round) and makes it the one the profile is sent with. */
    private fun showAvatar(index: Int) {
        val view = avatarView ?: return
        if (avatars.isEmpty()) return
        shown = index % avatars.size
        val image = avatars[shown]
        (activity as? PisooFillProfileActivity)?.avatarImage = image
        ImageLoader.load(image.url, view, view.layoutParams.width, view.layoutParams.height)
    }

    /**
     * fillUserInfo sends the host's loginKey as the nickname (its nickname field holds the birthday
     * that FillGenderFragment set), so the typed name goes there.
     */
    private fun submit(nickname: String) {
        val host = activity as? PisooFillProfileActivity ?: return
        if (nickname.isBlank()) {
            ToastUtils.showMessageRes(R.string.pisoo_string_fill_nickname_empty)
            return
        }
        host.loginKey = nickname.trim()
        host.submitProfile()
    }
}
