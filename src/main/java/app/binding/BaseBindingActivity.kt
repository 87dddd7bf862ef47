package app.binding

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Standard Activity for Data Binding
 */
abstract class BaseBindingActivity<B : ViewDataBinding>(@LayoutRes val layoutResId: Int) : AppCompatActivity() {

    /**
     * Uninitialized until onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Set before onBindingReady so LiveData bound in the layout follows this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        onBindingReady()
    }

    /**
     * Called after the binding is created and its lifecycle owner is set.
     * Use it to setup the binding:
     * ```
     * binding.vm = viewModel
     * ```
     */
    open fun onBindingReady() {}

}
