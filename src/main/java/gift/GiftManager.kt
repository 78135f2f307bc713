/*
 * The process-wide gift list: loadGifts fetches /live/gifts and keeps its gift types, which
 * getGiftTypes hands out (empty until a load succeeds).
 */
package gift

import android.app.Activity
import app.net.ApiObserver
import com.renvito.base.ui.BaseActivity
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.GiftType
import com.renvito.pisoo.data.GiftsResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GiftManager {

    companion object {
        private val giftTypes = ArrayList<GiftType>()

        fun getGiftTypes(): ArrayList<GiftType> = giftTypes

        /** onLoaded gets true once the list is replaced, false on any failure. */
        fun loadGifts(activity: Activity, onLoaded: (Boolean) -> Unit) {
            val disposable = PisooApplication.getInstance().accountApi.gifts("/live/gifts")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<CommonRsp<GiftsResp>>() {
                    override fun onSuccess(data: CommonRsp<GiftsResp>) {
                        val types = data.data?.gift_types
                        if (data.code != 0 || types == null) {
                            onLoaded(false)
                            return
                        }
                        giftTypes.clear()
                        giftTypes.addAll(types)
                        onLoaded(true)
                    }

                    override fun onFailure(msg: String?) {
                        onLoaded(false)
                    }
                })
            if (activity is BaseActivity) activity.addSubscription(disposable)
        }
    }
}
