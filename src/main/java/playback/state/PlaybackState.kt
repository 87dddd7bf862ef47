/*
 * Limits playback state to the two singletons Pending and Ready, so when checks can be exhaustive.
 */
package playback.state

sealed class PlaybackState {
    object Pending : PlaybackState()
    object Ready : PlaybackState()
}
