/*
 * Snapshot of the player control toggles plus the interface auto-hide time; only isBackgroundPlay
 * can change after creation.
 */
package app.player.settings

data class PlayerControlSettingViewData(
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
)
