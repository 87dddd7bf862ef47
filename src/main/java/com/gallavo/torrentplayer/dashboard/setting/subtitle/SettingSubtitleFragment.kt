/*
 * Binds the subtitle style controls to SettingsViewModel. Each control change goes through edit,
 * which changes viewModel.settings in place and republishes it on settingsLiveData. showControls
 * then writes every published style back into the spinners and seek bars. Injection in onAttach
 * must come before anything reads viewModel, since the delegate takes viewModelFactory on first
 * access. Any value on eventLiveData closes the dialog.
 */
package com.gallavo.torrentplayer.dashboard.setting.subtitle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.callbacks.RefreshListener
import app.databinding.SettingBinding
import app.settings.viewmodel.SettingsViewModel
import app.subtitle.SubtitleSettingViewData
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment
import com.gallavo.torrentplayer.dashboard.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import dashboard.bindings.observeNonNull
import zalbetor.SettingSubtitleComponentInstaller
import javax.inject.Inject

/**
 * Subtitle style screen: size, font, alignment, vertical position and colours of the player's
 * subtitles. Changes show in the preview at once; Save stores them (KEY_SUBTITLE_SETTING) and
 * closes the screen, Reset brings back the defaults.
 */
class SettingSubtitleFragment :
    BaseBindingDialogFragment<SettingBinding>(R.layout.setting_subtitle_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun isFullScreen() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory must be set before the viewModels delegate is first read.
        SettingSubtitleComponentInstaller.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.toolbar.withStyle(RefreshListener { dismiss() })

        val fonts = resources.getStringArray(R.array.setting_subtitle_font_array).toList()
        binding.spinnerFont.setItems(fonts)
        binding.spinnerFont.setOnItemSelectedListener { _, position, _, _ ->
            edit { textFont = position }
        }
        binding.spinnerAlignment.setItems(resources.getStringArray(R.array.setting_subtitle_alignment_array).toList())
        // The alignment array is read by position as a SubtitleAlignment ordinal, so its entries
        // must follow the enum's order; a position past the enum's last value throws.
        binding.spinnerAlignment.setOnItemSelectedListener { _, position, _, _ ->
            edit { alignment = SubtitleAlignment.values()[position] }
        }
        binding.seekBar.setOnSeekChangeListener(SeekListener { progress -> edit { textSize = progress } })
        // The seek bar works in hundredths: progress 35 is stored as 0.35, and showControls
        // multiplies by 100 to get 35 back.
        binding.seekBarPosition.setOnSeekChangeListener(SeekListener { progress ->
            edit { verticalPosition = progress / 100f }
        })

        val colors = resources.getIntArray(R.array.setting_subtitle_color_array)
        // Each tap moves to the next palette colour and wraps around. In a palette of three, the
        // third colour goes back to the first. A colour not in the palette gives indexOf -1, so
        // the tap picks index 0.
        binding.icon1.setOnClickListener { edit { backgroundColor = colors.nextAfter(backgroundColor) } }
        binding.icon2.setOnClickListener { edit { textColor = colors.nextAfter(textColor) } }

        observeNonNull(viewModel.settingsLiveData) { showControls(it) }
        observeNonNull(viewModel.eventLiveData) { dismiss() }
    }

    /** Changes the style being edited and shows it in the preview; nothing is stored until Save. */
    private fun edit(change: SubtitleSettingViewData.() -> Unit) {
        // The same settings object is set again, and LiveData still notifies its observers
        // although the instance is unchanged.
        viewModel.settings.change()
        viewModel.settingsLiveData.value = viewModel.settings
    }

    private fun showControls(setting: SubtitleSettingViewData) {
        // textFont holds the font spinner position stored by the listener above, so both use the
        // same index space.
        binding.spinnerFont.selectedIndex = setting.textFont
        binding.spinnerAlignment.selectedIndex = setting.alignment.ordinal
        binding.seekBar.setProgress(setting.textSize.toFloat())
        binding.seekBarPosition.setProgress(setting.verticalPosition * 100)
    }

    /** The colour after [current] in the palette; a colour not in it starts the palette over. */
    private fun IntArray.nextAfter(current: Int): Int = this[(indexOf(current) + 1) % size]

    /**
     * Adapts the seek bar callbacks to a single progress callback; only onSeeking reports, and a
     * null SeekParams is ignored.
     */
    private class SeekListener(private val onProgress: (Int) -> Unit) : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams?) {
            seekParams?.let { onProgress(it.progress) }
        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        }
    }

    companion object {
        val TAG: String = SettingSubtitleFragment::class.java.simpleName
        fun newInstance() = SettingSubtitleFragment()
    }
}
