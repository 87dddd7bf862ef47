/*
 * Base bottom sheet that inflates a data-binding layout, picks its theme from transparency and
 * screen width, and will not show a second copy under the same tag. onCreate sets the theme,
 * onCreateView inflates the binding and ties it to the view lifecycle, and onViewCreated then
 * calls onViewCreatedHook followed by onBindingReady, so subclasses can use binding in both hooks.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.resources.Styles
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingBottomSheetFragment<B : ViewDataBinding>(val layoutResId: Int) : BottomSheetDialogFragment() {
    lateinit var binding: B
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val transparent = false

    override fun show(manager: FragmentManager, tag: String?) {
        val existingFragment = manager.findFragmentByTag(tag)
        // A fragment already registered under this tag stops the show, so calling show twice with
        // one tag adds only one sheet.
        if (existingFragment != null) {
            return
        }

        super.show(manager, tag)
    }

    open fun isTransparent(): Boolean {
        return transparent
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedHook()

        onBindingReady()
    }

    abstract fun isWideScreen(): Boolean

    open fun onViewCreatedHook() {
    }

    open fun onBindingReady() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, getThemeResId())
    }

    open fun isBindingEnabled(): Boolean {
        return true
    }

    /**
     * Transparency wins over width: a transparent sheet gets the transparent theme even when
     * isWideScreen is true.
     */
    fun getThemeResId() =
            if (isTransparent())
                Styles.TransparentBottomSheetDialogTheme
            else if (isWideScreen())
                Styles.BottomSheetDialogTheme_500dp
            else
                Styles.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // When isBindingEnabled returns false, the sheet cannot be dismissed by back press or an
        // outside touch.
        setCancelable(isBindingEnabled())

        return binding.root
    }
}
