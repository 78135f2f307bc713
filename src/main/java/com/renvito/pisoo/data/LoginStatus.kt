/*
 * The outcome of a device login: isLogin, and on failure the server's answer (data) to show.
 */
package com.renvito.pisoo.data

import com.renvito.http.rsp.CommonRsp

data class LoginStatus(val isLogin: Boolean, val data: CommonRsp<*>?)
