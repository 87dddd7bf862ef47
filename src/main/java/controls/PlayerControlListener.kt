/*
 * Callbacks from the player controls to the screen that hosts them, mostly about moving through
 * the playlist.
 */
package controls

/**
 * Playlist and screen actions the player controls ask of the player screen.
 */
interface PlayerControlListener {
    /** Play the next item of the playlist. */
    fun next()

    /** Play the previous item of the playlist. */
    fun previous()

    /** Load the current item again. */
    fun refresh()

    fun hideControls()
}
