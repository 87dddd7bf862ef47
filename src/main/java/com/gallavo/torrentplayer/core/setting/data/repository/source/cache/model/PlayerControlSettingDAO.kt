/*
 * Holds the cached form of the player control settings: twelve boolean toggles plus an auto-hide
 * time, a default factory, and two extension mappers to and from the domain PlayerControlSetting.
 * mapToCached copies the fields by name, while mapToDomain passes them by position.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model

import app.torrent.PlayerControlSetting

data class PlayerControlSettingDAO(
    val isSeekPosition: Boolean,
    val isDoubleTap: Boolean,
    val isVolume: Boolean,
    val isBrightness: Boolean,
    val isScreenRotation: Boolean,
    val isPip: Boolean,
    val isEqualizer: Boolean,
    val isLoop: Boolean,
    val isPlaybackSpeed: Boolean,
    val isCapture: Boolean,
    val isCast: Boolean,
    var isBackgroundPlay: Boolean,
    val interfaceAutoHideTime: Int
) {
    companion object {
        /**
         * The default turns on all twelve toggles and sets interfaceAutoHideTime to 4.
         */
        fun getDefaultSetting(): PlayerControlSettingDAO = PlayerControlSettingDAO(
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            4
        )
    }
}

/**
 * Named arguments keep this mapping correct even if the order of the DAO's fields changes.
 */
fun PlayerControlSetting.mapToCached(): PlayerControlSettingDAO = PlayerControlSettingDAO(
    isSeekPosition = isSeekPosition,
    isDoubleTap = isDoubleTap,
    isVolume = isVolume,
    isBrightness = isBrightness,
    isScreenRotation = isScreenRotation,
    isPip = isPip,
    isEqualizer = isEqualizer,
    isLoop = isLoop,
    isPlaybackSpeed = isPlaybackSpeed,
    isCapture = isCapture,
    isCast = isCast,
    isBackgroundPlay = isBackgroundPlay,
    interfaceAutoHideTime = interfaceAutoHideTime
)

/**
 * Arguments are positional, so the order of PlayerControlSetting's parameters must match this one.
 * If two same-typed booleans are swapped, the code still compiles and the flags silently trade
 * values.
 */
fun PlayerControlSettingDAO.mapToDomain(): PlayerControlSetting = PlayerControlSetting(
    isSeekPosition,
    isDoubleTap,
    isVolume,
    isBrightness,
    isScreenRotation,
    isPip,
    isEqualizer,
    isLoop,
    isPlaybackSpeed,
    isCapture,
    isCast,
    isBackgroundPlay,
    interfaceAutoHideTime
)
