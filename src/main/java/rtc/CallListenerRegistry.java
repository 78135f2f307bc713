/*
 * The RTC engine's single event handler: it passes each callback on to every CallListener
 * registered at that moment.
 */
package rtc;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners are called in the order they first registered, and the copy-on-write list lets
 * register and unregister run from any thread while a callback is being passed on.
 */
public class CallListenerRegistry extends IRtcEngineEventHandler {

    private final CopyOnWriteArrayList<CallListener> listeners = new CopyOnWriteArrayList<>();

    public void register(CallListener listener) {
        // addIfAbsent keeps a listener that registers twice from hearing each callback twice.
        listeners.addIfAbsent(listener);
    }

    public void unregister(CallListener listener) {
        // Removing a listener that was never registered changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Each loop walks a snapshot, so a listener that unregisters inside its callback raises no
        // ConcurrentModificationException.
        for (CallListener listener : listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (CallListener listener : listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (CallListener listener : listeners) {
            listener.onUserOffline(uid, reason);
        }
    }
}
