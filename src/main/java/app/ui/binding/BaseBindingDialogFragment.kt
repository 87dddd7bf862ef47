/*
 * Base dialog fragment that inflates a data-binding layout and, for full-screen, hidden-status-bar
 * or transparent-status-bar variants, applies a matching theme, a match-parent window and window
 * animations. Both dismissal and back press re-apply the window layout and then run the real
 * dismiss or back action 50 ms later on the main thread. onCreate chooses the theme,
 * onCreateDialog builds a BackPressDialog, onCreateView inflates the binding, and
 * onActivityCreated sizes the window. The three flags are false here, so only subclasses that
 * override their getters get the full-screen behaviour.
 */
package app.ui.binding

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.resources.Styles

abstract class BaseBindingDialogFragment<B : ViewDataBinding>(val layoutResId: Int) : DialogFragment() {

    lateinit var binding: B
    private val statusBarHidden = false
    private val fullScreen = false
    private val transparentStatusBar = false
    private val backgroundResId: Int? = null

    open fun isBindingEnabled(): Boolean {
        return true
    }

    open fun onDialogReady() {
    }

    override fun onDestroyView() {
        // Clears the window animations set by applyWindowLayout before the view is destroyed.
        clearWindowAnimations()
        super.onDestroyView()
    }

    override fun dismiss() {
        applyWindowLayout()
        // Each dismiss becomes dismissAllowingStateLoss after 50 ms, so dismissal does not throw
        // if the state has already been saved by then.
        Handler(Looper.getMainLooper()).postDelayed({ super.dismissAllowingStateLoss() }, 50)

    }

    inner class BackPressDialog constructor(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {
        override fun onBackPressed() {
            // The onDialogReady hook runs first, then the real back action is deferred by 50 ms.
            onDialogReady()
            applyWindowLayout()
            Handler(Looper.getMainLooper()).postDelayed(DelayedBackPress(), 50)
        }

        inner class DelayedBackPress : Runnable {
            override fun run() {
                // Calls Dialog's own onBackPressed, bypassing the override above so the delay is
                // not scheduled again.
                super@BackPressDialog.onBackPressed()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(requireActivity(), theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindowLayout()

    }

    override fun show(manager: FragmentManager, tag: String?) {
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null) {
            return
        }

        super.show(manager, tag)
    }

    fun applyWindowLayout() {
        // Only the three full-screen variants get a match-parent window and the fragment
        // animation, while a plain dialog keeps its default size.
        if (isFullScreen() || isStatusBarHidden() || isTransparentStatusBar()) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setWindowAnimations(Styles.FragmentAnimation)
        }
    }

    fun clearWindowAnimations() {
        if (isFullScreen() || isStatusBarHidden() || isTransparentStatusBar()) {
            dialog?.window?.setWindowAnimations(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first true flag wins, in the order full screen, hidden status bar, transparent
        // status bar; with none set, the default dialog style is kept.
        val themeToUse = when {
            isFullScreen() -> Styles.AppTheme_FullScreenDialog
            isStatusBarHidden() -> Styles.AppTheme_FullScreenHideStatusBarDialog
            isTransparentStatusBar() -> Styles.AppTheme_FullScreenTransparentStatusBarDialog
            else -> null
        }
        if (themeToUse != null) setStyle(0, themeToUse)
    }

    open fun getBackgroundResId(): Int? {
        return backgroundResId
    }

    /**
     * The background is applied before inflation and is skipped when getBackgroundResId returns
     * null, which is the default.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Set dialog background
        getBackgroundResId()?.let { dialog?.window?.setBackgroundDrawableResource(it) }

        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setCancelable(isBindingEnabled())

        return binding.root
    }

    open fun isFullScreen(): Boolean {
        return fullScreen
    }

    open fun isTransparentStatusBar(): Boolean {
        return transparentStatusBar
    }

    open fun isStatusBarHidden(): Boolean {
        return statusBarHidden
    }

}
