/*
 * A full-screen dialog fragment showing a toolbar. The toolbar's refresh callback dismisses the
 * dialog, and newInstance builds it with no arguments.
 */
package settings.cast

import android.os.Bundle
import android.view.View
import app.callbacks.RefreshListener
import app.databinding.ToolbarBinding
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.dashboard.R

class SettingCastFragment :
    BaseBindingDialogFragment<ToolbarBinding>(R.layout.setting_cast_fragment) {
    override fun isFullScreen(): Boolean {
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener passed to withStyle dismisses this dialog when its onRefresh fires.
        binding.toolbar.withStyle(object : RefreshListener {
            override fun onRefresh() {
                dismiss()
            }

        })
        setupViews()
    }


    fun setupViews() {

    }

    companion object {
        val TAG: String = SettingCastFragment::class.java.simpleName
        fun newInstance(): SettingCastFragment {
            return SettingCastFragment()
        }
    }
}
