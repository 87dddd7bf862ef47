/*
 * Holds the LiveData the torrent info dialog observes. progress and peers are set from outside,
 * and updateStats() turns raw speeds into text. onActionClick() posts to finishEvent for the
 * dialog to close.
 */
package app.torrentinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.utils.NetworkUtils

/**
 * Figures of the torrent being streamed, shown in the torrent info dialog: downloaded percent,
 * peers, transfer speeds, and the close action.
 */
class TorrentInfoViewModel : ViewModel() {
    val progress = MutableLiveData(0f)
    val peers = MutableLiveData(0)
    private val uploadData = MutableLiveData("")
    private val nameData = MutableLiveData("")
    /**
     * LiveData replays its last value, so an observer attached after a click also receives it.
     */
    val finishEvent = MutableLiveData<Unit>()

    /** Upload speed text. */
    val upload: LiveData<String> get() = uploadData

    /** Download speed text. */
    val name: LiveData<String> get() = nameData

    /** Speeds in bytes per second. */
    fun updateStats(downloadSpeed: Int, uploadSpeed: Int) {
        // Setting LiveData.value requires the main thread, so callers must invoke this from it.
        nameData.value = NetworkUtils.formatSpeed(downloadSpeed)
        uploadData.value = NetworkUtils.formatSpeed(uploadSpeed)
    }

    /** The dialog's close button. */
    fun onActionClick() {
        finishEvent.value = Unit
    }
}
