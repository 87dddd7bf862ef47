package app.torrent

/**
 * Which player controls are shown, plus the auto-hide delay of the player interface (seconds).
 */
data class PlayerControlSetting(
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
    val isBackgroundPlay: Boolean,
    val interfaceAutoHideTime: Int
)
