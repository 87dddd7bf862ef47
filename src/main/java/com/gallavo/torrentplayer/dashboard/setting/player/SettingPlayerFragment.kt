/*
 * Shows a full-screen dialog for player settings. The default quality spinner sends each selection
 * to SettingPlayerViewModel, and the view model's quality value is observed to set the spinner's
 * selected index. Dependencies are injected in onAttach, before onViewCreated first reads the view
 * model. Tapping the container opens SettingControlsFragment as a separate dialog, and the
 * toolbar's refresh callback closes this one.
 */
package com.gallavo.torrentplayer.dashboard.setting.player

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.callbacks.RefreshListener
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.player.controls.SettingControlsFragment
import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel
import app.databinding.SettingPlayerBinding
import dashboard.bindings.observeOtherNonNull
import javax.inject.Inject
import playerdi.SettingPlayerInjector
import app.ui.binding.BaseBindingDialogFragment

class SettingPlayerFragment : BaseBindingDialogFragment<SettingPlayerBinding>(R.layout.setting_player_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then;
     * onAttach runs before onViewCreated, where it is first read.
     */
    private val settingPlayerViewModel: SettingPlayerViewModel by viewModels { viewModelFactory }

    override fun isFullScreen(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingPlayerInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = settingPlayerViewModel
        binding.toolbar.withStyle(object : RefreshListener {
            override fun onRefresh() {
                dismiss()
            }
        })
        binding.qualitySpinner.apply {
            // The items are the raw integer values of the quality array, so the item handed to the
            // listener is an Int and is cast as one.
            setItems(resources.getIntArray(R.array.setting_quality_array).toList())
            setOnItemSelectedListener { _, _, _, item ->
                settingPlayerViewModel.saveDefaultQuality(item as Int)
            }
        }
        binding.container.setOnClickListener {
            SettingControlsFragment.newInstance().show(parentFragmentManager, SettingControlsFragment.TAG)
        }
        onViewModel()
    }

    private fun onViewModel() {
        observeOtherNonNull(settingPlayerViewModel.quality) {
            // Maps the stored value to its QualityType and uses the enum ordinal as the spinner
            // index, which matches only while the array entries follow the enum's order.
            binding.qualitySpinner.selectedIndex = QualityType.fromType(it).ordinal
        }
    }

    companion object {
        val TAG: String = SettingPlayerFragment::class.java.simpleName
        fun newInstance() = SettingPlayerFragment()
    }
}
