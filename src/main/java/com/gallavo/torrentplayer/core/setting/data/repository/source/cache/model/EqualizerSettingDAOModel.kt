/*
 * Cached equalizer settings; because this is a data class, its equals compares seekbarpos by array
 * reference.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

data class EqualizerSettingDAOModel(
    val isEqualizerEnabled: Boolean,
    val presetPos: Int,
    val reverbPreset: Short,
    val bassStrength: Short,
    val seekbarpos: IntArray
) {
    companion object {
        /**
         * Each access builds a new instance, so callers get separate five-zero arrays.
         */
        val defaultSetting: EqualizerSettingDAOModel
            get() = EqualizerSettingDAOModel(
                isEqualizerEnabled = false,
                presetPos = 0,
                reverbPreset = -1,
                bassStrength = -1,
                seekbarpos = IntArray(5)
            )
    }
}
