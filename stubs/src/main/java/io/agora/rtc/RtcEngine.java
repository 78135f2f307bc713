/*
 * Stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc, full-sdk 3.x). There is no media
 * engine, camera or renderer here: it is one engine object per process that accepts the settings
 * the app makes and answers 0 (success) to each call.
 */
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static RtcEngine instance;

    private RtcEngine() {
    }

    /** One engine per process, as in the SDK; a second create returns the first. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
