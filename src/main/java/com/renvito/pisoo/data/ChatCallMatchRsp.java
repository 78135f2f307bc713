/*
 * The answer to a match request: avatars to show while waiting and how many users wait.
 */
package com.renvito.pisoo.data;

public class ChatCallMatchRsp {

    public java.util.List<String> randomAvatars;
    public int waitCount;

    public static ChatCallMatchRsp fromProtoObj(com.auvchat.proto.club9.Club9Call.ChatCallMatchRsp obj) {
        if (obj == null) {
            return null;
        }
        ChatCallMatchRsp rsp = new ChatCallMatchRsp();
        rsp.randomAvatars = new java.util.ArrayList<>(obj.getRandomAvatarsList());
        rsp.waitCount = obj.getWaitCount();
        return rsp;
    }
}
