/*
 * Plays the local video named by the "video_path" extra full screen, with the system controls;
 * it closes when the video ends.
 */
package com.renvito.pisoo.ui.media.video;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renvito.pisoo.base.PisooActivity;

public class VideoPreViewActivity extends PisooActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String path = getIntent().getStringExtra("video_path");
        if (path == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        videoView.setVideoPath(path);
        videoView.start();
    }
}
