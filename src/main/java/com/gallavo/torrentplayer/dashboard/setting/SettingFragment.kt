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
import com.gallavo.torrentplayer.dashboard.setting.viewmodel.SettingViewEvent
import ui.state.StateViewModel
import app.databinding.SettingsBindingBase
import empty.SettingEmptyFragment
import extensions.observeNonNull
import injection.inject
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
        inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout binds its click handlers to the view model, which then emits the events
        // handled below.
        binding.presenter = viewModel
        // The top bar reports its play action through onPlay.
        binding.topbar.setListener(this)
        onViewModel()
    }


    override fun onPlay() {
        SearchFragment.newInstance().show(parentFragmentManager, SearchFragment.TAG)
    }

    private fun onViewModel() {
        observeNonNull(viewModel.state) {
            onViewEvent(it)
        }
    }

    // Opens the settings screen that belongs to the event
    private fun onViewEvent(viewEvent: SettingViewEvent) {
        // Each event kind opens a fixed settings dialog rather than representing a load state:
        // Loading opens the safe box password change, Retry opens subtitles, Error opens general
        // settings, Success opens player settings, Empty opens the empty screen.
        when (viewEvent) {
            is SettingViewEvent.Loading -> {
                AlneZaPasswordFragment.newInstance()
                    .show(parentFragmentManager, AlneZaPasswordFragment.TAG)
            }

            is SettingViewEvent.Retry -> {
                SettingSubtitleFragment.newInstance()
                    .show(parentFragmentManager, SettingSubtitleFragment.TAG)
            }


            is SettingViewEvent.Error -> {
                // Shown under SettingSubtitleFragment.TAG, so a tag lookup cannot tell it apart
                // from the subtitle dialog.
                SettingGeneralFragment.newInstance()
                    .show(parentFragmentManager, SettingSubtitleFragment.TAG)
            }

            is SettingViewEvent.Success -> {
                SettingPlayerFragment.newInstance()
                    .show(parentFragmentManager, SettingPlayerFragment.TAG)
            }

            is SettingViewEvent.Empty -> {
                SettingEmptyFragment.newInstance()
                    .show(parentFragmentManager, SettingEmptyFragment.TAG)
            }
        }
    }

}
