/*
 * Stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc, full-sdk 3.x). There is no media
 * engine, camera or renderer here: it is one engine object that keeps the settings the app makes
 * and answers 0 (success) to each call.
 */
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private int channelProfile;
    private boolean videoEnabled;
    private boolean audioEnabled;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine per process, as in the SDK; a second create returns the first. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }
}
