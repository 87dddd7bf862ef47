package torrentinfo

/**
 * What the add-torrent info page shows about the torrent being added; the page's binding reads each
 * field directly.
 *
 * @property title the torrent's name; its row is hidden while empty
 * @property size the torrent's total size in bytes; its row is hidden while 0 (a magnet link's size is
 * only known once its metadata arrives)
 * @property count the number of files in the torrent
 * @property uid the bytes of the files chosen for download; the files row is hidden while no file is
 * chosen or the torrent lists none
 * @property progress the torrent's info hash
 * @property error why the torrent can't be added; the error row is hidden while empty
 */
data class TorrentMetadata(
    @JvmField val title: String?,
    @JvmField val size: Long,
    @JvmField val count: Int,
    @JvmField val uid: Long,
    @JvmField val progress: String?,
    @JvmField val error: String?
)
