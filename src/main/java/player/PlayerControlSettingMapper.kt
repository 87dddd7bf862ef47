/*
 * Converts player control settings between the screen-side data class and the model type by
 * copying thirteen properties by name, with no defaults, checks or clamping. Since both directions
 * copy the same properties, a round trip keeps those values.
 */
package player

import app.torrent.PlayerControlSetting

/**
 * Copies values at call time, so later edits to the mutable view data do not reach the returned
 * model.
 */
fun toModel(viewData: PlayerControlSettingViewData): PlayerControlSetting {
    return PlayerControlSetting(
        isSeekPosition = viewData.isSeekPosition,
        isDoubleTap = viewData.isDoubleTap,
        isVolume = viewData.isVolume,
        isBrightness = viewData.isBrightness,
        isScreenRotation = viewData.isScreenRotation,
        isPip = viewData.isPip,
        isEqualizer = viewData.isEqualizer,
        isLoop = viewData.isLoop,
        isPlaybackSpeed = viewData.isPlaybackSpeed,
        isCapture = viewData.isCapture,
        isCast = viewData.isCast,
        isBackgroundPlay = viewData.isBackgroundPlay,
        interfaceAutoHideTime = viewData.interfaceAutoHideTime,
    )
}

/**
 * interfaceAutoHideTime is copied unchanged, so whatever number the model holds becomes the
 * screen-side value.
 */
fun toViewData(model: PlayerControlSetting): PlayerControlSettingViewData {
    return PlayerControlSettingViewData(
        isSeekPosition = model.isSeekPosition,
        isDoubleTap = model.isDoubleTap,
        isVolume = model.isVolume,
        isBrightness = model.isBrightness,
        isScreenRotation = model.isScreenRotation,
        isPip = model.isPip,
        isEqualizer = model.isEqualizer,
        isLoop = model.isLoop,
        isPlaybackSpeed = model.isPlaybackSpeed,
        isCapture = model.isCapture,
        isCast = model.isCast,
        isBackgroundPlay = model.isBackgroundPlay,
        interfaceAutoHideTime = model.interfaceAutoHideTime,
    )
}
