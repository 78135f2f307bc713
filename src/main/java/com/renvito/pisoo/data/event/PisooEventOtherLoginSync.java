/*
 * Carries the answer of a phone/password login from PisooOtherLoginPageActivity to the login page.
 */
package com.renvito.pisoo.data.event;

import com.renvito.http.model.CommonLoginData;
import com.renvito.http.rsp.CommonRsp;

public class PisooEventOtherLoginSync {
    public CommonRsp<CommonLoginData> resp;

    @SuppressWarnings("unchecked")
    public PisooEventOtherLoginSync(CommonRsp<?> resp) {
        this.resp = (CommonRsp<CommonLoginData>) resp;
    }
}
