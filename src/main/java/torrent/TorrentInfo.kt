package torrent

import org.proninyaroslav.libretorrent.core.model.data.TorrentStateCode

/**
 * One torrent of the engine's list as the app shows and uses it (TorrentEngine.getTorrentInfo,
 * DownloadRepository.downloadingTorrents).
 */
data class TorrentInfo(
    val infoHash: String,
    val name: String,
    val state: TorrentStateCode,
    /** Percent of the wanted bytes that are on disk and verified, 0 to 100. */
    val progress: Int,
    val downloaded: Long,
    val totalBytes: Long,
    /** Bytes per second. */
    val downloadSpeed: Long,
    val uploadSpeed: Long,
    val seeds: Int,
    /** The torrent's magnet link; the Download tab streams the torrent from it. */
    val message: String?,
    /** The torrent's largest file (its video), used for the thumbnail; null before the metadata. */
    val url: String?,
    /** The torrent's content on disk: its only file, or the folder that holds its files. */
    val path: String,
    /** Absolute paths of the torrent's files; empty until its metadata is known. */
    val files: List<String>,
)
