/*
 * The answer to a match request: avatars to show while waiting and how many users wait.
 */
package com.renvito.pisoo.data;

public class ChatCallMatchRsp {

    public java.util.List<String> randomAvatars;
    public int waitCount;
}
