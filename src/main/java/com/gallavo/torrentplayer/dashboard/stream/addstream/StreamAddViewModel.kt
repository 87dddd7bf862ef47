/*
 * Backs a screen where the user adds a link. Stream and download clicks record the link in
 * LiveData and, when NetworkUtils judges it playable, insert it into the playlist repository on
 * the injected dispatcher. enqueueDownload attaches the shared listener to the default Fetch
 * instance and enqueues the request; that listener's error or queued callback then shows a toast
 * and posts dismissEvent. onCleared detaches the listener from the same process-wide instance.
 * normalizeUrl is a standalone helper whose callers must handle NormalizeUrlException.
 */
package com.gallavo.torrentplayer.dashboard.stream.addstream

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.playlist.PlaylistRepository
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.gallavo.torrentplayer.dashboard.R
import dashboard.bindings.showToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import magnet.MagnetUtils
import org.proninyaroslav.libretorrent.core.exception.NormalizeUrlException
import streamview.StreamViewData
import streamview.toModel
import url.UrlNormalizer
import app.utils.MediaStorageHelper
import app.utils.NetworkUtils

class StreamAddViewModel(
    private val repository: PlaylistRepository,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    val streamLink = MutableLiveData<String>()
    val downloadLink = MutableLiveData<String>()
    val magnetLink = MutableLiveData<String>()
    /**
     * Carries no data: observers react to each posted Unit, whether it comes from the listener or
     * from dismiss().
     */
    val dismissEvent = MutableLiveData<Unit>()

    /**
     * Each of onError and onQueued shows a message and dismisses, so a request normally
     * ends the screen after its first reported state.
     */
    private val fetchListener: FetchListener = object : AbstractFetchListener() {
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            showMessAndDismiss(R.string.download_error)
        }

        override fun onWaitingNetwork(download: Download) {
            super.onWaitingNetwork(download)
            Logger.debug("--->onWaitingNetwork")
        }

        override fun onDeleted(download: Download) {
            super.onDeleted(download)
            Logger.debug("--->onDeleted")
        }

        override fun onAdded(download: Download) {
            super.onAdded(download)
            Logger.debug("--->onAdded")
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            super.onQueued(download, waitingOnNetwork)
            showMessAndDismiss(R.string.movie_download)
        }
    }

    /**
     * The toast is launched on Main through viewModelScope, while dismissEvent is posted at once,
     * so observers may see the dismissal before the toast appears; postValue lets this run from a
     * Fetch callback thread.
     */
    private fun showMessAndDismiss(messResource: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                application.showToast(messResource)
            }
        }
        dismissEvent.postValue(Unit)
    }

    override fun onCleared() {
        // The default Fetch instance is shared beyond this ViewModel, so the listener must be
        // removed here or Fetch keeps calling into a cleared ViewModel.
        getFetch().removeListener(fetchListener)
        super.onCleared()
    }

    fun enqueueDownload(link: String) {
        val name = link.substringAfterLast("/")
        val filePath =
            MediaStorageHelper.resolveOutputPath(name, true, application)

        Logger.debug("--- $filePath")
        getFetch().addListener(fetchListener)
        getFetch().enqueue(Request(link, filePath))
    }

    private fun getFetch(): Fetch {
        return Fetch.getDefaultInstance()
    }

    @Throws(NormalizeUrlException::class)
    fun normalizeUrl(url: String): String {
        var url = url
        // Magnet links get their own normalization; anything else not starting with "magnet" is treated as a URL
        if (MagnetUtils.isMagnetLink(url)) {
            url = MagnetUtils.normalizeMagnet(url)
        } else if (!url.lowercase().startsWith("magnet")
        ) {
            val options = UrlNormalizer.Options().apply {
                encodeNonAscii = false
            }
            url = UrlNormalizer.normalize(url, options)
        }

        return url
    }

    fun dismiss() {
        dismissEvent.postValue(Unit)
    }

    fun onClickDownloading(link: String) {
        // Blank links, including whitespace-only ones, return before any LiveData changes.
        if (link.isBlank()) return
        // Set before the playability check, so a non-playable link still updates downloadLink but
        // is not saved.
        downloadLink.value = link

        val isPlayable = NetworkUtils.isPlayableSource(link)
        if (!isPlayable) return

        viewModelScope.launch {
            withContext(dispatcher) {
                // The entry is stamped with the click time in milliseconds; each click calls
                // insertItem again.
                val data = StreamViewData(link, System.currentTimeMillis(), "")
                val stream = data.toModel()
                repository.insertItem(stream)
            }
        }

    }

    /**
     * Same flow as onClickDownloading, except that it updates streamLink instead of downloadLink.
     */
    fun onClickStream(link: String) {
        if (link.isBlank()) return
        streamLink.value = link


        val isPlayable = NetworkUtils.isPlayableSource(link)
        if (!isPlayable) return

        viewModelScope.launch {
            withContext(dispatcher) {
                val data = StreamViewData(link, System.currentTimeMillis(), "")
                val stream = data.toModel()
                repository.insertItem(stream)
            }
        }
    }
}
