/*
 * Holds one torrent's listing details as immutable values.
 */
package app.torrent

data class TorrentInfo(
    val title:String,
    val time:String,
    val seeds:Int,
    val peers:Int,
    val size:String,
    val desc:String,
    val provider:String,
)
