/*
 * Editable screen-side copy of player toggles and an auto-hide time, with helpers that test and
 * clear that time.
 */
package player

data class PlayerControlSettingViewData(
    var isSeekPosition: Boolean,
    var isDoubleTap: Boolean,
    var isVolume: Boolean,
    var isBrightness: Boolean,
    var isScreenRotation: Boolean,
    var isPip: Boolean,
    var isEqualizer: Boolean,
    var isLoop: Boolean,
    var isPlaybackSpeed: Boolean,
    var isCapture: Boolean,
    var isCast: Boolean,
    var isBackgroundPlay: Boolean,
    var interfaceAutoHideTime: Int,
) {
    /**
     * A time of 2 or 3 gives true, and 0 or 1 gives false.
     */
    fun isLongAutoHide(): Boolean {
        return interfaceAutoHideTime >= 2
    }

    /**
     * Passing true leaves the current time unchanged. Only false sets it to 0.
     */
    fun updateAutoHide(isEnable: Boolean) {
        if (!isEnable) {
            interfaceAutoHideTime = 0
        }
    }
}
