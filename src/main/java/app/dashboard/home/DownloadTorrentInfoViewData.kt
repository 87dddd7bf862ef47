/*
 * Wraps a libretorrent TorrentInfo as a row for the torrent-info layout, with updateValue swapping
 * in newer snapshots under a fixed id. Sizes, speeds, seeds and message are formatted from the
 * current snapshot, and a null message or url is shown as empty text. The row has no duration of
 * its own and reports it as already resolved.
 */
package app.dashboard.home

import app.utils.NetworkUtils
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.download.adapter.DownloadItemType
import torrent.TorrentInfo
import org.proninyaroslav.libretorrent.core.model.data.TorrentStateCode

/**
 * The id comes from the infoHash hash code, so it stays the same when setTorrentInfo swaps in a
 * newer TorrentInfo.
 */
class DownloadTorrentInfoViewData(torrentInfo: TorrentInfo) : DownloadItem<TorrentInfo> {


    private var torrentInfo: TorrentInfo = torrentInfo
    private val id = torrentInfo.infoHash.hashCode()
    private val downloadItemType = DownloadItemType.TORRENT
    private var animating = false
    private var durationText = ""
    /**
     * Because this starts true, refreshItem never does a full rebind for these rows and goes
     * straight to thumbnail and progress updates.
     */
    private var isDurationResolved = true

    fun getDownloadedText(): String {
        return NetworkUtils.formatBytes(getValue().downloaded) ?: ""
    }

    fun getDurationText(): String {
        return durationText
    }

    fun setTorrentInfo(torrentInfo:   TorrentInfo) {
        this.torrentInfo = torrentInfo
    }

    override fun updateValue(value: Any?) {
        if (value is   TorrentInfo) setTorrentInfo(value)
    }

    /**
     * SEEDING counts as finished too. A torrent that completes and starts seeding is removed by
     * updateInPlace, and one first seen while seeding is never added by upsertItem.
     */
    override fun isFinished(): Boolean {
        return when(getValue().state){
          TorrentStateCode.FINISHED, TorrentStateCode.SEEDING-> true
            else-> false
        }
    }

    override fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    override fun getProgressText(): String {
        return getDownloadedText() + "/" + getTotalText()
    }

    override fun getIsDurationResolved(): Boolean {
        return this.isDurationResolved
    }

    fun getName(): String {
        return getValue().name
    }

    fun getMessage(): String {
        return getValue().message?:""
    }

    override fun getProgress(): Int {
        return getValue().progress
    }


    fun getTotalText(): String{
        return NetworkUtils.formatBytes(getValue().totalBytes) ?: ""
    }

    override fun getId(): Int {
        return this.id
    }



    /**
     * A null url gives "", which loadThumbnail passes on as the image model.
     */
    override fun getUrl(): String {
        return getValue().url?:""
    }

    /**
     * While paused, speeds show as "0" and the seed count as 0, whatever the last values in the
     * TorrentInfo were.
     */
    fun isPaused() = getValue().state == TorrentStateCode.PAUSED

    override fun getValue():   TorrentInfo {
        return torrentInfo
    }

    override fun getLayoutRes(): Int {
        return R.layout.download_torrent_info_item
    }

    fun getDownloadSpeedText(): String {
        return if (isPaused()) "0" else NetworkUtils
                .formatSpeed(getValue().downloadSpeed.toInt()) ?: ""
    }

    fun getUploadSpeedText(): String {
        return if (isPaused()) "0" else NetworkUtils
            .formatSpeed(getValue().uploadSpeed.toInt()) ?: ""
    }

    /**
     * The adapter shows this as the row's peer count, so 4 gives "4 peer".
     */
    fun getSeedCount(): Int {
        return if (isPaused()) 0 else getValue().seeds
    }

    override fun isAnimating(): Boolean {
        return animating
    }

    /**
     * Equality and hash use the wrapped TorrentInfo's own equals and hashCode, ignoring the id and
     * animating state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadTorrentInfoViewData) {
            return false
        }
        val otherItem = other
        if (getValue() != otherItem.getValue()) return false
        return true
    }

    override fun hashCode(): Int {
        return getValue().hashCode()
    }

    override fun toString(): String {
        return "DownloadTorrentInfoViewData(value=${getValue()})"
    }


}
