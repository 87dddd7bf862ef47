package com.gallavo.torrentplayer.dashboard.setting.player.controls

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gallavo.torrentplayer.dashboard.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import controlsdi.SettingControlsInjector
import databinding.SettingControlsBinding
import javax.inject.Inject
import app.ui.binding.BaseBindingDialogFragment
import viewmodel.SettingControlsViewModel

class SettingControlsFragment : BaseBindingDialogFragment<SettingControlsBinding>(R.layout.setting_controls_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val settingControlsViewModel: SettingControlsViewModel by viewModels { viewModelFactory }

    override fun getBackgroundResId(): Int? = R.drawable.round_dialog_corners_6

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingControlsInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = settingControlsViewModel
        // The listener holds the binding and fragment directly, so it must not outlive this view.
        binding.seekBar.setOnSeekChangeListener(SeekListener(binding, this))
        binding.autoHideSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingControlsViewModel.setAutoHideEnabled(isChecked)
            // Strike through the auto-hide time while auto-hide is off
            if (!isChecked) {
                // Flags are combined with or/and-not so other paint flags already set on the text
                // are kept.
                binding.autoHideTime.paintFlags = binding.autoHideTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.autoHideTime.paintFlags = binding.autoHideTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
        observeState()
    }

    private fun observeState() {
        // Each event is consumed once, so a configuration change does not replay it and close the
        // dialog again.
        settingControlsViewModel.events.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                N2()
            }
        })
    }

    class SeekListener(private val binding: SettingControlsBinding, private val fragment: SettingControlsFragment) : OnSeekChangeListener {
        /**
         * Every progress change while dragging writes the new time to the view model, not only the
         * final value.
         */
        override fun onSeeking(seekParams: SeekParams?) {
            seekParams ?: return
            binding.autoHideTime.text = fragment.getString(R.string.setting_player_control_auto_hide_time, seekParams.progress)
            fragment.settingControlsViewModel.setAutoHideTime(seekParams.progress)
            // Picking a time implies auto-hide is wanted, so the switch is turned on, which also
            // runs its listener and clears the strike-through.
            binding.autoHideSwitch.isChecked = true
        }

        override fun a(seekBar: IndicatorSeekBar?) {
        }

        override fun b(seekBar: IndicatorSeekBar?) {
        }
    }

    companion object {
        val TAG: String = SettingControlsFragment::class.java.simpleName
        fun newInstance() = SettingControlsFragment()
    }
}
