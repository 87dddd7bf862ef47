/*
 * Closed set of layout events; Empty is a singleton, and each other state carries one value.
 */
package app.layout

import com.gallavo.torrentplayer.dashboard.common.DisplayType

sealed class DisplayState {
    data class SwitchLayout(val type: DisplayType) : DisplayState()
    data class ResponseDuration(val position: Int) : DisplayState()
    data class UpdateTopBar(val size: Int? = null) : DisplayState()
    object Empty : DisplayState()
}
