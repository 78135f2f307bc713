/*
 * Asks the server which login ways it offers on this device (/common/ticket) and hands the
 * answer, or null on any failure, to the caller on the main thread.
 */
package ticket

import app.net.ApiObserver
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.TicketData
import com.renvito.pisoo.data.TicketResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object TicketRepository {

    @JvmStatic
    fun fetchTicket(onResult: (TicketData?) -> Unit): Disposable {
        val app = PisooApplication.getAppInstance()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        return app.accountApi.ticket(app.packageName, version, "/common/ticket")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<CommonRsp<TicketResp>>() {
                override fun onSuccess(data: CommonRsp<TicketResp>) {
                    onResult(if (data.code == 0) data.data else null)
                }

                override fun onFailure(msg: String) {
                    onResult(null)
                }
            })
    }
}
