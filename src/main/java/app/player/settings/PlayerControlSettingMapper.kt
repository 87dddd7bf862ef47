/*
 * Maps a PlayerControlSetting into PlayerControlSettingViewData by position, so the argument order
 * must follow the data class's constructor order.
 */
package app.player.settings

import app.torrent.PlayerControlSetting

fun fromSource(source: PlayerControlSetting) = PlayerControlSettingViewData(
    source.isSeekPosition,
    source.isDoubleTap,
    source.isVolume,
    source.isBrightness,
    source.isScreenRotation,
    source.isPip,
    source.isEqualizer,
    source.isLoop,
    source.isPlaybackSpeed,
    source.isCapture,
    source.isCast,
    source.isBackgroundPlay,
    source.interfaceAutoHideTime
)
