/*
 * Loads one movie's media through the use case on the injected dispatcher, maps it to view data
 * and keeps it for later downloads. Whether 1080, 720 and 360 sources exist, and whether any
 * quality loaded at all, is published as LiveData flags, while isLoading marks the fetch in
 * progress. startDownload needs a successful getMediaById first: until selectedMedia is set it
 * does nothing, and after that it enqueues a Fetch request for the chosen quality and signals
 * downloadEvent.
 */
package com.gallavo.torrentplayer.player.movies.download.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tonyodev.fetch2.Fetch
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import result.OperationResult
import dashboard.bindings.showToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.mapper.MediaViewData
import app.data.mapper.MediaViewDataMapper
import viewdata.QualityMapper
import viewdata.SourceViewData

class DownloadChooserViewModel(
    private val fetchMovieMediaUseCase: FetchMovieMediaUseCase,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Null until a fetch succeeds; startDownload checks it so that requests made before media is
     * loaded are dropped.
     */
    private var selectedMedia: MediaViewData? = null
    private val downloadEvent = MutableLiveData<Unit>()

    private val isLoading = MutableLiveData(false)
    private val mediaLoaded = MutableLiveData(false)

    private val hasVideoTracks = MutableLiveData(false)
    private val hasAudioTracks = MutableLiveData(false)
    private val hasSubtitleTracks = MutableLiveData(false)

    val isLoadingLiveData: LiveData<Boolean> get() = isLoading

    fun startDownload(type: QualityType) {
        val media = selectedMedia ?: return
        // The name is the title plus the quality's resolution, e.g. title Heat with x720 gives
        // "Heat 720".
        val fileName = "${media.title} ${type.type}"

        // Only the first request built from the chosen quality's sources is enqueued, and the
        // event is set right away without waiting for the download.
        getFetch().enqueue(QualityMapper.toRequests(media.sources.forQuality(type), fileName, application)[0])
        downloadEvent.value = Unit
    }

    fun getMediaById(mediaId: String) {
        isLoading.value = true
        viewModelScope.launch {
            // The use case runs on dispatcher, and the result comes back on viewModelScope's
            // main-thread context, so the branches can set LiveData values directly.
            when (val result = withContext(dispatcher) {
                fetchMovieMediaUseCase.fetchMedia(mediaId)
            }) {
                is OperationResult.Success -> {
                    selectedMedia = MediaViewDataMapper.toMediaViewData(result.data)
                    // selectedMedia was assigned on the line above, so the non-null assertion
                    // holds here.
                    updateTracks(selectedMedia!!.sources)
                    isLoading.value = false
                }

                is OperationResult.Error -> {
                    // selectedMedia is left unchanged, so startDownload still does nothing unless
                    // an earlier load succeeded.
                    application.showToast(R.string.error_not_found)
                }
            }
        }
    }

    private fun updateTracks(sourceData: SourceViewData) {
        // postValue delivers these later, while mediaLoaded below is set at once, so observers can
        // see mediaLoaded before the track flags.
        // The binding shows its 1080p row on hasVideoTracks, 720p on hasAudioTracks and 360p on
        // hasSubtitleTracks.
        hasVideoTracks.postValue(sourceData.source1080.isNotEmpty())
        hasAudioTracks.postValue(sourceData.source720.isNotEmpty())
        hasSubtitleTracks.postValue(sourceData.source360.isNotEmpty())
        // True only when qualities(true) on the sources returns a non-empty collection.
        mediaLoaded.value = sourceData.qualities(true).isNotEmpty()
    }

    fun getHasVideoTracks(): LiveData<Boolean> {
        return hasVideoTracks
    }

    fun getHasAudioTracks(): LiveData<Boolean> {
        return hasAudioTracks
    }

    fun getHasSubtitleTracks(): LiveData<Boolean> {
        return hasSubtitleTracks
    }

    fun getMediaLoaded(): LiveData<Boolean> {
        return mediaLoaded
    }

    /**
     * Handed out as MutableLiveData; the fragment observes it for every download start.
     */
    fun getDownloadEvent(): MutableLiveData<Unit> {
        return downloadEvent
    }

    private fun getFetch(): Fetch = Fetch.getDefaultInstance()
}
