/*
 * Connects the dialog's controls to audio effects kept in the companion object, so the effects
 * outlive the dialog and every instance shares them. onViewCreated first calls applyEffects to
 * create or reuse the effects for the session in the arguments. It then builds the switch, bands,
 * presets and knobs, all of which read those effects and the values in PlaybackFlags, and applies
 * the on/off state last. Each control writes its change both to PlaybackFlags and to the effect.
 * The view model saves when the view is destroyed.
 */
package com.gallavo.torrentplayer.player.audio.equalizer

import android.content.Context
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding2.EqualizerBinding
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import app.equalizer.injection.AudioEqualizerComponent
import app.ui.binding.BaseBindingDialogFragment
import audio.PlaybackFlags
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.audio.equalizer.viewmodel.AudioEqualizerViewModel
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import logging.Logger
import javax.inject.Inject

/**
 * The equalizer of the player's audio session: on/off, presets, the level of each band, bass
 * boost and virtualizer. Changes apply at once and are kept in PlaybackFlags; closing the dialog
 * saves them (KEY_EQUALIZER_SETTING). The effects stay on the session after the dialog closes.
 */
class AudioEqualizerFragment : BaseBindingDialogFragment<EqualizerBinding>(R.layout.audio_equalizer_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AudioEqualizerViewModel by viewModels { viewModelFactory }

    /**
     * These are parallel arrays: index i holds the seek bar and the label of band i, so at most
     * five bands are shown.
     */
    private val bandSeekBars = intArrayOf(R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5)
    private val bandLabels = intArrayOf(R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AudioEqualizerComponent.builder()
            .create(ComponentProvider.appComponent(this), PreferenceStore(context, "SETTING_PREF"), this)
            .inject(this)
    }

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEffects(arguments?.getInt(ARG_AUDIO_SESSION_ID) ?: 0)
        setupSwitch()
        setupBands()
        setupPresets()
        setupKnobs()
        // Runs after the setup calls so that the controls they prepared get the current on/off
        // state.
        applyEnabled(PlaybackFlags.enabled)
    }

    private fun setupSwitch() {
        binding.equalizerSwitch.isChecked = PlaybackFlags.enabled
        binding.equalizerSwitch.setOnCheckedChangeListener { _, checked -> applyEnabled(checked) }
    }

    private fun applyEnabled(enabled: Boolean) {
        PlaybackFlags.enabled = enabled
        equalizer?.enabled = enabled
        bassBoost?.enabled = enabled
        virtualizer?.enabled = enabled
        binding.presetSpinner.isEnabled = enabled
        binding.controllerBass.isEnabled = enabled
        binding.controller3D.isEnabled = enabled
        bandSeekBars.forEach { binding.root.findViewById<View>(it)?.isEnabled = enabled }
    }

    private fun setupBands() {
        val eq = equalizer
        // Without an equalizer the band count is 0, and every bar and label below is hidden.
        val bandCount = eq?.numberOfBands?.toInt() ?: 0
        val range = eq?.bandLevelRange ?: shortArrayOf(-1500, 1500)
        // The stored levels are replaced by the equalizer's current ones when their count differs,
        // for example an empty array against five bands. With no equalizer the count is 0, so the
        // array becomes empty and the lambda never runs.
        if (PlaybackFlags.gain.size != bandCount) {
            PlaybackFlags.gain = IntArray(bandCount) { band -> eq!!.getBandLevel(band.toShort()).toInt() }
        }
        bandSeekBars.forEachIndexed { band, id ->
            val seekBar = binding.root.findViewById<VerticalSeekBar>(id) ?: return@forEachIndexed
            val label = binding.root.findViewById<TextView>(bandLabels[band])
            if (band >= bandCount) {
                seekBar.visibility = View.GONE
                label?.visibility = View.GONE
                return@forEachIndexed
            }
            label?.text = formatFrequency(eq!!.getCenterFreq(band.toShort()))
            // The bar runs from 0 to the level span: with a range of -1500..1500 mB the max is
            // 3000, and level 0 sits at progress 1500.
            seekBar.max = range[1] - range[0]
            seekBar.progress = PlaybackFlags.gain[band] - range[0]
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress set from code, as when a preset is chosen, is skipped here so that
                    // it does not turn the preset into Custom.
                    if (!fromUser) return
                    val level = progress + range[0]
                    PlaybackFlags.gain[band] = level
                    eq!!.setBandLevel(band.toShort(), level.toShort())
                    // A band moved by hand turns the preset into "Custom" (the last entry).
                    PlaybackFlags.preset = binding.presetSpinner.count - 1
                    // The new selection calls onItemSelected, which returns at once because the
                    // position already equals PlaybackFlags.preset.
                    binding.presetSpinner.setSelection(PlaybackFlags.preset)
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
            eq!!.setBandLevel(band.toShort(), PlaybackFlags.gain[band].toShort())
        }
    }

    private fun setupPresets() {
        val eq = equalizer
        val names = mutableListOf<String>()
        val presetCount = eq?.numberOfPresets?.toInt() ?: 0
        // Preset names come from the equalizer in its own order and Custom is appended, so
        // Custom's index equals presetCount; with no equalizer the list holds only Custom.
        for (preset in 0 until presetCount) names.add(eq!!.getPresetName(preset.toShort()))
        names.add(getString(R.string.equalizer_custom))
        binding.presetSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
        // A stored preset outside the list is clamped: with ten presets plus Custom, a stored 12
        // selects 10, which is Custom.
        binding.presetSpinner.setSelection(PlaybackFlags.preset.coerceIn(0, names.size - 1))
        binding.presetSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == PlaybackFlags.preset) return
                PlaybackFlags.preset = position
                // Custom has no equalizer preset, so choosing it leaves the current band levels as
                // they are.
                if (eq != null && position < presetCount) {
                    eq.usePreset(position.toShort())
                    // The preset's levels become the stored gains, and the bars are moved from
                    // code, which their listeners ignore.
                    PlaybackFlags.gain = IntArray(eq.numberOfBands.toInt()) { band -> eq.getBandLevel(band.toShort()).toInt() }
                    val range = eq.bandLevelRange
                    PlaybackFlags.gain.forEachIndexed { band, level ->
                        binding.root.findViewById<VerticalSeekBar>(bandSeekBars.getOrNull(band) ?: return@forEachIndexed)
                            ?.progress = level - range[0]
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupKnobs() {
        binding.controllerBass.label = getString(R.string.equalizer_bass)
        binding.controller3D.label = getString(R.string.equalizer_virtualizer)
        // Strengths are kept as 0..1000 and the knobs move in steps; rounding back gives the step
        // that was turned.
        binding.controllerBass.setProgress((PlaybackFlags.bass * binding.controllerBass.max + 500) / 1000)
        // With max 19, a stored strength of 500 gives (9500 + 500) / 1000 = step 10. A negative
        // strength ends at step 0, because setProgress clamps it.
        binding.controller3D.setProgress((PlaybackFlags.virtualizer * binding.controller3D.max + 500) / 1000)
        // Integer division maps a step back onto 0..1000: step 10 of 19 gives 526, and step 19
        // gives 1000.
        binding.controllerBass.setOnProgressChangedListener { step ->
            PlaybackFlags.bass = (step * 1000 / binding.controllerBass.max).toShort()
            bassBoost?.setStrength(PlaybackFlags.bass)
        }
        binding.controller3D.setOnProgressChangedListener { step ->
            PlaybackFlags.virtualizer = (step * 1000 / binding.controller3D.max).toShort()
            virtualizer?.setStrength(PlaybackFlags.virtualizer)
        }
    }

    /** 60000 mHz gives "60Hz", 14000000 mHz gives "14kHz". */
    private fun formatFrequency(milliHertz: Int): String {
        // Integer division truncates: 3600000 mHz gives 3600 Hz and then "3kHz".
        val hertz = milliHertz / 1000
        return if (hertz >= 1000) "${hertz / 1000}kHz" else "${hertz}Hz"
    }

    override fun onDestroyView() {
        // PlaybackFlags already holds every change made in the dialog, so saving here covers all
        // of them.
        viewModel.saveEqualizerSetting()
        super.onDestroyView()
    }

    /** Builds the dialog for one audio session. */
    class Builder {
        /**
         * Stays 0 when setAudioSessionId is never called.
         */
        private var audioSessionId: Int = 0

        fun setAudioSessionId(audioSessionId: Int): Builder {
            this.audioSessionId = audioSessionId
            return this
        }

        fun build(): AudioEqualizerFragment = AudioEqualizerFragment().apply {
            // The session id travels in the arguments, which the fragment keeps when it is
            // recreated.
            arguments = Bundle().apply { putInt(ARG_AUDIO_SESSION_ID, audioSessionId) }
        }
    }

    companion object {
        private const val ARG_AUDIO_SESSION_ID = "audio_session_id"

        /** The audio session the effects below are attached to. */
        private var effectsSessionId: Int = 0
        /**
         * These are static, so the effects stay attached after the dialog closes; only a later
         * applyEffects for another session releases them.
         */
        private var equalizer: Equalizer? = null
        private var bassBoost: BassBoost? = null
        private var virtualizer: Virtualizer? = null

        /**
         * Attaches the equalizer, bass boost and virtualizer to the player's audio session (once
         * per session; those of an earlier session are released) and sets them from PlaybackFlags.
         */
        @JvmStatic
        fun applyEffects(audioSessionId: Int) {
            // The same session only reapplies the values below. effectsSessionId starts at 0, so a
            // first call with 0 creates no effects at all.
            if (audioSessionId != effectsSessionId) {
                equalizer?.release()
                bassBoost?.release()
                virtualizer?.release()
                equalizer = null
                bassBoost = null
                virtualizer = null
                effectsSessionId = audioSessionId
                try {
                    // Each effect is created with priority 0. If one constructor throws, the ones
                    // after it stay null, while those already made are kept.
                    equalizer = Equalizer(0, audioSessionId)
                    bassBoost = BassBoost(0, audioSessionId)
                    virtualizer = Virtualizer(0, audioSessionId)
                } catch (e: Exception) {
                    // The device has no audio effects for this session; the dialog shows without them.
                    Logger.error(e)
                }
            }
            // take bounds the stored levels by the band count, and a shorter array sets only the
            // bands it has.
            equalizer?.let { eq ->
                PlaybackFlags.gain.take(eq.numberOfBands.toInt())
                    .forEachIndexed { band, level -> eq.setBandLevel(band.toShort(), level.toShort()) }
            }
            // A strength below 0 is the stored default: never set.
            if (PlaybackFlags.bass >= 0) bassBoost?.setStrength(PlaybackFlags.bass)
            if (PlaybackFlags.virtualizer >= 0) virtualizer?.setStrength(PlaybackFlags.virtualizer)
            // The enabled state is set last, after the levels and strengths.
            equalizer?.enabled = PlaybackFlags.enabled
            bassBoost?.enabled = PlaybackFlags.enabled
            virtualizer?.enabled = PlaybackFlags.enabled
        }

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
