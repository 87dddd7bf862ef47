/*
 * Holds the state of the player screen: it loads a movie by URL, turns it into a playlist of item
 * IDs, tracks the current position, and publishes the selected item's media through mediaLiveData
 * and screen states through uiState. loadMovieInfo refills playlist and then calls
 * selectCurrentIndex with currentId before fetchMedia runs, so currentId must be set before that
 * load completes. fetchMedia takes one of two paths depending on the isRestricted flag: a
 * synchronous lookup in mediaRepository, or a coroutine on dispatcher through
 * fetchMovieMediaUseCase followed by the Loading state. The instance registers with the default
 * EventBus on creation and unregisters in onCleared, so it receives a ClosePlayerEvent only while
 * it is alive.
 */
package com.gallavo.torrentplayer.player.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAds
import common.Analytics
import app.core.EventLiveData
import app.data.mapper.MediaViewData
import app.data.mapper.MediaViewDataMapper
import app.data.mapper.SubtitleSettingMapper
import app.data.mapper.SubtitleSettingViewData
import app.data.mapper.SubtitleSources
import app.data.mapper.SubtitleViewData
import equalizer.EqualizerMapper
import equalizer.EqualizerSettings
import event.ClosePlayerEvent
import logging.Logger
import app.data.subtitle.SubtitleRepository
import app.player.settings.PlayerControlSettingViewData
import app.player.settings.fromSource
import app.torrent.usecase.PlayerSettingsManager
import app.torrent.usecase.SettingsRepository
import result.OperationResult
import app.safebox.UiState
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieMediaUseCase
import com.gallavo.torrentplayer.player.domain.movie.FetchMovieUseCase
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import dashboard.bindings.showToast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewdata.MovieMapper
import viewdata.QualityViewData
import audio.PlaybackFlags

/**
 * Background work runs on the injected dispatcher inside viewModelScope, and results are written
 * back to LiveData on the main thread after withContext returns.
 */
class PlayerViewModel(
    private val subtitleRepository: SubtitleRepository,
    private val mediaRepository: SubtitleRepository,
    private val subtitleStorage: SubtitleRepository,
    private val fetchMovieUseCase: FetchMovieUseCase,
    private val fetchMovieMediaUseCase: FetchMovieMediaUseCase,
    private val settingsRepository: SettingsRepository,
    private val configProvider: PlayerSettingsManager,
    private val analytics: Analytics,
    private val adManager: InterstitialAds,
    private val application: Application,
    private val dispatcher: CoroutineDispatcher

) : ViewModel() {
    /**
     * Most writers use setValue and must run on the main thread; postMediaState and
     * showPlaybackReady use postValue and may be called from any thread.
     */
    private val uiStateData = MutableLiveData<UiState>()
    private val loadingStateData = MutableLiveData(false)
    private val mediaInfoLoadingData = MutableLiveData<Boolean>()
    var playlist = arrayListOf<String>()
    var currentId: String? = null
    /**
     * Reads turn a negative value into 0, but the stored field is not limited, so it may point
     * past the playlist; for example, after setting -3 it reads 0, and playNext then stores 1.
     */
    var currentIndex: Int = 0
        get() = if (field < 0) 0 else field

    /**
     * Chooses the media path in fetchMedia and whether checkRestriction does anything; it stays
     * false until setRestricted is called.
     */
    private var isRestricted = false

    val uiState: LiveData<UiState> get() = uiStateData
    val mediaLiveData = EventLiveData<MediaViewData>()
    val loadingState: LiveData<Boolean> get() = loadingStateData
    val mediaInfoLoading: LiveData<Boolean> get() = mediaInfoLoadingData

    init {
        analytics.logEvent("view_player_screen")
        EventBus.getDefault().register(this)
        adManager.loadInterstitialAd()
    }

    /**
     * Returns at once unless restricted; otherwise it calls checkUpdate off the main thread and
     * switches to Restricted, carrying the pair's second value, only when the first value is true.
     */
    fun checkRestriction() {
        if (!isRestricted)return
        viewModelScope.launch {
            val restriction = withContext(dispatcher) {
                settingsRepository.checkUpdate()
            }
            if (restriction.first){
                uiStateData.value = UiState.Restricted(restriction.second)
            }
        }
    }

    fun isRestricted(): Boolean = isRestricted

    fun setRestricted(restricted: Boolean) {
        this.isRestricted = restricted
    }

    /**
     * An index past the end, including any index on an empty playlist, yields an empty string,
     * which fetchMedia treats as a no-op.
     */
    fun getCurrentItemId(): String = if (currentIndex >= playlist.size) "" else playlist[currentIndex]

    fun getQualityType(): QualityType {
        val value = configProvider.getDefaultQuality()
        return QualityType.fromType(value)
    }

    fun loadEqualizer(): EqualizerSettings {
        val settings = settingsRepository.getEqualizerSetting()
            .let { settings ->
                EqualizerMapper.toEqualizerSettings(settings)
            }
        // Mirror the stored equalizer values into the global playback flags
        PlaybackFlags.apply {
            enabled = settings.enabled
            // Set to true on every load, whatever the stored enabled value is.
            active = true
            preset = settings.preset
            bass = settings.bass
            gain = settings.gain
            virtualizer = settings.virtualizer
        }
        Logger.debug("--->equalizer $settings")
        return settings
    }

    /**
     * Empty until some media has been published to mediaLiveData.
     */
    fun getCurrentMediaUrl(): String = mediaLiveData.value?.displayName ?: ""

    fun getPlayerConfig(): PlayerControlSettingViewData {
        return fromSource(configProvider.getPlaybackSetting())
    }

    fun getPlayerSettings(): SubtitleSettingViewData {
        return settingsRepository.getSubtitleSetting().let {
            with(SubtitleSettingMapper) { it.toSubtitleSettingViewData() }
        }
    }

    fun postMediaState(mediaUrl: String) {
        // postValue below makes this callable from a background thread.
        if (mediaUrl.isEmpty()) return

        uiStateData.postValue(UiState.MediaUrl(mediaUrl))
    }

    fun loadMovieInfo(movieUrl: String) {
        // The reset happens before the empty check, so even an empty URL clears the current state.
        clearUiState()
        if (movieUrl.isEmpty())return
        // Set on the main thread and cleared on both the success and the error branch.
        loadingStateData.value = true
        viewModelScope.launch {
            val operation = withContext(dispatcher) {
                fetchMovieUseCase.fetchMovie(movieUrl)
            }
            when (operation){
                is OperationResult.Success -> {
                    val movie = MovieMapper.toMovieViewData(operation.data)
                    // The playlist is rebuilt in place; the index moves to currentId only if that
                    // ID is in the new list, otherwise the previous index is kept.
                    playlist.clear()
                    playlist.addAll(MovieMapper.collectIds(movie))
                    selectCurrentIndex(currentId)
                    // keepUiState is true because the Idle state was already set at the start of
                    // loadMovieInfo.
                    fetchMedia(getCurrentItemId(), true)
                    Logger.debug("--->content $currentIndex currId ${getCurrentItemId()} $playlist")
                    loadingStateData.value = false
                    // Nothing is handed over when findInstance returns null.
                    PlayerManager.findInstance()?.streamInfo = movie
                }
                is OperationResult.Error -> {
                    loadingStateData.value = false
                    application.showToast(R.string.error_not_found)
                }
            }
        }
    }

    /**
     * Unrestricted lookups run on the caller's thread and publish only when a match is found;
     * restricted fetches run in the background and show a toast on error.
     */
    fun fetchMedia(mediaId: String, keepUiState: Boolean = false) {
        if (mediaId.isEmpty()) return

        if (!keepUiState) clearUiState()
        if (!isRestricted){
            mediaRepository.findSubtitle(mediaId)?.let { MediaViewDataMapper.toMediaViewData(it) }
                ?.let {
                    mediaLiveData.setValue(it)
                }
            return
        }
        viewModelScope.launch {
            val result = withContext(dispatcher){
                fetchMovieMediaUseCase.fetchMedia(mediaId)
            }
            if (result is OperationResult.Success){
                MediaViewDataMapper.toMediaViewData(result.data)
                    .let {
                        Logger.debug("--->content ${it.sources}")
                        mediaLiveData.setValue(it)
                    }
                // A new movie source: the activity attaches the controller (kept off in movie
                // mode until now) and plays it.
                showLoadingState()
            }
            if (result is OperationResult.Error){
                application.showToast(R.string.error_not_found)
            }
        }
    }

    fun clearUiState() {
        uiStateData.value = UiState.Idle
    }

    fun playNext() {
        // With an empty playlist, size - 1 is -1, so the call returns at once.
        if (currentIndex >= playlist.size - 1) return
        currentIndex++
        fetchMedia(getCurrentItemId(), false)
    }

    fun playPrevious() {
        // Compares the adjusted value, so a stored negative index also counts as the start.
        if (currentIndex == 0) return
        currentIndex--
        fetchMedia(getCurrentItemId(), false)
    }

    fun showLoadingState() {
        uiStateData.value = UiState.Loading
    }

    fun showPlaybackReady() {
        uiStateData.postValue(UiState.PlaybackReady)
    }

    /**
     * Null, empty or unmatched URLs leave currentIndex unchanged; when the list holds duplicates,
     * the first match wins.
     */
    fun selectCurrentIndex(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        playlist.indexOfFirst { it == url }.let { index ->
            if (index >= 0) currentIndex = index
        }
    }

    /**
     * Runs on the main thread, as the setValue below requires, and turns any ClosePlayerEvent into
     * Restricted built with its default arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePlayerActivity(event: ClosePlayerEvent) {
        uiStateData.value = UiState.Restricted()
    }

    fun showInterstitialAd(activity: Activity, onAdClosed: () -> Unit) {
        adManager
            .showInterstitialAd(
                activity = activity,
                onAdClosed = { onAdClosed() }
            )
    }

    /**
     * Maps a source and result pair to one of six event names; for example, source "torrent" with
     * result 2 logs play_torrent_success, and any other pair logs nothing.
     */
    fun trackPlaybackResult(source: String, result: Int) {
        val eventName = when {
            result == PLAYBACK_SUCCESS && source == PRESET_ONLINE -> "play_online_success"
            result == PLAYBACK_SUCCESS && source == PRESET_TORRENT -> "play_torrent_success"
            result == PLAYBACK_SUCCESS && source == PRESET_LOCAL -> "play_local_success"

            result == PLAYBACK_FAIL && source == PRESET_ONLINE -> "play_online_fail"
            result == PLAYBACK_FAIL && source == PRESET_TORRENT -> "play_torrent_fail"
            result == PLAYBACK_FAIL && source == PRESET_LOCAL -> "play_local_fail"
            else -> null
        }
        eventName?.let {
            analytics.logEvent(it)
        }
    }

    override fun onCleared() {
        // Paired with the register call in init, so the default EventBus stops holding this
        // instance.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * The subtitle is stored as current inside the background block, before fetchMedia runs; a
     * null fetch result skips both the storage write and the refresh.
     */
    fun addSubtitle(urlMedia: String, urlSub: String) {
        viewModelScope.launch {
            val added = withContext(dispatcher){
                subtitleRepository.fetchSubtitles(urlMedia, urlSub)
                    ?.let { subtitle ->
                        SubtitleSources.toSubtitleViewData(subtitle)
                    }?.also {
                        subtitleStorage.setCurrentSubtitle(it.id, it.urlMedia)
                    }
            }
            // Back on the main thread, since fetchMedia sets mediaLiveData. With the default
            // keepUiState of false, this also resets the UI state to Idle.
            if (added != null) fetchMedia(urlMedia)
        }
    }

    fun postSubtitleTracks(list: List<QualityViewData>){
        uiStateData.value = UiState.SubtitleTracks(list)
    }

    fun saveSubtitle(subtitle: SubtitleViewData){
        // Unlike addSubtitle, this writes storage on the calling thread and then sets uiState, so
        // it must be called on the main thread.
        subtitleStorage.setCurrentSubtitle(subtitle.id, subtitle.urlMedia)
        uiStateData.value = UiState.SubtitleSaved(subtitle)
    }

    fun setMediaInfoLoading(value: Boolean) {
        // postValue lets background callers update this flag.
        mediaInfoLoadingData.postValue(value)
    }

    companion object {
        /**
         * Compared against the caller's source string in trackPlaybackResult; result codes other
         * than the two below log nothing.
         */
        private const val PRESET_ONLINE = "movie"
        private const val PRESET_TORRENT = "torrent"
        private const val PRESET_LOCAL = "local"
        private const val PLAYBACK_SUCCESS = 2
        private const val PLAYBACK_FAIL = -1
    }
}
