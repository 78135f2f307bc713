/*
 * Full-screen preview of a video file (the "video_path" extra, as CommonUtils.openVideoPreview
 * puts it) in the player view, with a close button.
 */
package com.renvito.pisoo.ui.media.video

import android.net.Uri
import android.os.Bundle
import app.binding.VideoPreviewBinding
import com.renvito.pisoo.base.PisooActivity

class VideoPreViewActivity : PisooActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mediaPlayerView.tag = Uri.parse(intent.getStringExtra("video_path") ?: "")
        binding.mediaVideoProgress.hide()
        binding.closed.setOnClickListener { finish() }
    }
}
