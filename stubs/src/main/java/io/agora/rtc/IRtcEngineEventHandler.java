/*
 * Stand-in for the Agora RTC SDK's IRtcEngineEventHandler, the engine's callback base class. The
 * stand-in engine joins no channel, so it calls none back.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
