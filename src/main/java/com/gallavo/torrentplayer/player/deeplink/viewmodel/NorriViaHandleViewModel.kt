/*
 * Downloads a movie from a deep-linked URL with the Fetch library, plus an optional subtitle file,
 * and reports the outcome to a bottom-sheet screen through LiveData. setup must run first, since
 * it sets the lateinit source URL. checkRestriction then either posts a restriction message or
 * emits the queued state, and startDownload asks the server for the file name and enqueues both
 * requests. One Fetch listener, added in startDownload and removed in onCleared, reacts only to
 * the file at moviePath: queuing it records the media and confirms the torrent link, while
 * completion or error shows a toast. Each of these listener outcomes dismisses the sheet and
 * clears the loading flag.
 */
package com.gallavo.torrentplayer.player.deeplink.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.getServerResponse
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.DownloadBlock
import com.gallavo.torrentplayer.player.R
import dashboard.bindings.logError
import dashboard.bindings.showToast
import app.utils.MediaStorageHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.data.subtitle.SubtitleRepository
import app.torrent.usecase.SettingsRepository
import movierepository.MovieRepository
import state.InfoState

class NorriViaHandleViewModel(
    private val restrictionChecker: SettingsRepository,
    private val torrentRepository: MovieRepository,
    private val mediaDatabaseRepository: SubtitleRepository,
    private val appContext: Application,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val infoLiveData = MutableLiveData<InfoState?>()
    private val loadingLiveData = MutableLiveData(false)
    private val dismissLiveData = MutableLiveData<Unit>()
    private val messageLiveData = MutableLiveData<String>()

    /**
     * Read in startDownload, so setup must be called before it or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceUrl: String
    private var torrentLink: String? = null
    private var downloadUrl: String? = null
    private var fileSuffix: String? = null
    /**
     * moviePath is the key every listener callback compares download.file against; downloadPath is
     * set only when a subtitle URL was given.
     */
    private var moviePath: String? = null
    private var downloadPath: String? = null

    override fun onCleared() {
        fetchInstance.removeListener(downloadListener)
        super.onCleared()
    }

    val info: LiveData<InfoState?> get() = infoLiveData
    val message: LiveData<String> get() = messageLiveData
    val dismissBottomSheet: LiveData<Unit> get() = dismissLiveData
    val isLoading: LiveData<Boolean> get() = loadingLiveData

    /**
     * Each read returns Fetch's default instance, so the listener added in startDownload and the
     * one removed in onCleared refer to the same instance.
     */
    val fetchInstance: Fetch
        get() = Fetch.getDefaultInstance()

    private val downloadListener: FetchListener = object : AbstractFetchListener() {
        override fun onCompleted(download: Download) {
            super.onCompleted(download)
            // A movie completion reaching this listener means the file was already present or
            // finished quickly, so it is reported as an existing download.
            if (download.file == moviePath) {
                showMessAndDismiss(R.string.movie_download_exist)
            }
            Logger.d("--->download onCompleted")
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            if (download.file == moviePath) {
                showMessAndDismiss(R.string.download_error)
            }
            Logger.d("--->download onError")
        }

        override fun onWaitingNetwork(download: Download) {
            super.onWaitingNetwork(download)
            Logger.d("--->download onWaitingNetwork")
        }

        override fun onDeleted(download: Download) {
            super.onDeleted(download)
            Logger.d("--->download onDeleted")
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            super.onDownloadBlockUpdated(download, downloadBlock, totalBlocks)
            Logger.d("--->download onDownloadBlockUpdated")
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            super.onQueued(download, waitingOnNetwork)
            // For the movie, being queued is taken as success: the media record, the torrent
            // confirmation and the download toast all happen here, before the file has finished.
            onDownloadMatched(download)
            Logger.d("--->download onQueued")
        }
    }

    fun setup(
        sourceUrl: String,
        torrentLink: String?,
        downloadUrl: String?,
        fileSuffix: String
    ) {
        this.sourceUrl = sourceUrl
        this.torrentLink = torrentLink
        this.downloadUrl = downloadUrl
        this.fileSuffix = fileSuffix
        // Loading stays true until showMessAndDismiss clears it.
        loadingLiveData.value = true
    }

    private fun showMessAndDismiss(messResource: Int) {
        try {
            // The toast is posted from a coroutine on Main, but the two LiveData writes below use
            // setValue, which Android requires on the main thread; any exception they throw is
            // caught and logged.
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    appContext.showToast(messResource)
                }
            }
            dismissLiveData.value = Unit
            loadingLiveData.value = false
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun confirmDownload() {
        // Without a torrent link there is nothing to confirm.
        if (torrentLink == null) return
        // GlobalScope is not cancelled by onCleared, so the confirmation can outlive the screen,
        // which is dismissed right after this call in onDownloadMatched.
        GlobalScope.launch {
            withContext(ioDispatcher) {
                torrentRepository.confirmDownloaded(torrentLink!!)
            }
        }
    }

    fun addMovieMediaToDatabase() {
        // Both paths must be known, and downloadPath is only set when downloadUrl is non-null, so
        // without a subtitle URL no media record is added.
        if (moviePath != null && downloadPath != null) {
            Logger.d("--- down $moviePath \n $downloadPath")
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    mediaDatabaseRepository.fetchSubtitles(
                        moviePath,
                        downloadPath
                    )
                }
            }
        }
    }

    fun checkRestriction() {
        viewModelScope.launch {
            val deviceOutSideAppRestrictions = withContext(ioDispatcher) {
                restrictionChecker.checkUpdate()
            }

            // first is the restriction flag and second the text to show; when restricted, Queued
            // is never emitted.
            if (deviceOutSideAppRestrictions.first) {
                messageLiveData.value = deviceOutSideAppRestrictions.second
            } else {
                infoLiveData.value = InfoState.Queued
            }
        }
    }

    private fun onDownloadMatched(download: Download) {
        if (download.file == moviePath) {
            addMovieMediaToDatabase()
            confirmDownload()
            showMessAndDismiss(R.string.movie_download)
        }
    }

    fun startDownload() {
        // The queued state is used up here, so a recreated screen, handed the last state again,
        // does not start the download a second time.
        infoLiveData.value = null
        // Registered before enqueuing so the movie's queued, completed and error events reach it.
        fetchInstance.addListener(downloadListener)
        // The first callback gets the server response and names the file from its headers. The
        // second runs when the request fails and uses a timestamped default with a different
        // prefix from parseFileName's fallback.
        fetchInstance.getServerResponse(
            url = sourceUrl,
            headers = null,
            func = Func { response ->
                val fileName = parseFileName(response.responseHeaders)
                enqueueMovieDownload(
                    fileName,
                    sourceUrl
                )
            },
            func2 = Func {
                val fileName = "Torrent Player Movie ${System.currentTimeMillis()}.mp4"
                enqueueMovieDownload(
                    fileName,
                    sourceUrl
                )
            }
        )
    }

    // Takes the file name from the Content-Disposition header, or builds one when it is missing.
    fun parseFileName(headers: Map<String, List<String>>): String {
        // Only the quoted filename="..." form is read; any directory part is cut off after the
        // last slash or backslash, and blank, "." or ".." names fall back to a timestamped
        // default. Header names are matched ignoring case, as HTTP has them.
        return headers.entries.firstOrNull { it.key.equals("Content-Disposition", ignoreCase = true) }?.value
            ?.getOrNull(0)
            ?.split("filename=\"")
            ?.getOrNull(1)
            ?.split("\"")
            ?.getOrNull(0)
            ?.substringAfterLast('/')
            ?.substringAfterLast('\\')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
            ?: "Movie ${System.currentTimeMillis()}.mp4"
    }

    fun enqueueDownloadRequest(fileName: String?) {
        // Without a subtitle URL nothing is enqueued, and downloadPath keeps its previous value,
        // null at first.
        val downloadUrl = downloadUrl ?: return
        // Example: fileName "My Film.mkv" and fileSuffix "en" give "My Film-en". A name with no
        // dot is kept whole, and a null name gives "null-en".
        val fileNameWithExtensionSubtitle = "${fileName?.substringBeforeLast('.')}-$fileSuffix"
        // The subtitle keeps the extension MediaStorageHelper reports for its URL, with a dot put
        // in front.
        val filePrefix = "." + MediaStorageHelper.getFileExtension(downloadUrl)
        downloadPath =
            MediaStorageHelper.buildSubtitlePath(fileNameWithExtensionSubtitle, filePrefix)
        fetchInstance.enqueue(Request(downloadUrl, downloadPath!!))
    }

    fun enqueueMovieDownload(fileName: String?, sourceUrl: String) {
        // moviePath is assigned before enqueuing, so listener callbacks for this request can match
        // on it.
        moviePath =
            MediaStorageHelper.resolveOutputPath(fileName, true, appContext)
        Logger.d("--->moviePath $moviePath")
        fetchInstance
            .enqueue(
                Request(sourceUrl, moviePath!!)
                    .apply {
                        // REPLACE_EXISTING makes Fetch replace an existing download for the same
                        // file with this request.
                        enqueueAction = EnqueueAction.REPLACE_EXISTING
                    }
            )
        // The subtitle is named from the same fileName, so it shares the movie's base name.
        enqueueDownloadRequest(fileName)
    }

}
