/*
 * App-wide help around the video player (JZVideoPlayer): whether a video is playing now, and the
 * audio focus that the app's own media (voice messages, previews) takes and gives back, so that
 * other apps' sound pauses meanwhile. The focus is asked for transiently on the music stream; the
 * helper keeps the listener it was given so that abandoning it later releases the same request.
 */
package com.renvito.video;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

public final class VideoPlayerHelper {
    private static AudioManager.OnAudioFocusChangeListener focusListener;

    private VideoPlayerHelper() {
    }

    /** True while the current player exists and is playing. */
    public static boolean isPlaying() {
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        return player != null && player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /**
     * Asks for transient audio focus for the listener, first giving back any focus held for an
     * earlier one. Returns whether focus was granted.
     */
    public static boolean requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return false;
        }
        abandonAudioFocus();
        focusListener = listener;
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** Gives back the focus held for the last listener, if any. */
    public static void abandonAudioFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        focusListener = null;
    }

    /**
     * Called after the player took a back press to leave full screen: the video's page is shown
     * again, so the focus held for it goes back unless the video still plays.
     */
    public static void handleBackPress() {
        if (!isPlaying()) {
            abandonAudioFocus();
        }
    }

    private static AudioManager audioManager() {
        Context context = application();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The process's Application, found without one being passed in. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
