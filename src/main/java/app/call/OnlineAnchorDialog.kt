/*
 * Dialog shown over a call screen for a user who is busy or offline, or for no user. onCreate
 * fills the header from that user and then asks the socket API for online anchors. The first two
 * anchors fill two recommendation cards. Each card shows a free badge when the coupon has a call
 * experience card. Otherwise it fetches the anchor's profile so UserInfoObserver can decide
 * whether to show a price. Tapping a card starts a call and closes the dialog.
 */
package app.call

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.auvchat.proto.club9.Club9Call
import app.api.UserApi
import app.binding.RecommendDialogBinding
import app.binding.RecommendUserBinding
import app.discover.CouponManager
import image.ImageLoader
import app.net.ApiObserver
import app.socket.CallApi
import app.socket.SocketRequestException
import app.util.PromptHelper
import com.renvito.base.dlg.FcCommonDlg
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.OnlineStatus
import com.renvito.pisoo.data.User
import com.renvito.pisoo.data.event.PisooEventAppBackToMainPage
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnlineAnchorDialog(
  private val activity: PisooActivity,
  private val user: User?
) :
  FcCommonDlg(activity) {

  private val binding = RecommendDialogBinding.inflate(LayoutInflater.from(activity))

  /**
   * Counts failed anchor fetches: retries continue while it is 3 or less, so at most 4 requests go
   * out before the toast.
   */
  private var retryCount = 0

  /**
   * Read once at construction; a coupon gained later does not change the cards.
   */
  private var hasExperienceCard = false

  init {
    val couponResp = CouponManager.currentCoupon()
    if (couponResp?.hasChatCallExperienceCard() == true) {
      hasExperienceCard = true
    }
  }

  private fun fetchOnlineAnchors(uid: Long) {
    // Give up after repeated socket failures
    if (retryCount > 3) {
      PromptHelper.showToast(R.string.pisoo_string_network_error)
      dismiss()
      return
    }
    activity.addSubscription(
      CallApi.getOnlineAnchors(uid)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : SocketCommonObserver() {
          override fun onFailure(e: SocketRequestException) {
            super.onFailure(e)
            // Retries immediately with the same uid and no delay.
            retryCount++
            fetchOnlineAnchors(uid)
          }

          override fun onSuccess(socketRsp: SocketRsp) {
            socketRsp.getRsp<Club9Call.GetOnlineAnchorsRsp>(Club9Call.GetOnlineAnchorsRsp::class.java)
              ?.let {
                // With fewer than two anchors neither card is bound; anchors past the second are
                // ignored.
                if (it.anchorsCount >= 2) {
                  bindItem(binding.user0, it.getAnchors(0))
                  bindItem(binding.user1, it.getAnchors(1))
                }
              }
          }
        })
    )
  }

  /**
   * Only uid, nickname and avatar are copied, and the user is marked online; all other fields keep
   * their defaults.
   */
  private fun toUser(anchor: Club9Call.Anchor): User {
    val u = User()
    u.uid = anchor.uid
    u.nick_name = anchor.nickName
    u.avatar_url = anchor.avatarUrl
    u.onlineStatus = OnlineStatus().apply {
      this.online = true
    }
    return u
  }

  private fun bindItem(itemBinding: RecommendUserBinding, anchor: Club9Call.Anchor) {
    val user = toUser(anchor)
    itemBinding.progressBar.visibility = View.GONE
    itemBinding.onlineView.visibility = View.VISIBLE
    itemBinding.onlineView.setStatus(OnlineStatus().apply { this.online = true })
    itemBinding.oncallLay.visibility = View.VISIBLE
    // Price stays hidden in both branches at first; only UserInfoObserver can reveal it later.
    if (hasExperienceCard) {
      itemBinding.freeBg.visibility = View.VISIBLE
      itemBinding.priceLay.visibility = View.GONE
    } else {
      itemBinding.freeBg.visibility = View.GONE
      itemBinding.priceLay.visibility = View.GONE

      // Profile is fetched on the io scheduler, and the card is updated on the main thread.
      activity.addSubscription(
        UserApi.userInfo(PisooApplication.getInstance().accountApi, user.uid)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribeWith(UserInfoObserver(itemBinding))
      )
    }
    ImageLoader.load(
      user.avatar_url,
      itemBinding.headView,
      dpToPx(140f),
      dpToPx(224f)
    )
    itemBinding.nickname.text = user.nick_name
    // Click starts the call with the reduced User from toUser, then closes this dialog.
    itemBinding.oncallLay.setOnClickListener {
      val callParams = PisooPhoneCallActivity.CallParams(user, true, 1)
      PisooPhoneCallActivity.start(activity, callParams) {}
      dismiss()
    }
  }

  class UserInfoObserver(val binding: RecommendUserBinding) : ApiObserver<CommonRsp<*>>() {
    override fun onSuccess(resp: CommonRsp<*>) {
      // Only response code 0 with non-null data and user proceeds; anything else leaves the price
      // hidden.
      resp.code.takeIf { it == 0 }?.let {
        (resp.data as CommonLoginData?)?.let {
          it.user?.let {
            val user = User(it)
            // The application decides whether this chatPrice may be shown; if not, the price row
            // stays gone.
            if (PisooApplication.getInstance().isChatPriceShown(user.chatPrice)) {
              binding.priceLay.visibility = View.VISIBLE
              binding.price.text = user.chatPrice.toString()
            } else {
              binding.priceLay.visibility = View.GONE
            }
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requestFeature must come before setContentView, or Android rejects it.
    window?.requestFeature(Window.FEATURE_NO_TITLE)
    setContentView(binding.root)

    // 进出动画
    window?.setWindowAnimations(R.style.bottomDialogStyle)
    // 背景
    window?.setBackgroundDrawable(
      ColorDrawable(
        ContextCompat.getColor(
          context,
          R.color.black_60p
        )
      )
    )
    // size
    window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )

    PromptHelper.applyFont(binding.textDesc)
    PromptHelper.applyFont(binding.recommend)
    PromptHelper.applyFont(binding.time)

    // With no user the header is hidden and the busy text is shown.
    if (user == null) {
      binding.userHead.visibility = View.GONE
      binding.nickname.visibility = View.GONE
      binding.textDesc.text = activity.getString(R.string.pisoo_string_busy_try_others)
    } else {
      binding.userHead.visibility = View.VISIBLE
      binding.nickname.visibility = View.VISIBLE

      ImageLoader.load(user.avatar_url,
        binding.userHead,
        dpToPx(96f),
        dpToPx(96f)
      )
      binding.nickname.text = user.nick_name

      // A user who is on a call gets the busy text; any other user gets the offline text.
      if (user.onlineStatus.isOn_call) {
        binding.textDesc.text = activity.getString(R.string.pisoo_string_busy_try_others)
      } else {
        binding.textDesc.text = activity.getString(R.string.pisoo_string_the_girl_is_offline_now)
      }
    }

    binding.more.setOnClickListener {
      this.dismiss()
      // Sends an event with pageIndex 0 on the app event bus after dismissing.
      PisooApplication.getEventBus().post(PisooEventAppBackToMainPage().apply { this.pageIndex = 0 })
    }
    binding.closed.setOnClickListener { this.dismiss() }
    // With no user, 0 is sent as the uid.
    fetchOnlineAnchors(user?.uid ?: 0)
  }

}
