/*
 * Base fragment that builds its view from a ViewBinding chosen by the subclass's type argument. It
 * registers with the app event bus from onCreate to onDestroy, tracks resumed state, and manages a
 * single reusable empty-state view. onCreateView runs onBeforeCreateView, inflates the binding by
 * reflection, stores its root and then calls initViews. Launched activities go through
 * startActivityWithAnim.
 */
package app.call2

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import util.DensityUtils
import com.renvito.base.BaseApplication
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.base.view.CommonEmptyView
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingFragment<VB : ViewBinding?> : BaseFragment() {
    /**
     * The getter throws IllegalStateException while the binding is unset, so access before
     * onCreateView fails loudly instead of returning null.
     */
    var binding: VB
        get() {
            check(bindingOrNull != null) { "error PisooBindingFragment getBinding is null" }
            return bindingOrNull!!
        }
        private set(value) {
            bindingOrNull = value
        }
    private var bindingOrNull: VB? = null
    private var emptyView: CommonEmptyView? = null
    private var resumed = false
    protected fun isFragmentResumed(): Boolean {
        return resumed
    }

    /**
     * The view comes from the binding, not a layout resource, and final stops subclasses from
     * overriding this.
     */
    final override fun getLayoutResId(): Int {
        return 0
    }

    open fun onBeforeCreateView(inflater: LayoutInflater, container: ViewGroup?) {}
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PisooApplication.getEventBus().register(this)
    }

    open fun dispatchKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    public final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onBeforeCreateView(inflater, container)
        binding = createViewBinding(inflater, container)

        rootView = binding!!.getRoot()
        // initViews runs after rootView is set, so subclasses may use both binding and rootView
        // there.
        initViews()
        return rootView
    }

    protected abstract fun initViews()
    override fun onDestroy() {
        PisooApplication.getEventBus().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PisooEventAppOverdueSession?) {
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun startActivity(intent: Intent) {
        startActivityWithAnim(intent, R.anim.pisoo_anim_slide_in_right, R.anim.pisoo_anim_slide_out_right)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    fun startActivityWithAnim(intent: Intent?, animIn: Int, animOut: Int) {
        super.startActivity(intent)
    }

    open fun showLoading() {
        showLoadingDialog(getString(R.string.pisoo_string_loading))
    }

    protected open val pisooActivity: PisooActivity
        get() = requireActivity() as PisooActivity

    // Finds the direct subclass, reads its VB type argument and calls the binding's static inflate
    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // Walks up from the runtime class to the class whose direct parent is BaseBindingFragment,
        // since only that class declares the concrete VB argument. For example, with C extends B
        // extends BaseBindingFragment<XBinding>, the loop stops at B.
        var superClass: Class<*> = this.javaClass
        while (superClass.superclass !== BaseBindingFragment::class.java) {
            superClass = superClass.superclass!!
        }

        val type = superClass.genericSuperclass
        if (type is ParameterizedType) {
            val realType = (type as ParameterizedType).actualTypeArguments[0]
            val vbClass = realType as Class<*>
            try {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) and
                // calls it with attachToParent false, leaving attachment to the fragment
                // framework. Any reflection failure becomes IllegalStateException.
                val inflate = vbClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return inflate.invoke(null, inflater, container, false) as VB
            } catch (e: Exception) {
                throw IllegalStateException("error PisooBindingFragment createViewBinding check <VB : ViewBinding>", e)
            }
        }
        throw IllegalStateException("error PisooBindingFragment createViewBinding check <VB : ViewBinding>")
    }

    protected fun dpToPx(dpValue: Float): Int {
        return DensityUtils.dp2px(BaseApplication.getAppContext(), dpValue)
    }

    protected fun removeEmptyView() {
        if (emptyView != null) {
            val parent = emptyView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(emptyView)
            }
        }
    }

    private fun addEmptyView(contentView: ViewGroup) {
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added at the end with match-parent size, so in an overlapping container it draws above
        // earlier children.
        contentView.addView(emptyView, contentView.childCount, lp)
    }

    protected fun showCommonEmptyView(
        containerView: ViewGroup,
        icon: Int, title: String?,
        buttonString: String? = null, listener: View.OnClickListener? = null
    ): CommonEmptyView? {
        // There is one empty view per fragment. It is created and appended on the first call,
        // later moved to containerView if it sits elsewhere, or re-added if it was removed.
        if (emptyView == null) {
            emptyView = CommonEmptyView(activity)
            addEmptyView(containerView)
        } else {
            val parent = emptyView!!.parent
            if (parent == null) {
                addEmptyView(containerView)
            } else if (parent !== containerView) {
                (parent as ViewGroup).removeView(emptyView)
                addEmptyView(containerView)
            }
        }

        // The setters chain, so icon, title, button and visibility are applied on every call, even
        // when the view is reused.
        emptyView!!.setIcon(icon).setTitle(title)
            .setButton(buttonString, listener)
            .setVisibility(View.VISIBLE)
        return emptyView
    }

    companion object
}
