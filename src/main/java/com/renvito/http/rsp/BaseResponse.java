/*
 * The part of every server answer that tells success from failure: code 0 is success, any other
 * code is a failure whose msg may be shown to the user (ApiObserver.isFailure,
 * showResponseMessage).
 */
package com.renvito.http.rsp;

public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
