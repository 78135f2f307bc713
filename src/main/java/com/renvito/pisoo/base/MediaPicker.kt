/*
 * Picks images (or one video) from the device for a fragment. The result comes back to the
 * fragment's onActivityResult with the extras "select_result" (local file paths) and
 * "select_result_video_selected".
 */
package com.renvito.pisoo.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

object MediaPicker {
    const val EXTRA_RESULT = "select_result"
    const val EXTRA_VIDEO_SELECTED = "select_result_video_selected"
    internal const val EXTRA_MAX = "max"
    internal const val EXTRA_WITH_VIDEO = "with_video"

    fun pick(fragment: Fragment, requestCode: Int, max: Int, withVideo: Boolean) {
        val intent = Intent(fragment.requireContext(), MediaPickerActivity::class.java)
            .putExtra(EXTRA_MAX, max)
            .putExtra(EXTRA_WITH_VIDEO, withVideo)
        fragment.startActivityForResult(intent, requestCode)
    }
}

/**
 * Opens the system document picker and copies what was picked into the app's cache, so the
 * caller gets plain file paths it can upload.
 */
class MediaPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val withVideo = intent.getBooleanExtra(MediaPicker.EXTRA_WITH_VIDEO, false)
        val pick = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (withVideo) "*/*" else "image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, if (withVideo) arrayOf("image/*", "video/*") else arrayOf("image/*"))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(MediaPicker.EXTRA_MAX, 1) > 1)
        startActivityForResult(pick, REQUEST_PICK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val max = intent.getIntExtra(MediaPicker.EXTRA_MAX, 1)
        val uris = ArrayList<Uri>()
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        val picked = uris.take(max)
        val video = picked.any { contentResolver.getType(it)?.startsWith("video/") == true }
        val paths = ArrayList(picked.mapNotNull { copyToCache(it) })
        setResult(
            RESULT_OK,
            Intent().putStringArrayListExtra(MediaPicker.EXTRA_RESULT, paths)
                .putExtra(MediaPicker.EXTRA_VIDEO_SELECTED, video)
        )
        finish()
    }

    private fun copyToCache(uri: Uri): String? = try {
        val file = File(cacheDir, "picked_" + System.nanoTime())
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
