/*
 * Shows a swipeable full-screen preview of the list passed to launch, with an "n/total" indicator
 * in the title bar. Selecting a locked page opens the membership dialog. A profile change event
 * that finds the user VIP unlocks every page and reloads the adapter. JZVideoPlayer follows the
 * lifecycle: it is paused in onPause, resumed on every onResume but the first, given first claim
 * on back presses and released in onDestroy.
 */
package com.renvito.pisoo.ui

import adapter.PreviewPagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity
import com.renvito.video.VideoPlayerHelper
import app.binding.PreviewMediaBinding
import listener.AdapterItemListener
import me.nereo.multi_image_selector.bean.MISImageBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import insets.PaddingHelper

class PisooPreviewActivity : PisooActivity() {
    private lateinit var binding: PreviewMediaBinding
    private lateinit var mAdapter: PreviewPagerAdapter
    private var currentPosition = 0
    private var images = ArrayList<MISImageBean>()
    private var totalCount = 0
    private var hasResumed = false

    companion object {
        /**
         * Both extras must be set, since initView casts the list to a non-null ArrayList. Passing
         * (0, 0) turns off the open animation, which only an Activity context can do.
         */
        fun launch(activity: Context, position: Int, datas: ArrayList<MISImageBean>) {
            val intent = Intent(activity, PisooPreviewActivity::class.java)
            intent.putExtra("preview_position_data", position)
            intent.putExtra("preview_list_data", datas)
            activity.startActivity(intent)
            if (activity is Activity) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The first onResume, right after onCreate, only sets hasResumed, so playback resumes only
     * when the activity returns from a pause.
     */
    private fun resumeVideo() {
        if (hasResumed) {
            try {
                JZVideoPlayer.goOnPlayOnResume()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        hasResumed = true
    }

    private fun refreshVipImages() {
        // The user is VIP now, so no image stays locked
        images.forEach {
            it.locked = false
        }
        mAdapter.setData(images)
    }

    /**
     * Shows the page number counting from 1, so position 0 of 5 items reads "1/5". totalCount is
     * set once, in initView.
     */
    private fun updatePageIndicator() {
        val text = "${currentPosition + 1}/$totalCount"
        binding.titleView.text = text
    }

    private fun openMembershipDialog() {
        PisooApplication.getInstance().trackEventWithValue("click_on_profile_become_vip", 1)
        GetMemberShipDialogActivity.start(this, 3)
    }

    private fun initView() {
        // A missing position extra starts the preview at page 0.
        currentPosition = intent.getIntExtra("preview_position_data", 0)
        @Suppress("UNCHECKED_CAST")
        images = intent.getParcelableArrayListExtra<MISImageBean>("preview_list_data") as ArrayList<MISImageBean>
        totalCount = images.size
        updatePageIndicator()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every selection of a locked page opens the dialog again, including swipes back to
            // it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updatePageIndicator()
                // A locked image asks the user to become VIP
                if (images[position].locked) {
                    openMembershipDialog()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.backEvent.setOnClickListener { onBackPressed() }
        mAdapter = PreviewPagerAdapter(this, images, binding.viewPager)
        binding.viewPager.setAdapter(mAdapter)
        binding.viewPager.setPageTransformer(true, me.nereo.multi_image_selector.ScalePageTransformer())
        // Jumps to the start page without a scroll animation, after the adapter is set so the page
        // exists.
        binding.viewPager.setCurrentItem(currentPosition, false)
        // Tapping an item closes the preview.
        mAdapter.setOnItemClickListener {
            finish()
        }
        mAdapter.setItemListener(AdapterItemListener())
    }

    /**
     * Each call has its own try, so a failure while clearing saved progress does not stop the
     * pause.
     */
    fun pauseVideo() {
        try {
            JZVideoPlayer.clearSavedProgress(this, null)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        try {
            JZVideoPlayer.goOnPlayOnPause()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * When backPress returns true, the player and VideoPlayerHelper take the press and the
     * activity stays open. When it returns false or throws, the default back runs.
     */
    override fun onBackPressed() {
        try {
            if (JZVideoPlayer.backPress()) {
                VideoPlayerHelper.handleBackPress()
                return
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initStatusBar()
        PaddingHelper.applyPadding(this, binding.titleLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val player = JZVideoPlayerManager.getCurrentJzvd()
            // Videos are released only when a player is current and its currentScreen is not 2.
            if (player != null && player.currentScreen != 2) {
                JZVideoPlayer.releaseAllVideos()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventProfileUserInfoChanged?) {
        if (event == null) return
        if (PisooApplication.getAppInstance().currentUser.isVip()) {
            refreshVipImages()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }


}
