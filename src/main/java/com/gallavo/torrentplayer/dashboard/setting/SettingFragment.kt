package com.gallavo.torrentplayer.dashboard.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BaseBindingFragment
import app.callbacks.PlayerListener
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.search.SearchFragment
import com.gallavo.torrentplayer.dashboard.setting.general.SettingGeneralFragment
import com.gallavo.torrentplayer.dashboard.setting.player.SettingPlayerFragment
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment
import com.gallavo.torrentplayer.dashboard.setting.subtitle.SettingSubtitleFragment
import ui.state.StateViewModel
import ui.state.ViewState
import app.databinding.SettingsBindingBase
import app.dashboard.setting.inject
import dashboard.bindings.observeNonNull
import settings.cast.SettingCastFragment
import javax.inject.Inject

class SettingFragment : BaseBindingFragment<SettingsBindingBase>(R.layout.setting_fragment),
    PlayerListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: StateViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModel is first read, because the viewModels delegate needs
        // viewModelFactory.
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout binds its click handlers to the view model, which then emits the events
        // handled below.
        binding.presenter = viewModel
        // The top bar reports its search action through onSearchClick.
        binding.topbar.listener = this
        onViewModel()
    }


    override fun onSearchClick() {
        SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)
    }

    // The setting tab's top bar shows no grid button.
    override fun onGridClick() {}

    private fun onViewModel() {
        observeNonNull(viewModel.state) {
            onViewEvent(it)
        }
    }

    // Opens the settings screen that belongs to the event
    private fun onViewEvent(viewEvent: ViewState) {
        // Each event kind opens a fixed settings dialog rather than representing a load state:
        // Loading opens the safe box password change, Retry opens subtitles, Error opens general
        // settings, Success opens player settings, Empty opens the (empty) cast screen.
        when (viewEvent) {
            is ViewState.Loading -> {
                AlneZaPasswordFragment.newInstance()
                    .show(parentFragmentManager, AlneZaPasswordFragment.TAG)
            }

            is ViewState.Retry -> {
                SettingSubtitleFragment.newInstance()
                    .show(parentFragmentManager, SettingSubtitleFragment.TAG)
            }


            is ViewState.Error -> {
                SettingGeneralFragment.newInstance()
                    .show(parentFragmentManager, SettingGeneralFragment::class.java.simpleName)
            }

            is ViewState.Success -> {
                SettingPlayerFragment.newInstance()
                    .show(parentFragmentManager, SettingPlayerFragment.TAG)
            }

            is ViewState.Empty -> {
                SettingCastFragment.newInstance()
                    .show(parentFragmentManager, SettingCastFragment.TAG)
            }
        }
    }

}
