/*
 * A recorded voice message: its file, its server id once uploaded, and its length in seconds.
 */
package com.renvito.pisoo.data;

public class ChatVoiceMessage {

    public String voicePath;
    public long voiceId;
    public int duration;
}
