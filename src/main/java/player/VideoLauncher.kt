/*
 * Starts playback of a list of videos from a fragment.
 */
package player

import androidx.fragment.app.Fragment
import app.navigation.AppIntents

/**
 * Opens the player from a dashboard screen, through the player's deep link.
 */
object VideoLauncher {

    /** Plays the videos at paths, starting at index; mode "local" plays files on the device. */
    fun playLocalVideos(fragment: Fragment, paths: List<String>, index: Int, mode: String = "local") {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        AppIntents.openPlayer(fragment.requireActivity(), paths, index, mode)
    }
}
