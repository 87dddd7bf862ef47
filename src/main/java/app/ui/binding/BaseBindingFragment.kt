/*
 * Base fragment that inflates its layout with data binding, ties the binding to the view
 * lifecycle, and calls onViewBound before returning the root, so subclasses can set up the binding
 * there.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<B : ViewDataBinding>(val layoutResId: Int) : Fragment() {
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        onViewBound()
        return binding.root
    }

    open fun onViewBound() {
    }
}
