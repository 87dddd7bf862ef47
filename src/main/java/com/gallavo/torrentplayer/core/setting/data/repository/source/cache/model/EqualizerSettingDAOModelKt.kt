/*
 * Copies the five equalizer fields one by one between EqualizerSetting and
 * EqualizerSettingDAOModel in both directions; unlike the other mappers here, the domain-to-cache
 * one needs a non-null receiver.
 */
@file:JvmName("EqualizerSettingDAOModelKt")

package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.EqualizerSetting

/** Domain -> Cached */
fun EqualizerSetting.mapToCached(): EqualizerSettingDAOModel {
    return EqualizerSettingDAOModel(
        isEqualizerEnabled = isEqualizerEnabled,
        presetPos = presetPos,
        reverbPreset = reverbPreset,
        bassStrength = bassStrength,
        seekbarpos = seekbarpos
    )
}

/** Cached -> Domain */
fun EqualizerSettingDAOModel.mapToDomain(): EqualizerSetting {
    // Values pass through unchecked, so the -1 defaults survive a round trip.
    return EqualizerSetting(
        isEqualizerEnabled = isEqualizerEnabled,
        presetPos = presetPos,
        reverbPreset = reverbPreset,
        bassStrength = bassStrength,
        seekbarpos = seekbarpos
    )
}
