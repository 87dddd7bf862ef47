package app.torrent

/**
 * The equalizer state: on/off, the chosen preset, reverb preset, bass strength and the band
 * positions.
 */
data class EqualizerSetting(
    val isEqualizerEnabled: Boolean,
    val presetPos: Int,
    val reverbPreset: Short,
    val bassStrength: Short,
    val seekbarpos: IntArray
)
