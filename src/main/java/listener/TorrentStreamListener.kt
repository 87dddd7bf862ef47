/*
 * Adapts the library's listener: its two callbacks get default bodies that forward, converted, to
 * this interface's own methods, so implementers override only those.
 */
package listener

import com.github.se_bastiaan.torrentstream.StreamStatus
import com.github.se_bastiaan.torrentstream.Torrent
import com.github.se_bastiaan.torrentstreamserver.TorrentServerListener
import stream.TorrentProgress

/**
 * A stream server listener that gets the progress as a TorrentProgress and the local stream url
 * through onStreamUrlReady.
 */
interface TorrentStreamListener : TorrentServerListener {

    fun onStreamProgress(torrent: Torrent?, status: TorrentProgress?)

    /** The url where the local server streams the chosen file, or null when it cannot. */
    fun onStreamUrlReady(url: String?)

    override fun onStreamProgress(torrent: Torrent?, status: StreamStatus?) {
        // A null status stays null; otherwise TorrentProgress.from converts it.
        onStreamProgress(torrent, status?.let { TorrentProgress.from(it) })
    }

    override fun onServerReady(url: String?) {
        onStreamUrlReady(url)
    }
}
