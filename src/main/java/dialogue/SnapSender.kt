/*
 * Sends chat snaps to the server, first uploading any local media and then posting the snap
 * through the chatService call that matches its type. sendSnap decides whether media still needs
 * uploading. UploadSubscriber writes the returned ids and urls onto the snap and then calls
 * uploadSnap, which reports the server result through the createSnapFail or createSnapFinished
 * callbacks. All subscriptions go into one CompositeDisposable held in the companion. Callers
 * should install callbacks with the setters before sending, because the defaults do nothing.
 */
package dialogue

import android.text.TextUtils
import data.chatcache.ChatBoxCache
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.ImageInfo
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.data.UserSysnotify
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.net.ApiObserver
import app.util.ToastUtils
import app.upload.UploadObserver
import app.upload.UploadResult
import app.call2.CommonUtils
import app.call2.QiniuUploader

class SnapSender {
    /**
     * Each callback field starts as a no-op, so any event that arrives before its setter has been
     * called is dropped silently.
     */
    private var multiImageCallback: (MutableList<ImageInfo>, Long) -> Unit = { images, conversationId ->
        ignoreMultiImages(images, conversationId)
    }
    private var emptyCallback: () -> Unit = { ignoreEmptyAction() }
    private var localSnapCallback: (Snap) -> Unit = { snap ->
        ignoreLocalSnap(snap)
    }
    private var createSnapFinished: (Int, Long, Long) -> Unit = { code, snap_id, notify_id ->
        ignoreSnapFinished(code, snap_id, notify_id)
    }
    private var createSnapFail: (Int, Long) -> Unit = { code, snap_id ->
        ignoreSnapFail(code, snap_id)
    }
    private var deleteLocalSnap: (Snap) -> Unit = { snap ->
        ignorePreviewSnap(snap)
    }
    private var retrySnapCallback: (Snap) -> Unit = { snap -> ignoreDeleteSnap(snap) }

    companion object {
        /**
         * Shared by every SnapSender instance, so the requests started by all of them end up in
         * one container.
         */
        private var disposables = CompositeDisposable()

        private fun addToDisposables(d: Disposable) {
            disposables.add(d)
        }

        /**
         * Saves the snap to the local chat cache with insertOrReplace, so a row with the same id
         * is overwritten.
         */
        private fun insertSnap(snap: Snap) {
            val snapDao = ChatBoxCache.getInstance().session.snapDao
            // a snap without a server id is stored under its local id
            if (snap.id == 0L) {
                // This changes the caller's snap in place: a snap with id 0 and local_id 42 leaves
                // this method with id 42.
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }
    }

    private fun ignoreLocalSnap(_snap: Snap) {
    }

    private fun ignorePreviewSnap(_snap: Snap) {
    }

    private fun ignoreSnapFinished(_code: Int, _snap_id: Long, _notify_id: Long) {
    }

    private fun ignoreSnapFail(_code: Int, _snap_id: Long) {
    }

    private fun ignoreEmptyAction() {
    }

    private fun ignoreMultiImages(_images: MutableList<ImageInfo>, _snap_id: Long) {
    }

    private fun ignoreDeleteSnap(_snap: Snap) {
    }

    fun setCreateLocalSnap(createLocalSnap: (Snap) -> Unit) {
        this.localSnapCallback = createLocalSnap
    }

    fun setCreateSnapFail(createSnapFail: (Int, Long) -> Unit) {
        this.createSnapFail = createSnapFail
    }

    fun setCreateSnapFinished(createSnapFinished: (Int, Long, Long) -> Unit) {
        this.createSnapFinished = createSnapFinished
    }

    fun setDeleteLocalSnap(deleteLocalSnap: (Snap) -> Unit) {
        this.deleteLocalSnap = deleteLocalSnap
    }

    /**
     * Chooses the chatService request from snap.type and passes the content already stored on the
     * snap (text, media id or location) together with local_id.
     */
    private fun uploadSnap(snap: Snap) {
        val subscription = when (snap.type) {
            1 -> PisooApplication.getAppInstance().chatService.sendTextMessage(
                snap.type, snap.text_content, snap.local_id, "/sys_notify/save_user_reply"
            )

            0 -> PisooApplication.getAppInstance().chatService.sendVideoMessage(
                snap.type, snap.video_id, snap.local_id, "/sys_notify/save_user_reply"
            )

            2 -> PisooApplication.getAppInstance().chatService.sendImageMessage(
                snap.type, snap.img_id, snap.local_id, "/sys_notify/save_user_reply"
            )

            5 -> PisooApplication.getAppInstance().chatService.sendVoiceMessage(
                snap.type, snap.voice_id, snap.local_id, "/sys_notify/save_user_reply"
            )

            10 -> {
                PisooApplication.getAppInstance().chatService.sendLocationMessage(
                    snap.type, snap.location.name, snap.location.address,
                    snap.location.latitude, snap.location.longitude, snap.local_id, "/sys_notify/save_user_reply"
                )
            }

            9 -> {
                PisooApplication.getAppInstance().chatService.sendGifMessage(
                    snap.type, snap.img_id, snap.local_id, "/sys_notify/save_user_reply"
                )
            }

            else -> null
        }
        // Any type without a branch above, such as 3, gives null, so the method returns without
        // making a request or invoking a callback.
        if (subscription == null) return
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below run on the main thread.
        val d = subscription
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<Any?>() {
                override fun onSuccess(rsp: Any?) {
                    handleResult(rsp as CommonRsp<UserSysnotify>)
                }

                fun handleResult(userSysnotifyRsp: CommonRsp<UserSysnotify>) {
                    if (isFailure(userSysnotifyRsp)) {
                        // A failure reports the snap's own local_id, because the response body is
                        // not read on this path.
                        createSnapFail(userSysnotifyRsp.code, snap.local_id)
                    } else {
                        val dataRsp = userSysnotifyRsp.data
                        val sysNotify = dataRsp.sys_notify
                        // On success, both ids come from the response's sys_notify rather than
                        // from the local snap.
                        createSnapFinished(
                            userSysnotifyRsp.code, sysNotify.local_id, sysNotify.notify_id
                        )
                    }
                }

                override fun onFailure(message: String?) {
                    super.onFailure(message)
                    createSnapFail(-1, snap.local_id)
                }
            })
        addToDisposables(d)
    }

    /**
     * Routes by type. Image and video snaps without a positive server id upload their file first.
     * Multi-image snaps upload only their pending images. All other types go straight to
     * uploadSnap.
     */
    fun sendSnap(snap: Snap) {
        when (snap.type) {
            2 -> {
                if (snap.img_id > 0) {
                    uploadSnap(snap)
                } else {
                    val d = QiniuUploader.uploadImage(snap.img_original_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(UploadSubscriber(snap))
                    addToDisposables(d)
                }
            }

            0 -> {
                if (snap.video_id > 0) {
                    uploadSnap(snap)
                } else {
                    val d = QiniuUploader.uploadVideo(snap.play_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(UploadSubscriber(snap))
                    addToDisposables(d)
                }
            }

            1, 5, 9, 10 -> uploadSnap(
                snap
            )

            8 -> {
                // images without a server id or a remote url still have to be uploaded
                val imagesNotUpload = snap.multi_images.firstOrNull {
                    // An image counts as pending if it lacks a positive id or its url does not
                    // start with "http", so an image with id 7 but a local path is uploaded again.
                    it.id <= 0 || !it.img_url.startsWith("http")
                }
                if (imagesNotUpload == null) {
                    uploadSnap(snap)
                } else {
                    val images = ArrayList<ImageInfo>()
                    snap.multi_images.forEach {
                        if (it.id <= 0 || !it.img_url.startsWith("http")) images.add(it)
                    }
                    val urls = images.map { it.img_url }
                    val d = QiniuUploader.uploadImages(urls)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(UploadSubscriber(snap))
                    addToDisposables(d)
                }
            }

            else -> {
                uploadSnap(snap)
            }
        }
    }

    /**
     * Deletes the snap on the server by its server id; the response is only passed to isFailure,
     * and no callback is invoked.
     */
    fun deleteSnap(snap: Snap) {
        val d = PisooApplication.getInstance().chatService.sendDeleteMessage(snap.id, "/sys_notify/delete_user_reply")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserCommonSubscriber())
        addToDisposables(d)
    }

    class UserCommonSubscriber : ApiObserver<Any?>() {
        override fun onSuccess(rsp: Any?) {
            handleResult(rsp as CommonRsp<*>)
        }

        fun handleResult(userCommonRsp: CommonRsp<*>) {
            isFailure(userCommonRsp)
        }
    }

    /**
     * Applies upload results to its snap and continues the send through uploadSnap. It is an inner
     * class because it uses this instance's uploadSnap and retrySnapCallback.
     */
    inner class UploadSubscriber(private val snap: Snap) : UploadObserver() {

        /**
         * Runs on the io scheduler, because sendSnap observes uploads there; in every branch, a
         * missing info is turned into a call to onFailure.
         */
        override fun onUploadSuccess(uploadResult: UploadResult?) {
            when (snap.type) {
                2 -> {
                    val imageInfo = uploadResult?.info
                    if (imageInfo == null) {
                        onFailure("no img info")
                    } else {
                        snap.img_id = imageInfo.id
                        // With the server id stored, a later sendSnap for this snap skips the file
                        // upload and goes directly to uploadSnap.
                        snap.img_original_url = imageInfo.url
                        uploadSnap(snap)
                    }
                }

                0 -> {
                    val videoInfo = uploadResult?.info
                    if (videoInfo == null) {
                        onFailure("no img info")
                    } else {
                        snap.video_id = videoInfo.id
                        uploadSnap(snap)
                    }
                }

                8 -> {
                    if (uploadResult?.info == null) {
                        onFailure("no img info")
                    } else {
                        // The uploaded image is found by comparing its stored url with the
                        // result's localPath, and its id and url are then replaced with the server
                        // values. If no url matches, the snap is left unchanged.
                        snap.multi_images.firstOrNull { TextUtils.equals(it.img_url, uploadResult.localPath) }?.apply {
                            id = uploadResult.info.id
                            img_url = uploadResult.info.url
                        }
                        // some images still lack a server id
                        val imagesNotUpload = snap.multi_images.firstOrNull {
                            it.id <= 0
                        }
                        // While any image still has no positive id, retrySnapCallback is posted to
                        // the main thread instead; with two pending images, the first result
                        // triggers it and the second leads to uploadSnap.
                        if (imagesNotUpload != null) {
                            CommonUtils.runOnMainThread {
                                retrySnapCallback(snap)
                            }
                        } else {
                            uploadSnap(snap)
                        }
                    }
                }
            }
        }

        /**
         * Also called directly from onUploadSuccess on the io scheduler. It sets snap_send_status to 2 and
         * saves the snap locally before passing it to retrySnapCallback on the main thread.
         */
        override fun onFailure(message: String?) {
            super.onFailure(message)
            ToastUtils.show(message)
            snap.snap_send_status = 2
            insertSnap(snap)
            CommonUtils.runOnMainThread {
                retrySnapCallback(snap)
            }
        }

    }
}
