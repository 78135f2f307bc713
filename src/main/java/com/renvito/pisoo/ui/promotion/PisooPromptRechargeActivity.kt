/*
 * Shows a full-screen recharge prompt with a slideshow background, optionally tied to one user. On
 * creation it loads pay options to open a recharge dialog, gathers background images, and asks for
 * that user's chat price. Images come from the user's gallery or, failing that, random avatars.
 * They collect in imageUrls and are cross-faded between two stacked image views by showImage. All
 * network results are observed on the main thread and write to the activity's shared fields and
 * lists, and the chat price is pushed into the dialog only if it already exists.
 */
package com.renvito.pisoo.ui.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.auvchat.proto.club9.Club9Call
import com.renvito.http.rsp.CommonRsp
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.AllPayOptions
import com.renvito.pisoo.data.CheckCallRsp
import com.renvito.pisoo.data.RandomAvatars
import com.renvito.pisoo.data.UserDiscoverResp
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import app.binding.PromptRechargeBinding
import dialog.RechargeDialog
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.ApiObserver
import app.socket.CallApi

class PisooPromptRechargeActivity : PisooActivity() {
    /**
     * Zero means no specific user: the background uses random avatars and no chat price is
     * requested.
     */
    private var fromUid: Long = 0
    private var fromType: Int = 0
    private val imageUrls: ArrayList<String> = arrayListOf()
    private lateinit var binding: PromptRechargeBinding
    /**
     * Images that non-VIP users see unprocessed. When a gallery has several images only the first
     * is added here.
     */
    private val previewUrls = arrayListOf<String>()
    private var rechargeDialog: RechargeDialog? = null
    /**
     * Stays -1 until a check-call response with code 0 converts successfully.
     */
    private var chatPrice: Long = -1

    /**
     * Reuses the cached payOptions when they already carry a popup, so no request or loading
     * indicator is needed. Otherwise it fetches them and calls the callback only when the response
     * has code 0 and non-null data. Any other outcome ends silently with no callback.
     */
    private fun loadPayOptions(callback: (AllPayOptions) -> Unit) {
        val currentPayOptions = payOptions
        if (currentPayOptions != null && currentPayOptions.popup != null) {
            callback.invoke(currentPayOptions)
        } else {
            showLoading()
            addSubscription(
                PisooApplication.getInstance().accountApi.allPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ApiObserver<Any>() {
                        public override fun onSuccess(o: Any) {
                            handleResponse(o as CommonRsp<AllPayOptions>?)
                        }

                        // Runs once the request ends, whatever the outcome, then calls onStartWork
                        // on the activity.
                        override fun onEnd() {
                            super.onEnd()
                            this@PisooPromptRechargeActivity.onStartWork()
                        }

                        fun handleResponse(rsp: CommonRsp<AllPayOptions>?) {
                            if (rsp != null && rsp.code == 0) {
                                val data = rsp.data
                                if (data != null) {
                                    payOptions = data
                                    callback.invoke(data)
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * For a known user, the gallery images are added to imageUrls and the background is refreshed.
     * With no user, random avatars are used straight away.
     */
    private fun loadDiscoverImages() {
        if (fromUid == 0L) {
            loadRandomAvatars()
        } else {
            addSubscription(
                PisooApplication.getInstance().accountApi.getUserDetail(fromUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ApiObserver<Any>() {
                        public override fun onSuccess(obj: Any) {
                            handleResponse(obj as CommonRsp<UserDiscoverResp>)
                        }

                        override fun onEnd() {
                            super.onEnd()
                            // Covers a failed request, a non-zero code, or a gallery with no
                            // usable images, so the background can still be filled from random
                            // avatars.
                            if (imageUrls.isEmpty()) {
                                loadRandomAvatars()
                            }
                        }

                        fun handleResponse(rsp: CommonRsp<UserDiscoverResp>) {
                            if (rsp.code == 0) {
                                val discoverDetail = rsp.data.discover_detail
                                if (discoverDetail != null) {
                                    val medias = discoverDetail.pic_video_list
                                    if (medias != null) {
                                        val ms: MutableList<String> = mutableListOf()
                                        for (media in medias) {
                                            val image = media.image
                                            // Only image entries that carry image data contribute
                                            // a URL. Other media entries are skipped.
                                            if (media.isImage && image != null) {
                                                ms.add(image.img_url)
                                            }
                                        }

                                        imageUrls.addAll(ms)

                                        // For example, a gallery of 3 images marks only the first
                                        // as preview, a single image is itself the preview, and an
                                        // empty gallery adds nothing.
                                        if (ms.size > 1) {
                                            previewUrls.add(ms[0])
                                        } else {
                                            previewUrls.addAll(ms)
                                        }
                                    }
                                }

                                if (imageUrls.isNotEmpty()) {
                                    refreshBackgrounds()
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * Appends any avatars to imageUrls. refreshBackgrounds runs even when avatars is null because
     * it returns early on an empty list.
     */
    private fun loadRandomAvatars() {
        addSubscription(
            PisooApplication.getInstance().accountApi.randomAvatars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ApiObserver<Any>() {
                    public override fun onSuccess(o: Any) {
                        handleResponse(o as CommonRsp<RandomAvatars>?)
                    }

                    fun handleResponse(rsp: CommonRsp<RandomAvatars>?) {
                        if (rsp != null && rsp.code == 0) {
                            val avatars = rsp.data.avatars
                            if (avatars != null) {
                                imageUrls.addAll(avatars)
                            }

                            refreshBackgrounds()
                        }
                    }
                })
        )
    }

    private fun loadChatPrice() {
        // With no user there is no call to check.
        if (fromUid == 0L) return
        addSubscription(CallApi.checkCall(fromUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver() {
                override fun onSuccess(resp: SocketRsp) {
                    val rsp = resp.getRsp(Club9Call.CheckCallRsp::class.java)

                    if (rsp?.code == 0) {
                        // Stops without updating the price if the proto response cannot be
                        // converted.
                        val pisooRsp = CheckCallRsp.fromProtoObj(rsp) ?: return

                        chatPrice = pisooRsp.chatPrice

                        // Only takes effect if the dialog was already created from the pay
                        // options.
                        rechargeDialog?.updateChatPrice(chatPrice)
                    }
                }
            })
        )
    }

    /**
     * Requires a non-empty imageUrls, because first() throws on an empty list. refreshBackgrounds
     * only calls this after seeing at least two URLs.
     */
    private fun showImage(imageView: ImageView) {
        // For example, with [a, b, c] this shows a and leaves the list as [b, c, a], so the next
        // call shows b.
        var imageUrl = imageUrls.first()

        // Move the shown image to the end so the images rotate
        imageUrls.remove(imageUrl)
        imageUrls.add(imageUrl)

        val currentUserIsVip = PisooApplication.getAppInstance().currentUser.isVip

        // Non-VIP users get a processed version of every image except the preview ones
        if (!previewUrls.contains(imageUrl) && !currentUserIsVip) {
            imageUrl = ImageLoader.getSizedImageUrl(
                imageUrl,
                this.resources.displayMetrics.widthPixels,
                this.resources.displayMetrics.heightPixels,
                80, 80
            )

            // Both branches load at full screen size and differ only in the URL used.
            ImageLoader.load(imageUrl, imageView, this.resources.displayMetrics.widthPixels, this.resources.displayMetrics.heightPixels);
        } else {
            ImageLoader.load(imageUrl, imageView, this.resources.displayMetrics.widthPixels, this.resources.displayMetrics.heightPixels);
        }

        // Fades this view in over 3 s. fillAfter keeps it opaque until the next animation replaces
        // it.
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 3000
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Starts the cross-fade: the other view begins its own 3 s fade-in while this one
            // waits 1 s and then fades out over 2 s. Because each end schedules the next image,
            // the slideshow keeps running with no separate timer.
            override fun onAnimationEnd(animation: Animation?) {
                // Alternates between the two stacked views based on which one just finished.
                val nextImage = if (imageView.id == R.id.bg_image_1) binding.bgImage2 else binding.bgImage1
                showImage(nextImage)

                val transparentAnimation = AlphaAnimation(1.0f, 0.0f)
                transparentAnimation.startOffset = 1000
                transparentAnimation.duration = 2000
                transparentAnimation.fillAfter = true
                imageView.startAnimation(transparentAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

        imageView.startAnimation(animation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set before any request starts, since the callbacks use it to update the
        // background views.
        binding = PromptRechargeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The extras are read before the loads below, because all three depend on fromUid or
        // fromType.
        fromUid = this.intent.getLongExtra("fromUid", 0)
        fromType = this.intent.getIntExtra("fromType", 0)

        requestPayOptions()

        loadDiscoverImages()

        loadChatPrice()
    }

    private fun requestPayOptions() {
        loadPayOptions { showPopup(it) }
    }

    private fun showPopup(options: AllPayOptions) {
        // A missing or empty popup means no dialog is created, so rechargeDialog stays null.
        val popup = options.popup ?: return

        if (popup.isEmpty()) {
            return
        }

        rechargeDialog = RechargeDialog(this, popup, fromType)
        if (chatPrice != -1L) rechargeDialog?.updateChatPrice(chatPrice)

        rechargeDialog?.show()
    }

    private fun refreshBackgrounds() {
        // Both loaders call this, so it returns early when neither has produced any URL.
        if (imageUrls.isEmpty()) return

        // A single image is shown statically in the first view and the second view is hidden. Two
        // or more images start the cross-fade cycle.
        if (imageUrls.size == 1) {
            binding.bgImage1.visibility = View.VISIBLE
            val imageUrl = imageUrls.first()

            ImageLoader.load(imageUrl, binding.bgImage1, this.resources.displayMetrics.widthPixels, this.resources.displayMetrics.heightPixels)

            binding.bgImage2.visibility = View.GONE
        } else {
            showImage(binding.bgImage1)
        }
    }

    override fun finish() {
        // The flag is set before finishing so that PisooActivity code can act on it afterwards.
        PisooActivity.couponCheckPending = true

        super.finish()

        // Pairs with the centered fade-in used by start, giving a matching exit transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.pisoo_anim_fade_out_center)
    }

    companion object {
        /**
         * Passes fromUid and fromType as extras under the keys read in onCreate. fromType defaults
         * to 0, and a fromUid of 0 gives the no-user behaviour.
         */
        fun start(context: Activity, fromUid: Long, fromType: Int = 0) {
            val intent = Intent(context, PisooPromptRechargeActivity::class.java)

            intent.putExtra("fromUid", fromUid)
            intent.putExtra("fromType", fromType)
            UserNavigator.launch(context, intent)
            context.overridePendingTransition(
                R.anim.pisoo_anim_fade_in_center,
                android.R.anim.fade_out
            )
        }
    }
}
