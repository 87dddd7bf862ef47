/*
 * Wraps a torrentstream Torrent as a row, reading progress, sizes, rates and peers live from its
 * libtorrent handle status on each call. The Torrent must be set through setTorrent or updateValue
 * before any getter, since the field is lateinit and reading it first throws
 * UninitializedPropertyAccessException. Duration is read from the video file with the same retry
 * cap as normal downloads.
 */
package app.dashboard.home

import app.utils.MediaStorageHelper
import app.utils.NetworkUtils
import com.github.se_bastiaan.torrentstream.Torrent
import com.gallavo.torrentplayer.dashboard.R
import logging.Logger

class DownloadTorrentViewData : DownloadItem<Torrent> {

    private lateinit var torrent: Torrent
    /**
     * Every instance has id 0, so the adapter's id matching treats any two of these rows as the
     * same row.
     */
    private val id: Int = 0
    private var durationText: String = ""
    private var animating = false
    private var isDurationResolved = false
    private var durationRetries = 0
    private var paused = false

    override fun updateValue(value: Any?) {
        if (value is Torrent) setTorrent(value)
    }

    /**
     * Takes the finished flag from the handle's current status, so it can change between calls
     * without updateValue.
     */
    override fun isFinished(): Boolean {
        return getValue().torrentHandle.status().isFinished()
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

    fun getName2(): String? {
        return getValue().videoFile.name
    }

    /**
     * Status progress is a fraction, scaled and truncated, so 0.456 gives 45.
     */
    override fun getProgress(): Int {
        val des = getValue().torrentHandle.status().progress()
        return (100 * getValue().torrentHandle.status().progress()).toInt()
    }

    override fun getUrl(): String {
        return getValue().videoFile.path
    }

    override fun getId(): Int {
        return this.id
    }

    fun getDownloadedText(): String {
        return NetworkUtils.formatBytes(getValue().torrentHandle.status().totalDone()) ?: ""
    }

    /**
     * Same retry rule as DownloadNormalViewData, reading videoFile.path: the 20th failed read
     * marks the duration resolved and keeps the last text.
     */
    fun getDurationText(): String {
        if (durationText.isNotEmpty() && durationText != "00:00"){
            setDurationResolved(true)
        }
        else if (!isDurationResolved) {
            Logger.log("--->load duration $durationRetries")
            durationRetries++
            durationText = MediaStorageHelper.getDurationText(getValue().videoFile.path)
            if (durationRetries == 20) setDurationResolved(true)
        }

        return durationText
    }

    fun getTotalText(): String {
        return NetworkUtils.formatBytes(getValue().torrentHandle.status().totalWanted()) ?: ""
    }

    fun setDurationResolved(durationResolved: Boolean) {
        this.isDurationResolved = durationResolved
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun setTorrent(torrent: Torrent) {
        this.torrent = torrent
    }

    override fun getValue(): Torrent {
        return torrent
    }

    override fun getLayoutRes(): Int {
        return R.layout.download_torrent_item
    }

    /**
     * The rate comes from the handle status; the result is "" when NetworkUtils gives null.
     */
    fun getDownloadSpeedText(): String {
        return if (isPaused()) "0" else NetworkUtils
            .formatSpeed(getValue().torrentHandle.status().downloadRate()) ?: ""
    }

    fun getPeerCount(): Int {
        return if (isPaused()) 0 else getValue().torrentHandle.status().numPeers()
    }

    fun getUploadSpeedText(): String {
        return if (isPaused()) "0" else NetworkUtils
                .formatSpeed(getValue().torrentHandle.status().uploadRate()) ?: ""
    }

    override fun isAnimating(): Boolean {
        return animating
    }

    /**
     * Equality and hash follow the wrapped Torrent only, ignoring id and view state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadTorrentViewData) {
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
        return "DownloadTorrentViewData(value=${getValue()})"
    }


}
