/*
 * Turns a stored EqualizerSetting into the EqualizerSettings the player reads, copying five fields
 * one to one with no checks or defaults.
 */
package equalizer

import app.torrent.EqualizerSetting

/**
 * Reads the stored equalizer setting back in the order AudioEqualizerViewModel writes it
 * (enabled, preset, bass, virtualizer, band levels).
 */
object EqualizerMapper {
    fun toEqualizerSettings(setting: EqualizerSetting): EqualizerSettings = EqualizerSettings(
        enabled = setting.isEqualizerEnabled,
        preset = setting.presetPos,
        bass = setting.reverbPreset,
        virtualizer = setting.bassStrength,
        gain = setting.seekbarpos
    )
}
