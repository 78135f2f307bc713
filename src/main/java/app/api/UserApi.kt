/*
 * User calls of the account API in their default-route form, for callers that name them here.
 */
@file:Suppress("UNCHECKED_CAST")

package app.api

import api.ApiService.DefaultArgs
import com.renvito.http.model.CommonLoginData
import com.renvito.http.rsp.CommonRsp
import io.reactivex.Observable

object UserApi {
    @JvmStatic
    fun userInfo(api: RenvitoApi, uid: Long): Observable<CommonRsp<CommonLoginData>> =
        DefaultArgs.userInfo(api, uid, null, 2, null) as Observable<CommonRsp<CommonLoginData>>
}
