/*
 * Wraps a fetch2 Download as a row whose id is fixed at construction, while updateValue swaps in
 * newer Download snapshots. Its getters format sizes and the file name from the current snapshot.
 * getDurationText reads the duration from the file, retrying until it gets a real value or hits a
 * cap. Either outcome sets the flag that refreshItem checks before choosing a full rebind.
 */
package app.dashboard.home

import app.utils.MediaStorageHelper
import app.utils.NetworkUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.download.adapter.DownloadItemType
import logging.Logger

class DownloadNormalViewData(download: Download) : DownloadItem<Download> {


    private var download: Download = download
    private var animating: Boolean = false
    private val downloadItemType: DownloadItemType = DownloadItemType.NORMAL
    /**
     * Read once here, but isDurationResolved still starts false, so the first getDurationText call
     * decides whether this value counts.
     */
    private var durationText: String = MediaStorageHelper.getDurationText(download.file)
    private var isDurationResolved: Boolean = false
    private var durationRetries = 0
    private val id: Int = download.id

    fun getStatus2(): Status {
        return this.getValue().status
    }

    /**
     * Takes the last path segment after its final '/', so "a/b.mp4" gives "b.mp4". A segment
     * ending in '/' gives blank and falls back to the whole segment, and a null segment falls back
     * to "Movie.mp4".
     */
    fun getFileName(): String {
        var fileName = getValue().fileUri.lastPathSegment?.substringAfterLast('/', "")
        if (fileName.isNullOrBlank()) {
            fileName = getValue().fileUri.lastPathSegment?:"Movie.mp4"
        }
        return fileName
    }

    fun getDownloadedText(): String {
        return NetworkUtils.formatBytes(getValue().downloaded) ?: ""
    }

    /**
     * An empty or "00:00" text rereads the file and counts a try. The 20th try marks the duration
     * resolved whatever was read, so the adapter stops rebinding and the last value, possibly
     * "00:00", stays.
     */
    fun getDurationText(): String {
        if (durationText.isNotEmpty() && durationText != "00:00"){
            setDurationResolved(true)
        }
        else if (!isDurationResolved) {
            durationRetries++
            durationText = MediaStorageHelper.getDurationText(getValue().file)
            if (durationRetries == 20) setDurationResolved(true)
            Logger.log("--->load duration $durationRetries")
        }
        return durationText
    }

    fun getTotalText(): String {
        return NetworkUtils.formatBytes(getValue().total) ?: ""
    }

    fun setDurationResolved(durationResolved: Boolean) {
        isDurationResolved = durationResolved
    }

    override fun updateValue(value: Any?) {
        if (value is Download) this.setDownload(value)
    }

    /**
     * Same statuses updateDownload removes on; the adapter drops a row once this is true.
     */
    override fun isFinished(): Boolean {
        return when(getValue().status){
            Status.COMPLETED, Status.CANCELLED, Status.FAILED, Status.DELETED, Status.REMOVED-> true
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

    fun setDownload(download: Download) {
        this.download = download
    }

    override fun getId(): Int {
        return this.id
    }

    override fun getProgress(): Int {
        return getValue().progress
    }

    override fun getLayoutRes(): Int {
        return R.layout.download_item
    }


    override fun isAnimating(): Boolean {
        return animating
    }

    override fun getUrl(): String {
        return getValue().file
    }

    override fun getValue(): Download {
        return download
    }

    /**
     * Equality and hash follow the wrapped Download only, ignoring id, animating and duration
     * state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadNormalViewData) {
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
        return "DownloadNormalViewData(value=${getValue()})"
    }


}
