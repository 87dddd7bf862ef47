package app.navigation

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Shortcut helpers for common navigation flows.
 */
fun Activity.openDashboard(destination: String? = null) {
    AppIntents.openDashboard(this, destination)
}

/**
 * With all defaults this opens the player in local mode with an empty content list at position 0.
 */
fun Activity.openPlayer(
    filePathList: List<String> = emptyList(),
    defaultPosition: Int = 0,
    mode: String? = "local"
) {
    AppIntents.openPlayer(this, filePathList, defaultPosition, mode)
}

/**
 * Convenience wrapper to launch the player from a Fragment.
 */
fun Fragment.openPlayer(
    filePathList: List<String>,
    defaultPosition: Int = 0,
    mode: String? = "local"
) {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    requireActivity().openPlayer(filePathList, defaultPosition, mode)
}
