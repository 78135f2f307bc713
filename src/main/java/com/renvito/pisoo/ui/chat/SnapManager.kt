/*
 * Builds chat messages (snaps) for the current user, stores them locally, uploads their media, and
 * sends them to the server over the socket API. The companion factories fill a Snap from loosely
 * typed vararg arguments. uploadSnapMedia and the send*Message methods upload media first;
 * SnapSendObserver or VideoUploadObserver then records the returned ids and calls sendSnap.
 * sendSnap reports the outcome through callback fields that callers install with the setters and
 * clear with resetCallbacks. Every subscription goes into one CompositeDisposable in the
 * companion, which all instances share.
 */
package com.renvito.pisoo.ui.chat

import android.graphics.BitmapFactory
import android.text.TextUtils
import app.util.ToastUtils
import com.auvchat.proto.im.AuvSnap
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.data.ChatImageMessage
import com.renvito.pisoo.data.ChatVideoMessage
import com.renvito.pisoo.data.ChatVoiceMessage
import com.renvito.pisoo.data.ImageInfo
import com.renvito.pisoo.data.Location
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.data.event.PisooEventIMFreeUpdate
import com.renvito.pisoo.data.event.PisooEventNeedVip
import com.renvito.pisoo.greendao.ChatBoxDao
import com.renvito.pisoo.greendao.SnapDao
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import app.call2.PisooPrefs
import app.call2.QiniuUploader
import app.call2.ThreadUtils
import app.socket.ChatBoxApi
import app.socket.SocketSession
import data.chatcache.ChatBoxCache
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.upload.UploadObserver
import app.upload.UploadResult

class SnapManager {

    /**
     * Inner class, so it can call the owning manager's sendSnap and its onSnapDataUpdate callback.
     * It handles one upload result per finished file; a multi-image snap therefore reaches
     * onUploadSuccess once per image.
     */
    inner class SnapSendObserver(private val snap: Snap) : UploadObserver() {
        /**
         * Upload streams are observed on the io scheduler, so the status change and the database
         * write run there; only the toast and the UI callback are moved to the main thread.
         */
        override fun onFailure(msg: String?) {
            super.onFailure(msg)
            // Status 2 is the value every failure path in this class writes.
            snap.snap_send_status = 2
            saveSnapToDb(snap)
            ThreadUtils.runOnMainThread {
                showFailure(msg)
            }
        }

        override fun onUploadSuccess(event: UploadResult?) {
            // Types not listed here (for example 9) get no handling on success: nothing is saved
            // or sent.
            when (snap.type) {
                0 -> {
                    if (event?.getUploadInfo() != null) {
                        // The server id from the upload replaces the non-positive video_id, which
                        // uploadSnapMedia would otherwise see as still needing an upload.
                        snap.video_id = event.getUploadInfo()!!.id
                        snap.play_url = event.getUploadInfo()!!.url
                        snap.cover_url = snap.play_url
                        SocketSession.saveSnap(snap)
                        sendSnap(snap)
                    } else {
                        onFailure("no img info")
                    }
                }
                2 -> {
                    if (event?.getUploadInfo() != null) {
                        snap.img_id = event.getUploadInfo()!!.id
                        // The local path in img_original_url is swapped for the uploaded url, so a
                        // retry through uploadSnapMedia sees img_id > 0 and sends at once.
                        snap.img_original_url = event.getUploadInfo()!!.url
                        SocketSession.saveSnap(snap)
                        sendSnap(snap)
                    } else {
                        onFailure("no img info")
                    }
                }
                8 -> {
                    if (event?.getUploadInfo() != null) {
                        // Results are matched back to an image by the local path that was
                        // uploaded; when no img_url equals that path, info is null and nothing on
                        // the snap changes.
                        val info = snap.multi_images.firstOrNull {
                            TextUtils.equals(it.img_url, event.getLocalPath())
                        }
                        info?.id = event.getUploadInfo()!!.id
                        info?.img_url = event.getUploadInfo()!!.url

                        // Saved after each image so partial progress survives; a later
                        // uploadSnapMedia call then skips images that already have an id and an
                        // http url.
                        SocketSession.saveSnap(snap)

                        // Images still waiting for their upload keep the snap from being sent
                        val canSend = snap.multi_images.firstOrNull { it.id <= 0 }
                        // Non-null means at least one image still has id <= 0. Example: two
                        // images, the first result sets image A's id and image B is still 0, so
                        // only the UI is refreshed; when B's result arrives no image is left at 0
                        // and the snap is sent.
                        if (canSend != null) {
                            ThreadUtils.runOnMainThread {
                                notifySnapUpdate()
                            }
                        } else {
                            sendSnap(snap)
                        }
                    } else {
                        onFailure("no img info")
                    }
                }
            }
        }

        /**
         * Calls onSnapDataUpdate with the failed snap so the UI can show the status that onFailure
         * just set.
         */
        private fun showFailure(msg: String?) {
            ToastUtils.showToast(msg)
            onSnapDataUpdate.invoke(snap)
        }

        private fun notifySnapUpdate() {
            onSnapDataUpdate.invoke(snap)
        }
    }

    companion object {
        /**
         * Lives in the companion, so every SnapManager adds its uploads, sends, loads and deletes
         * to this one container.
         */
        private var disposables = CompositeDisposable()

        /**
         * Counts unread items on whatever thread subscribes, since no scheduler is applied here.
         * The result is the sum of unread_count over the chat boxes the query returns, plus the
         * stored system notification count. Example: boxes with 3 and 4 unread and 1 system notice
         * give 8. Emits exactly one value and then completes.
         */
        fun unreadCountObservable(): Observable<Int> {
            return Observable.create { emitter: ObservableEmitter<Int> ->
                val chatboxDao = ChatBoxCache.getInstance().session.chatBoxDao
                val query = chatboxDao.queryBuilder()
                query.where(
                    ChatBoxDao.Properties.Weight.notEq(-1), ChatBoxDao.Properties.Type.eq(0)
                ).orderDesc(ChatBoxDao.Properties.Weight).orderDesc(ChatBoxDao.Properties.Update_time)
                    .build()
                var sum = 0
                val chatBoxes = query.list()
                // A null result counts as zero chat-box unreads rather than failing.
                if (chatBoxes != null) {
                    for (box in chatBoxes) {
                        sum += box.unread_count
                    }
                }
                val sysNotifyUnReadCount = PisooPrefs.getUnreadSysNotifyCount()

                val unreadCount = sum + sysNotifyUnReadCount
                // The built string is not logged or returned anywhere, so this line does not
                // affect the emitted value.
                emitter.onNext(unreadCount)
                emitter.onComplete()
            }
        }

        /**
         * Makes a draft: is_draft 1 and send status 0, with no reply link. The meaning of msg
         * depends on type, and the casts throw ClassCastException on the wrong argument type and
         * IndexOutOfBoundsException on too few arguments. Example: type 9 needs (Long id, String
         * url, Int width, Int height). A type with no branch leaves the content fields as Snap()
         * created them.
         */
        fun createDraftSnap(chatboxId: Long, type: Int, vararg msg: Any): Snap {
            val user = PisooApplication.getInstance().currentUser
            val snap = Snap()
            snap.snap_send_status = 0
            // The generated local id is used as both id and local_id until sendSnap replaces id
            // with the server's snap id.
            snap.id = ToastUtils.generateLocalId()
            snap.local_id = snap.id
            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName
            snap.chatbox_id = chatboxId
            snap.ownerId = user.uid
            snap.owner_name = user.displayNameOrNickName
            snap.is_draft = 1
            when (type) {
                0 -> {
                    snap.type = 0
                    // Video snaps use the local video path as both cover and play url until an
                    // upload happens.
                    val videoInfo = msg[0] as ChatVideoMessage
                    snap.cover_url = videoInfo.videoPath
                    snap.play_url = videoInfo.videoPath
                }
                1 -> {
                    snap.type = 1
                    snap.text_content = msg[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = msg[0] as Long
                    val imgPath = msg[1] as String
                    snap.img_original_url = imgPath
                    // The local image path is also stored as text_content.
                    snap.text_content = imgPath
                    // Width and height are read from the file header; see decodeImageSize for what
                    // an unreadable path yields.
                    val size = decodeImageSize(imgPath)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val voiceInfo = msg[0] as ChatVoiceMessage
                    snap.voice_url = voiceInfo.voicePath
                    snap.voice_id = voiceInfo.voiceId
                    snap.voice_duration = voiceInfo.duration
                }
                6 -> {
                    snap.type = 6
                    snap.json_content = msg[0] as String
                }
                8 -> {
                    snap.type = 8
                    // Every vararg element is turned into a string to build an ImageInfo, so all
                    // arguments here are taken as image paths, and each is measured from its own
                    // file.
                    val infos = msg.asList().map {
                        val img = ImageInfo(it.toString())
                        val size = decodeImageSize(img.img_url)
                        img.width = size[0]
                        img.height = size[1]
                        img
                    }
                    snap.multi_images = infos
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = msg[0] as Long
                    snap.img_original_url = msg[1] as String
                    // Type 9 takes its dimensions from the caller instead of reading a file.
                    snap.img_width = msg[2] as Int
                    snap.img_height = msg[3] as Int
                }
                10 -> {
                    snap.type = 10
                    snap.location = msg[0] as Location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            return snap
        }

        /**
         * Same per-type filling as createDraftSnap, but the snap is marked as sending (status 1,
         * not a draft). When beReplySnap is non-null, both its id and the object itself are
         * attached as the replied snap; a null value leaves the snap without a reply link.
         */
        fun createReplySnap(
            chatboxId: Long,
            beReplySnap: Snap?,
            type: Int, vararg msg: Any
        ): Snap {
            val user = PisooApplication.getInstance().currentUser
            val snap = Snap()
            snap.snap_send_status = 1
            snap.id = ToastUtils.generateLocalId()
            snap.local_id = snap.id
            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName
            snap.chatbox_id = chatboxId
            snap.ownerId = user.uid
            snap.owner_name = user.displayNameOrNickName
            snap.is_draft = 0
            when (type) {
                0 -> {
                    snap.type = 0
                    val videoInfo = msg[0] as ChatVideoMessage
                    snap.cover_url = videoInfo.videoPath
                    snap.play_url = videoInfo.videoPath
                }
                1 -> {
                    snap.type = 1
                    snap.text_content = msg[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = msg[0] as Long
                    val imgPath = msg[1] as String
                    snap.img_original_url = imgPath
                    snap.text_content = imgPath
                    val size = decodeImageSize(imgPath)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val voiceInfo = msg[0] as ChatVoiceMessage
                    snap.voice_url = voiceInfo.voicePath
                    snap.voice_id = voiceInfo.voiceId
                    snap.voice_duration = voiceInfo.duration
                }
                6 -> {
                    snap.type = 6
                    snap.json_content = msg[0] as String
                }
                8 -> {
                    snap.type = 8
                    val infos = msg.asList().map {
                        val img = ImageInfo(it.toString())
                        val size = decodeImageSize(img.img_url)
                        img.width = size[0]
                        img.height = size[1]
                        img
                    }
                    snap.multi_images = infos
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = msg[0] as Long
                    snap.img_original_url = msg[1] as String
                    snap.img_width = msg[2] as Int
                    snap.img_height = msg[3] as Int
                }
                10 -> {
                    snap.type = 10
                    snap.location = msg[0] as Location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            if (beReplySnap != null) {
                snap.replied_snap_id = beReplySnap.id
                snap.replied_snap = beReplySnap
            }
            return snap
        }

        /**
         * Same as createReplySnap with no replied snap: status 1 and is_draft 0, ready for
         * uploadSnapMedia or sendSnap.
         */
        fun createSendingSnap(chatboxId: Long, type: Int, vararg msg: Any): Snap {
            val user = PisooApplication.getInstance().currentUser
            val snap = Snap()
            snap.snap_send_status = 1
            snap.id = ToastUtils.generateLocalId()
            snap.local_id = snap.id
            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName
            snap.chatbox_id = chatboxId
            snap.ownerId = user.uid
            snap.owner_name = user.displayNameOrNickName
            snap.is_draft = 0
            when (type) {
                0 -> {
                    snap.type = 0
                    val videoInfo = msg[0] as ChatVideoMessage
                    snap.cover_url = videoInfo.videoPath
                    snap.play_url = videoInfo.videoPath
                }
                1 -> {
                    snap.type = 1
                    snap.text_content = msg[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = msg[0] as Long
                    val imgPath = msg[1] as String
                    snap.img_original_url = imgPath
                    snap.text_content = imgPath
                    val size = decodeImageSize(imgPath)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                5 -> {
                    snap.type = 5
                    val voiceInfo = msg[0] as ChatVoiceMessage
                    snap.voice_url = voiceInfo.voicePath
                    snap.voice_id = voiceInfo.voiceId
                    snap.voice_duration = voiceInfo.duration
                }
                6 -> {
                    snap.type = 6
                    snap.json_content = msg[0] as String
                }
                8 -> {
                    snap.type = 8
                    val infos = msg.asList().map {
                        val img = ImageInfo(it.toString())
                        val size = decodeImageSize(img.img_url)
                        img.width = size[0]
                        img.height = size[1]
                        img
                    }
                    snap.multi_images = infos
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = msg[0] as Long
                    snap.img_original_url = msg[1] as String
                    snap.img_width = msg[2] as Int
                    snap.img_height = msg[3] as Int
                }
                10 -> {
                    snap.type = 10
                    snap.location = msg[0] as Location
                }
            }
            snap.owner_head = ownerHead
            snap.owner_name = ownerName
            snap.create_time = System.currentTimeMillis()
            return snap
        }

        /**
         * inJustDecodeBounds makes BitmapFactory read only the bounds without allocating pixels.
         * If the file is missing or cannot be decoded, BitmapFactory leaves outWidth and outHeight
         * at -1, so the result is [-1, -1] and no exception is thrown.
         */
        private fun decodeImageSize(imgPath: String): IntArray {
            val size = IntArray(2)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgPath, options)
            size[0] = options.outWidth
            size[1] = options.outHeight
            return size
        }

        /**
         * A snap whose id is still 0 is stored under its local_id, so the row is written with a
         * non-zero id.
         */
        private fun saveSnapToDb(snap: Snap) {
            val snapDao = ChatBoxCache.getInstance().session.snapDao
            if (snap.id == 0L) {
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }

        /**
         * Filters on chatboxId and the draft flag. The cast to Snap? lets a null query result
         * through to the caller.
         */
        private fun loadDraftSnap(chatboxId: Long): Snap? {
            val snapDao = ChatBoxCache.getInstance().session.snapDao
            val query = snapDao.queryBuilder()
            query.where(
                SnapDao.Properties.Chatbox_id.eq(chatboxId),
                SnapDao.Properties.Is_draft.eq(1)
            ).limit(
                1
            ).build()
            return query.unique() as Snap?
        }

        private fun addDisposable(disposable: Disposable) {
            disposables.add(disposable)
        }
    }


    /**
     * Every callback starts as a no-op lambda, so results that arrive before a setter runs, or
     * after resetCallbacks, are dropped quietly.
     */
    private var onSnapsLoaded: (List<Snap>, Long) -> Unit =
        { _, _ ->
        }

    private var onSnapDataUpdate: (Snap) -> Unit =
        { _ ->

        }

    private var onSnapsFailed: (Int, List<Snap>) -> Unit = { _, _ ->

    }

    private var onActionDone: () -> Unit = {

    }

    /**
     * The three arguments are the result code, the snap's local id at send time, and the server
     * snap id; sendSnap passes (-1, localId, 0) on a network failure.
     */
    private var createSnapFinished: (Int, Long, Long) -> Unit =
        { _, _, _ ->

        }

    /**
     * Receives the server's non-zero result code and the snap's local id.
     */
    private var createSnapFail: (Int, Long) -> Unit =
        { _, _ ->

        }

    private var createLocalSnap: (Snap) -> Unit =
        { _ ->
        }

    private var deleteLocalSnap: (Snap) -> Unit =
        { _ ->

        }

    /**
     * Runs on the subscriber's thread. It emits the snap that loadDraftSnap returns for the given
     * value, or completes with no item when that is null.
     */
    fun querySnapById(snapId: Long): Observable<Snap> {
        return Observable.create { emitter ->
            val snap = loadDraftSnap(snapId)

            if (snap != null) {
                emitter.onNext(snap)
            }
            emitter.onComplete()
        }
    }

    /**
     * The query runs on the io scheduler and loadCallback runs on the main thread. count limits
     * how many rows are read, and beforeTime is applied through the query condition on create
     * time.
     */
    fun loadChatSnapsAsync(
        chatboxId: Long,
        beforeTime: Long,
        count: Int,
        loadCallback: (List<Snap>) -> Unit
    ) {
        Observable.create { emitter: ObservableEmitter<List<Snap>> ->
            val snapDao = ChatBoxCache.getInstance().session.snapDao
            val query = snapDao.queryBuilder()
            // Non-draft snaps of the chat box, emitted sorted by create time
            val notDraft = query.or(SnapDao.Properties.Is_draft.isNull(), SnapDao.Properties.Is_draft.eq(0))
            val snaps = query.where(
                SnapDao.Properties.Chatbox_id.eq(chatboxId),
                SnapDao.Properties.Create_time.lt(beforeTime),
                notDraft
            ).limit(count)
                .orderDesc(SnapDao.Properties.Create_time)
                .orderDesc(SnapDao.Properties.Id)
                .build()
                .list()
            // Sorted in memory by create_time ascending whatever order the query returned, so the
            // callback always gets oldest first; snaps with equal times keep their query order.
            emitter.onNext(snaps.sortedBy { it.create_time })
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadCallback.invoke(it) }
            .apply { addDisposable(this) }
    }

    /**
     * Replaces the listed callbacks with no-ops, so uploads and sends still in flight no longer
     * reach the handlers installed earlier.
     */
    fun resetCallbacks() {
        createSnapFinished =
            { _, _, _ ->

            }

        createLocalSnap =
            { _ ->

            }

        createSnapFail =
            { _, _ ->

            }

        onSnapsLoaded =
            { _, _ ->

            }


        onSnapDataUpdate =
            { _ ->

            }

        onActionDone = {

        }

        onSnapsFailed = { _, _ ->

        }

        deleteLocalSnap =
            { _ ->

            }
    }


    /**
     * Sends a snap whose media, if any, already has server ids, and handles the outcome on the
     * main thread. On success the snap gets the server id, the returned local id and status 0. On
     * a non-zero code or a network failure it gets status 2. In every case the snap is saved again
     * afterwards.
     */
    fun sendSnap(snap: Snap) {
        ChatBoxApi.createSnap(snap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver() {
                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                    snap.snap_send_status = 2
                    SocketSession.saveSnap(snap)
                    // -1 marks a transport failure, as opposed to a server result code.
                    createSnapFinished(-1, snap.local_id, 0L)
                    ToastUtils.showToastRes(R.string.pisoo_string_network_error)
                }

                override fun onSuccess(rsp: SocketRsp) {
                    val createSnapRsp =
                        rsp.getRsp(AuvSnap.CreateSnapRsp::class.java)
                    if (createSnapRsp != null && createSnapRsp.code == 0) {
                        // Invoked before snap.id is overwritten, so the callback can map the old
                        // local id to the new server id.
                        createSnapFinished(
                            createSnapRsp.code,
                            snap.local_id, createSnapRsp.snapId
                        )
                        snap.id = createSnapRsp.snapId
                        snap.local_id = createSnapRsp.localId
                        snap.snap_send_status = 0

                        // Only text (1), single image (2) and video (0) snaps from non-VIP users
                        // use up the free count, and only while it is above zero. Example: a count
                        // of 3 becomes 2 and an update event is posted; a VIP user or a count of 0
                        // leaves it as it is.
                        val count = PisooPrefs.getImFreeSendMessageCount()
                        if ((snap.type == 2 || snap.type == 0 || snap.type == 1)
                            && !PisooApplication.getAppInstance().currentUser.isVip && count > 0
                        ) {
                            PisooPrefs.setImFreeSendMessageCount(count - 1)
                            PisooApplication.getEventBus().post(PisooEventIMFreeUpdate())
                        }
                    } else {
                        snap.snap_send_status = 2
                        // An unparsed response reports -1, as a failed send does.
                        createSnapFail.invoke(createSnapRsp?.code ?: -1, snap.local_id)
                        // This code forces the free count far below zero and posts both the
                        // free-count update and the VIP-needed events.
                        if (createSnapRsp?.code == 150003) {
                            PisooPrefs.setImFreeSendMessageCount(-1000)
                            PisooApplication.getEventBus().post(PisooEventIMFreeUpdate())
                            PisooApplication.getEventBus().post(PisooEventNeedVip())
                        }
                    }
                    SocketSession.saveSnap(snap)
                }
            })
            .apply { addDisposable(this) }
    }

    /**
     * Returns the callback that is set at the time of the call; VideoUploadObserver reads it
     * through this method when its upload starts.
     */
    fun getCreateLocalSnap() = createLocalSnap

    /**
     * Picks the work still needed for the snap's type: media that already has a server id is sent
     * directly, otherwise it is uploaded and SnapSendObserver sends it on success. Results are
     * observed on the io scheduler. Types with no media go straight to sendSnap.
     */
    fun uploadSnapMedia(snap: Snap) {
        when (snap.type) {
            0 -> {
                if (snap.video_id > 0) {
                    sendSnap(snap)
                } else {
                    QiniuUploader.uploadVideo(snap.play_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapSendObserver(snap))
                        .apply { addDisposable(this) }
                }
            }
            8 -> {
                // An image counts as done only when it has a positive id and an http url. Example:
                // of three images, one with id 5 and an http url and two with local paths, the two
                // local paths are uploaded and the first is left as it is.
                val first = snap.multi_images.firstOrNull {
                    val idFull = it.id > 0
                    val urlFull = it.img_url.startsWith("http")
                    !(idFull && urlFull)
                }

                if (first == null) {
                    sendSnap(snap)
                } else {
                    val urls = snap.multi_images.filter {
                        !(it.id > 0 && it.img_url.startsWith("http"))
                    }.map { it.img_url }

                    QiniuUploader.uploadImages(urls)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapSendObserver(snap))
                        .apply { addDisposable(this) }
                }
            }
            2 -> {
                if (snap.img_id > 0) {
                    sendSnap(snap)
                } else {
                    QiniuUploader.uploadImage(snap.img_original_url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapSendObserver(snap))
                        .apply { addDisposable(this) }
                }
            }
            9 -> {
                // Snaps of this type are not sent from here
            }
            else -> {
                sendSnap(snap)
            }
        }
    }


    /**
     * One path makes a type 2 snap with img_id 0; several paths make a type 8 snap with one
     * ImageInfo per path. An empty list returns without creating or saving anything.
     */
    fun sendImageMessage(msg: ChatImageMessage) {
        if (msg.imgPaths.size == 0) return
        val imgs = msg.imgPaths.toTypedArray<Any>()
        val snap =
            if (msg.imgPaths.size == 1) createSendingSnap(
                msg.chatboxId,
                2,
                0L,
                msg.imgPaths[0]
            ) else createSendingSnap(msg.chatboxId, 8, *imgs)
        // The snap is saved before the UI is told about it and before the upload starts. The
        // upload then reaches SnapSendObserver, which fills in ids per type and sends.
        ThreadUtils.runOnIo {
            SocketSession.saveSnap(snap)
            ThreadUtils.runOnMainThread {
                createLocalSnap.invoke(snap)
            }
            QiniuUploader.uploadImages(msg.imgPaths)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(SnapSendObserver(snap))
                .apply { addDisposable(this) }
        }
    }

    /**
     * Uploads a video for sendVideoMessage. Results are observed on the main thread there. It
     * holds the manager explicitly to reach sendSnap and the local-snap callback.
     */
    class VideoUploadObserver(
        private val snap: Snap,
        private val snapManager: SnapManager
    ) : UploadObserver() {
        override fun onUploadSuccess(event: UploadResult) {
            // Assumes the upload result carries upload info; a null value throws here. The
            // uploaded url replaces the local path as play and cover url, as createSendingSnap
            // set both.
            snap.video_id = event.getUploadInfo()!!.id
            snap.play_url = event.getUploadInfo()!!.url
            snap.cover_url = snap.play_url
            snapManager.sendSnap(snap)
        }

        /** A failed upload marks the snap failed, as SnapSendObserver does. */
        override fun onFailure(msg: String?) {
            snap.snap_send_status = 2
            SocketSession.saveSnap(snap)
            ToastUtils.showToast(msg)
            snapManager.onSnapDataUpdate.invoke(snap)
        }

        /**
         * The local save and the UI notification happen only once the upload subscription starts,
         * not when the snap is created.
         */
        override fun onStart() {
            super.onStart()
            SocketSession.saveSnap(snap)
            snapManager.getCreateLocalSnap().invoke(snap)
        }
    }

    fun sendVideoMessage(msg: ChatVideoMessage) {
        // msg itself is passed as the ChatVideoMessage argument that the type 0 branch expects.
        var videoSnap = createSendingSnap(
            msg.chatboxId,
            0,
            msg
        )
        QiniuUploader.uploadVideo(msg.videoPath).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                VideoUploadObserver(
                    videoSnap, this
                )
            )
            .apply { addDisposable(this) }
    }

    /**
     * Stores the message as a draft (is_draft 1, status 0) without sending or uploading it.
     */
    fun saveLocalSnap(chatboxId: Long, type: Int, vararg msg: Any) {
        SocketSession.saveSnap(createDraftSnap(chatboxId, type, *msg))
    }


    /**
     * snapId is used only when it is a Snap, in which case it becomes the replied snap; any other
     * value, including null or a numeric id, sends without a reply link. The snap is saved, the UI
     * is notified on the main thread, and it goes straight to sendSnap with no upload step, so any
     * ids or urls in msg are sent as given.
     */
    fun createAndSendSnap(toChat: Long, type: Int, snapId: Any?, vararg msg: Any) {
        val sendSnap = if (snapId is Snap) {
            val target = snapId as Snap
            createReplySnap(toChat, target, type, *msg)
        } else {
            createReplySnap(toChat, null, type, *msg)
        }
        SocketSession.saveSnap(sendSnap)
        ThreadUtils.runOnMainThread {
            createLocalSnap.invoke(sendSnap)
        }
        sendSnap(sendSnap)
    }

    /**
     * Only asks the server to delete by snap.id; no scheduler is set for the result, and the local
     * row is not touched here.
     */
    fun deleteSnap(snap: Snap) {
        ChatBoxApi
            .deleteSnap(snap.id)
            .subscribeOn(Schedulers.io())
            .subscribeWith(DeleteSnapObserver())
            .apply { addDisposable(this) }
    }

    class DeleteSnapObserver : SocketCommonObserver() {
        override fun onSuccess(rsp: SocketRsp) {
            // Nothing to do once the server confirms the deletion
        }
    }

    fun setOnSnapDataUpdate(onSnapDataUpdate: (Snap) -> Unit) {
        this.onSnapDataUpdate = onSnapDataUpdate
    }

    fun setCreateSnapFail(createSnapFail: (Int, Long) -> Unit) {
        this.createSnapFail = createSnapFail
    }

    fun setCreateSnapFinished(createSnapFinished: (Int, Long, Long) -> Unit) {
        this.createSnapFinished = createSnapFinished
    }

    fun setCreateLocalSnap(createLocalSnap: (Snap) -> Unit) {
        this.createLocalSnap = createLocalSnap
    }

    fun setDeleteLocalSnap(deleteLocalSnap: (Snap) -> Unit) {
        this.deleteLocalSnap = deleteLocalSnap
    }
}
