/*
 * The incoming-call ring: the device's ringtone, looping until stop.
 */
package effects;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.renvito.base.BaseApplication;

import java.io.IOException;

/**
 * There is one static player, guarded by the class lock, so play and stop never interleave.
 */
public final class CallRingtone {
    private static MediaPlayer player;

    private CallRingtone() {
    }

    /** Starts ringing; does nothing while already ringing. */
    public static synchronized void play() {
        if (player != null) {
            return;
        }
        Context context = BaseApplication.getAppContext();
        // The user's chosen ringtone is tried first. When none is set, the system default ringtone
        // URI is used.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mp.setDataSource(context, uri);
            mp.setLooping(true);
            mp.prepare();
            mp.start();
            // player is set only after start succeeds. On any failure the new player is released
            // and player stays null, so the next play tries again.
            player = mp;
        } catch (IOException | RuntimeException e) {
            mp.release();
        }
    }

    public static void start() {
        play();
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                // stop can throw when the player is in a bad state. The exception is swallowed so
                // that release and the reset to null still run.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
