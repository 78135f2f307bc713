/*
 * Shows a panel that slides up over an activity by adding an inflated root view to the activity's
 * content view. Construction inflates the layout and loads the enter and exit animations.
 * setCustomContent fills the content area, show attaches the root and plays the enter animation,
 * and dismiss plays the exit animation, removing the root only after it ends. Showing state is
 * just whether the root has a parent, and backdrop taps and the back key reach the same dismiss
 * path, gated by cancelable and canDismiss.
 */
package app.call2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvito.base.ui.BaseActivity
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import navbar.NavBarHelper

/**
 * 从底部滑出显示的浮层容器
 * @param context Context上下文参数
 */
open class SlideUpPanel(context: Context, private var layoutRes: Int = 0) {
    /**
     * Assigned in setupView only while the context is still reachable; the layout must contain
     * content_container and custom_content.
     */
    lateinit var rootView: ViewGroup
    private var decorView: ViewGroup? = null
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    private var exitStarted = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var cancelable = true

    private var initView: (View, SlideUpPanel) -> Unit = ::emptyInitAction
    private var onAttached: (SlideUpPanel) -> Unit = ::emptyCallback
    /**
     * Returning true stops the back key from dismissing; the default returns false, so back
     * dismisses.
     */
    private var canDismiss: (SlideUpPanel) -> Boolean = ::shouldBlockDismiss
    private var onDismiss: () -> Unit = ::emptyDismissAction

    private fun emptyInitAction(view: View, panel: SlideUpPanel) {}
    private fun emptyCallback(panel: SlideUpPanel) {}
    private fun emptyDismissAction() {}
    private fun shouldBlockDismiss(panel: SlideUpPanel): Boolean = false

    /**
     * Held weakly so the panel does not keep its activity alive; each use reads it again and may
     * get null.
     */
    private val contextRef = WeakReference(context)
    private val context: Context?
        get() = contextRef.get()

    init {
        setupView()
        loadAnimations()
        setupListeners()
    }

    private fun setupView() {
        val ctx = context ?: return
        val inflater = LayoutInflater.from(ctx)
        // The context must be an Activity, or this cast throws.
        decorView = (ctx as Activity).window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

        // 解析根布局
        if (layoutRes == 0) {
            // Zero selects the common panel layout.
            layoutRes = R.layout.pisoo_layout_panel_common
        }
        // Inflated with the content view as parent for layout params but not attached; attachView
        // adds it later.
        rootView = inflater.inflate(layoutRes, decorView, false) as ViewGroup
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        // Focus lets the key listener below receive the back key.
        rootView.requestFocus()

        // 设置背景点击和按键监听
        rootView.setOnKeyListener { view, keyCode, event -> onBackKey(this, view, keyCode, event) }
        rootView.setOnClickListener { view -> onOutsideClick(this, view) }
        // Its own click listener consumes taps inside the content, so only taps on the surrounding
        // root reach onOutsideClick.
        rootView.findViewById<LinearLayout>(R.id.content_container)
            .setOnClickListener { view -> onContentClick(view) }

        // Lifts the panel above the navigation bar by the bar's height, which needs an
        // outmost_container with margin layout params.
        if (NavBarHelper.hasNavBar(ctx)) {
            val layoutParams = rootView.findViewById<ConstraintLayout>(R.id.outmost_container).layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = NavBarHelper.navBarHeight(ctx)
        }
    }

    private fun loadAnimations() {
        enterAnimation = createEnterAnimation()
        exitAnimation = createExitAnimation()
    }

    private fun setupListeners() {

    }

    private fun createEnterAnimation(): Animation? {
        val ctx = context ?: return null
        return AnimationUtils.loadAnimation(ctx, R.anim.pisoo_anim_slide_in_bottom)
    }

    private fun createExitAnimation(): Animation? {
        val ctx = context ?: return null
        return AnimationUtils.loadAnimation(ctx, R.anim.pisoo_anim_slide_out_bottom)
    }


    // 设置自定义内容视图
    fun setCustomContent(
        contentView: View,
        initAction: (View, SlideUpPanel) -> Unit): SlideUpPanel {
        this.initView = initAction
        // Replaces any previous content, then runs initAction once, immediately, with the root
        // view rather than contentView.
        rootView.findViewById<FrameLayout>(R.id.custom_content).removeAllViews()
        rootView.findViewById<FrameLayout>(R.id.custom_content).addView(contentView)
        initView.invoke(this@SlideUpPanel.rootView, this)
        return this
    }
    /**
     * 设置是否可取消（点击空白处关闭）
     */
    fun setCancelable(cancelable: Boolean): SlideUpPanel {
        this.cancelable = cancelable
        return this
    }

    fun setEnterAnimation(enterAnimation: Animation?): SlideUpPanel {
        this.enterAnimation = enterAnimation
        return this
    }

    fun setExitAnimation(exitAnimation: Animation?): SlideUpPanel {
        this.exitAnimation = exitAnimation
        return this
    }

    fun setOnAttached(onAttached: (SlideUpPanel) -> Unit): SlideUpPanel {
        this.onAttached = onAttached
        return this
    }

    fun setOnDismiss(onDismiss: () -> Unit): SlideUpPanel {
        this.onDismiss = onDismiss
        return this
    }

    open fun show(): SlideUpPanel {
        // An exit still running is cancelled and the root detached, so it is shown afresh below.
        if (exitStarted && isShowing()) {
            exitAnimation?.setAnimationListener(null)
            mainHandler.removeCallbacksAndMessages(null)
            decorView!!.removeView(rootView)
        }
        // Reset before the showing check, so a later dismiss can start the exit animation again
        // even when this call returns early.
        exitStarted = false

        if (isShowing()) {
            return this
        }

        attachView(rootView)

        val ctx = context
        if (ctx is PisooActivity) {
            ctx.addListener(this)
        }

        return this
    }


    private fun attachView(view: View) {
        // Needs the content view found in setupView; onAttached fires after the add and before the
        // enter animation starts.
        decorView!!.addView(view)
        onAttached.invoke(this)
        rootView.findViewById<LinearLayout>(R.id.content_container).startAnimation(enterAnimation)
    }

    private fun startExitAnimation() {
        // Prevents a second start while the exit runs, since the root stays attached and isShowing
        // stays true until the animation ends.
        if (exitStarted) {
            return
        }
        exitAnimation!!.setAnimationListener(exitListener)
        rootView.findViewById<LinearLayout>(R.id.content_container).startAnimation(exitAnimation)
        exitStarted = true
    }

    /**
     * 外部消失
     */
    fun dismiss() {
        // Only the animation starts here; removal and onDismiss follow when it ends.
        if (isShowing()) {
            startExitAnimation()

            val ctx = context
            if (ctx is PisooActivity) {
                ctx.removeListener(this)
            }
        }
    }

    /**
     * 点击返回键，外部是否消失
     */
    fun onBackPressed(): Boolean {
        if (isShowing()) {
            // While showing, back is consumed whether or not it dismisses; it passes through only
            // when the panel is not attached.
            if (canDismiss.invoke(this)) {
                return true
            }
            dismiss()
            return true
        }
        return false
    }

    private fun removeFromDecor() {
        decorView!!.removeView(rootView)
        onDismiss.invoke()
    }

    fun isShowing(): Boolean {
        return rootView.parent != null
    }

    private val exitListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // Removal is posted to the main handler rather than done inside the callback, so the
            // view is not detached while its own animation is still being dispatched.
            mainHandler.post { onExitFinished(this@SlideUpPanel) }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun onExitFinished(panel: SlideUpPanel) {
        removeFromDecor()
    }

    private fun onOutsideClick(panel: SlideUpPanel, view: View) {
        if (panel.cancelable) {
            panel.dismiss()
        }
    }

    private fun onContentClick(view: View) {
        // 拦截内容区点击，避免触发外部关闭
    }

    private fun onBackKey(panel: SlideUpPanel, view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key's down event is handled, so the matching up event returns false.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return panel.onBackPressed()
        }
        return false
    }

    companion object PanelCompanion {
        fun addDisposable(activity: Activity, disposable: Disposable) {
            // Activities other than BaseActivity leave the disposable untracked.
            if (activity is BaseActivity) {
                activity.addSubscription(disposable)
            }
        }
    }
}
