/*
 * The JSON envelope of every HTTP answer, {"code":0,"msg":"...","data":{...}}, with the payload
 * typed by the Retrofit method that asked for it.
 */
package com.renvito.http.rsp;

public class CommonRsp<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
