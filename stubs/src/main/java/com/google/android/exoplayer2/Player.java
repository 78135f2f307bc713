/*
 * Stand-in for com.google.android.exoplayer2.Player (ExoPlayer, not served): the playback states
 * and the listener the app implements. Nothing plays here, so no listener is called.
 */
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }
}
