/*
 * Callbacks the title bar menu calls, one per entry; implementations carry out each action.
 */
package controls

/**
 * The player's menu actions (the popup menu in the title bar); the player screen carries them out.
 */
interface MenuListener {
    fun showSubtitleSearch()
    fun onClickMenuSubtitleBrowse()
    fun showAudioTrack()
    fun showDownloadChooser()
    fun showQualityChooser()
    fun showEqualizer()
    fun showAddSubtitle()

    /** Shows the subtitle delay buttons; the controller does this itself, so hosts may ignore it. */
    fun showSubtitleDelay() {}
}
