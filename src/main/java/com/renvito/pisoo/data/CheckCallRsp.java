/*
 * The answer to a call check: the callee's price per minute.
 */
package com.renvito.pisoo.data;

public class CheckCallRsp {

    public long chatPrice;

    public static CheckCallRsp fromProtoObj(com.auvchat.proto.club9.Club9Call.CheckCallRsp obj) {
        if (obj == null) {
            return null;
        }
        CheckCallRsp rsp = new CheckCallRsp();
        rsp.chatPrice = obj.getChatPrice();
        return rsp;
    }
}
