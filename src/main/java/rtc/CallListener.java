/*
 * A receiver of the RTC engine's channel callbacks, added through PisooApplication.addCallListener
 * and fed by CallListenerRegistry.
 */
package rtc;

public interface CallListener {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);
}
