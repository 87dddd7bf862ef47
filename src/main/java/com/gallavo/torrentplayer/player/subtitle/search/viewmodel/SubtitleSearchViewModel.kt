/*
 * Runs a subtitle search screen. The query and language LiveData are combined, debounced and
 * turned into a search whose mapped results feed subtitles, and the downloading flag is set while
 * a request runs. A chosen entry can be downloaded, gunzipped into a file, and its path published
 * through downloadedPath. Failures are logged and shown as a toast. setSelectedSubtitle must run
 * before downloadSelectedSubtitle, or the download call does nothing.
 */
package com.gallavo.torrentplayer.player.subtitle.search.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.gallavo.torrentplayer.player.R
import model.DateItem
import model.SubtitleMapper
import logging.Logger
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import okio.buffer
import okio.sink
import okio.source
import app.torrent.usecase.TorrentListUseCase
import app.torrent.usecase.UrlFetchUseCase
import dashboard.bindings.combineLiveData
import dashboard.bindings.showToast
import files.SubtitleFiles
import result.OperationResult

class SubtitleSearchViewModel(
    private val application: Application,
    private val searchRepository: TorrentListUseCase,
    private val downloadRepository: UrlFetchUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Stays null until setSelectedSubtitle runs, and is read only by downloadSelectedSubtitle.
     */
    private var selectedSubtitle: DateItem? = null

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as an empty string, which the search flow treats as no query and answers with an
     * empty list.
     */
    val query: MutableLiveData<String> = MutableLiveData("")
    val downloadedPath: MutableLiveData<String> = MutableLiveData()
    /**
     * The search flow writes this through postValue because it is collected on ioDispatcher, not
     * the main thread, while downloadSubtitle sets it directly on the main thread.
     */
    private val _downloading: MutableLiveData<Boolean> = MutableLiveData()
    val downloading: LiveData<Boolean> get() = _downloading
    private val _language: MutableLiveData<String> = MutableLiveData()
    val language: LiveData<String> get() = _language

    // Searches again whenever the query or the language changes, debounced
    val subtitles = query.combineLiveData(language) { s, l -> Pair(s, l) }
        .asFlow()
        .debounce(500L)
        .flatMapLatest { (query, lang) ->
            flow {
                // flatMapLatest drops an unfinished search when a new query and language pair
                // arrives, so only the latest pair's result reaches subtitles.
                when {
                    // Either value missing skips the request, so after clearQuery the list becomes
                    // empty at once, with no network call.
                    query.isNullOrEmpty() || lang.isNullOrEmpty() -> {
                        emit(listOf())
                    }
                    else -> {
                        _downloading.postValue(true)
                        when (val result = searchRepository.fetchTorrentList(query, lang)) {
                            is OperationResult.Success -> {
                                emit(SubtitleMapper.map(result.data))
                            }
                            is OperationResult.Error -> {
                                Logger.logError(result.toString())
                            }
                        }
                        _downloading.postValue(false)
                    }
                }
            }
        }
        .asLiveData(viewModelScope.coroutineContext + ioDispatcher)

    fun startLoading() {
        loading.value = true
    }

    fun setSelectedSubtitle(item: DateItem) {
        selectedSubtitle = item
    }

    fun setQuery(query: String) {
        this.query.value = query
    }

    fun setLanguage(language: String) {
        _language.value = language
    }

    /**
     * Callers run on ioDispatcher, so the toast is moved to the main dispatcher inside a new
     * coroutine.
     */
    private fun showError() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                application.showToast(R.string.subtitle_search_download_error)
            }
        }
    }

    fun downloadSubtitle(name: String, url: String) {
        viewModelScope.launch {
            // Set before switching threads and reset after withContext returns, so every path,
            // including the early return, clears the flag.
            _downloading.value = true
            withContext(ioDispatcher) {
                when (val result = downloadRepository.fetchUrl(url)) {
                    is OperationResult.Success -> {
                        try {
                            // The downloaded subtitle is gzip-compressed; unpack it into the output file
                            val stream = GZIPInputStream(result.data.byteStream())
                            // A null stream ends the withContext block early, and the flag reset
                            // after it still runs.
                            val output = SubtitleFiles.createOutputStream(application, name) ?: run {
                                showError()
                                return@withContext
                            }
                            // writeAll drains the decompressed stream into the file, and close
                            // flushes the buffered bytes before the path is looked up.
                            output.sink().buffer().apply {
                                writeAll(stream.source())
                                close()
                            }
                            val path = SubtitleFiles.getPath(application, name)
                            // An empty path is treated as a failed save.
                            if (path.isNotEmpty()) {
                                downloadedPath.postValue(path)
                            } else {
                                showError()
                            }
                        } catch (exception: Exception) {
                            Logger.logException(exception)
                            showError()
                        }
                    }
                    is OperationResult.Error -> {
                        Logger.logError(result.toString())
                        showError()
                    }
                }
            }
            _downloading.value = false
        }
    }

    fun downloadSelectedSubtitle() {
        // Does nothing when no subtitle has been selected.
        selectedSubtitle?.let {
            downloadSubtitle(it.name, it.url)
        }
    }

    fun clearQuery() {
        query.value = ""
    }
}
