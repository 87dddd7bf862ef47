/*
 * Describes one file of a torrent as TorrentEngine.getFiles lists it; compareTo orders by path
 * alone, so two files with the same path compare equal whatever their index or length.
 */
package torrent

/**
 * A file of a torrent: its index in the torrent, its path inside the torrent (folder names joined
 * by '/', starting with the torrent's folder for a multi-file torrent) and its length in bytes.
 * Files sort by path, so files of one folder come next to each other.
 */
data class TorrentFile(
    val index: Int,
    val path: String,
    val length: Long
) : Comparable<TorrentFile> {
    override fun compareTo(other: TorrentFile): Int = path.compareTo(other.path)
}
