/*
 * Shows a dialog for player control settings, with an auto-hide checkbox and a seek bar for the
 * auto-hide time, both feeding the injected MyBoxListViewModel. The seek listener updates the time
 * label, passes the progress to the view model and ticks the checkbox. Ticking the checkbox runs
 * its own listener, which stores the selection and clears the strike-through. The dialog closes
 * when the view model's timeoutEvent yields content.
 */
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
import app.databinding.AbstractGuideCheckBinding
import javax.inject.Inject
import app.ui.binding.BaseBindingDialogFragment
import dashboard.mybox.MyBoxListViewModel

class SettingControlsFragment : BaseBindingDialogFragment<AbstractGuideCheckBinding>(R.layout.setting_controls_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val settingControlsViewModel: MyBoxListViewModel by viewModels { viewModelFactory }

    override fun getBackgroundResId(): Int? = R.drawable.round_dialog_corners_6

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingControlsInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setSettings(settingControlsViewModel)
        binding.seekBar.setOnSeekChangeListener(SeekListener(binding, this))
        binding.checkBox13.setOnCheckedChangeListener { _, isChecked ->
            settingControlsViewModel.setItemsSelected(isChecked)
            // Strike through the auto-hide time while auto-hide is off
            if (!isChecked) {
                // OR sets only the strike-through bit and keeps any other paint flags already on
                // the text.
                binding.thirdText.paintFlags = binding.thirdText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // AND with the inverted flag clears only the strike-through bit and leaves the
                // other flags as they were.
                binding.thirdText.paintFlags = binding.thirdText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
        observeState()
    }

    private fun observeState() {
        settingControlsViewModel.timeoutEvent.observe(this, Observer {
            // Dismisses only when getContentIfNotHandled returns non-null content, so a null event
            // or null content is ignored.
            it?.getContentIfNotHandled()?.let {
                dismiss()
            }
        })
    }

    /**
     * Nested rather than inner, so it works through the binding and fragment passed in, yet it can
     * still read the fragment's private view model.
     */
    class SeekListener(private val binding: AbstractGuideCheckBinding, private val fragment: SettingControlsFragment) : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            seekParams ?: return
            binding.thirdText.text = fragment.getString(R.string.setting_player_control_auto_hide_time, seekParams.progress)
            fragment.settingControlsViewModel.updateItemAt(seekParams.progress)
            // Setting isChecked fires the checkbox listener only when the state changes, so moving
            // the bar while auto-hide is off turns it on and removes the strike-through.
            binding.checkBox13.isChecked = true
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        }
    }

    companion object {
        val TAG: String = SettingControlsFragment::class.java.simpleName
        fun newInstance() = SettingControlsFragment()
    }
}
