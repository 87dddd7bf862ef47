/*
 * Plays video on a view and controller taken from the shared PlayerManager, steered by intent
 * extras and by events from PlayerViewModel. onCreate injects dependencies, reads the intent,
 * attaches the view to this screen, subscribes to the view model and then starts the source the
 * "type" extra picks: local items and movie info are fetched through the view model, while
 * torrents restart the manager's stream behind a buffering dialog. Media from the view model is
 * handed to the manager and the view and started at the requested time, and UI states trigger
 * subtitle, download, reload and finish actions. Menu and control callbacks open choosers or step
 * through the playlist held by the view model, and lifecycle methods pause, resume and stop the
 * manager's playback.
 */
package com.gallavo.torrentplayer.player

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.BaseBindingActivity
import com.dueeeke.videoplayer.exo.ExoVideoView
import com.dueeeke.videoplayer.player.VideoView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.gallavo.torrentplayer.player.audio.audiotrack.AudioTrackFragment
import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment
import com.gallavo.torrentplayer.player.movies.quality.QualityChooserFragment
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment
import com.gallavo.torrentplayer.player.subtitle.search.SubtitleSearchFragment
import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment
import com.gallavo.torrentplayer.player.view.StandardVideoController
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import com.gallavo.torrentplayer.ui.deeplink.type.AllDeepLink
import controls.MenuListener
import controls.PlayerControlListener
import controls.PlayerProgressManager
import app.binding2.PlayerBinding
import app.safebox.UiState
import display.DisplayHelper
import dashboard.bindings.isServiceRunning
import dashboard.bindings.logError
import dashboard.bindings.observeNonNull
import dashboard.bindings.showToast
import com.tonyodev.fetch2.Fetch
import app.utils.DialogHelper
import app.utils.MediaStorageHelper
import player.injection.PlayerInjector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import me.jessyan.autosize.AutoSizeConfig
import app.data.mapper.MediaViewData
import java.util.ArrayList
import javax.inject.Inject

/**
 * Serves as its own menu and control listener; initPlayer hands both roles to the controller.
 */
@AllDeepLink
class PlayerActivity : BaseBindingActivity<PlayerBinding>(R.layout.player_activity),
    MenuListener,
    PlayerControlListener {
    /**
     * A getter, so the default Fetch instance is looked up on every access; it only serves the
     * download requests from MediaUrl states.
     */
    private val fetch: Fetch
        get() = Fetch.getDefaultInstance()
    private lateinit var videoView: ExoVideoView
    private lateinit var videoController: StandardVideoController

    /**
     * The raw "link" extra; movie and torrent sources load it, while local playback and the menus
     * go through currentLink from the view model instead.
     */
    private var link = ""
    private var sourceType = "local"
    /**
     * Start position from the "start_time" extra, passed to seekTo unchanged; 0 means start from
     * the beginning.
     */
    private var startTime = 0

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val playerViewModel: PlayerViewModel by viewModels { viewModelFactory }
    private val contentList = arrayListOf<String>()

    @Inject
    lateinit var playerManager: PlayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before anything reads viewModelFactory, and playerViewModel is
        // created lazily from that factory.
        PlayerInjector.inject(this)
        // Auto sizing is stopped for landscape before the base class creates the screen; onStart
        // repeats the check and onResume restarts it.
        disableAutoSizeInLandscape()
        super.onCreate(savedInstanceState)
        DisplayHelper.setup(this)
        applyPlayerSettings()
        // handleIntent sets sourceType and the restriction flag, which initPlayer and playSource
        // both read, so it runs before them.
        handleIntent()
        // videoView is lateinit and assigned in initPlayer, so attachVideoView and everything
        // after it depend on this call.
        initPlayer()
        attachVideoView()
        onViewModel()
        playSource()
    }

    /**
     * Local sources refetch only when the current item changed, movie sources always reload their
     * info, and a torrent intent only updates the fields without restarting anything here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent rewrites the view model state behind currentLink, so the old value is saved
        // first; with playlist [a, b], moving from position 0 to 1 changes it from a to b and
        // triggers a fetch.
        val previousLink = currentLink
        handleIntent(intent)
        when (sourceType) {
            SOURCE_LOCAL -> {
                if (currentLink != previousLink) {
                    playerViewModel.fetchMedia(currentLink)
                }
            }

            SOURCE_MOVIE -> {
                playerViewModel.loadMovieInfo(link)
            }
        }
    }

    /**
     * Entering picture-in-picture puts the controller in that mode and makes the view full screen;
     * leaving undoes both.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            videoController.onEnterPictureInPicture()
            videoView.startFullScreen()
        } else {
            videoController.onExitPictureInPicture()
            videoView.stopFullScreen()
        }
    }

    override fun onStart() {
        disableAutoSizeInLandscape()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        playerManager.resumePlayback()
        restartAutoSize()
    }

    override fun onStop() {
        super.onStop()
        playerManager.pausePlayback()
    }

    /**
     * If the video view consumes the back press nothing else happens; otherwise the default back
     * action runs only from the callback given to showInterstitialAd.
     */
    override fun onBackPressed() {
        if (videoView.onBackPressed()) {
            return
        }
        playerViewModel.showInterstitialAd(this) { super.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoController.release()
        videoView.removePlayStateListener(playStateListener)
        // Removing the decor view's children then detaches the whole layout, including the
        // container that held the shared video view, from the window.
        playerManager.stopPlayback()
        (window.decorView as? ViewGroup)?.removeAllViews()
    }

    /**
     * Only "movie" turns on quality selection and restriction; "local" or "torrent" turn both off,
     * and the type is stored in both the manager and this activity.
     */
    fun setSourceType(type: String) {
        playerManager.qualitySelection = type == SOURCE_MOVIE
        playerViewModel.setRestricted(type == SOURCE_MOVIE)
        playerManager.sourceType = type
        sourceType = type
    }

    private fun applyPlayerSettings() {
        // The listener set here decides later in initPlayer whether the controller enables
        // subtitles: a null listener turns them off.
        playerManager.subtitleTrack = playerViewModel.getPlayerConfig()
        playerManager.listener = playerViewModel.getPlayerSettings()
        playerViewModel.loadEqualizer()
    }

    private fun setContentList(list: ArrayList<String>) {
        // Playlist and position live in the view model, which next, previous and currentLink work
        // from.
        playerViewModel.playlist = list
    }

    private fun setContentPosition(position: Int) {
        playerViewModel.currentIndex = position
    }

    fun initPlayer() {
        videoView = playerManager.videoView
        // A new controller is made for each activity, while the video view is reused from the
        // manager.
        videoController = StandardVideoController(this).apply {
            setAutoRotateEnabled(false)
            setListeners(this@PlayerActivity, this@PlayerActivity)
            setSubtitleEnabled(playerManager.listener != null)
        }
        videoView.run {
            // Restricted sources get no controller here; the Loading state attaches it later.
            if (!playerViewModel.isRestricted()) {
                setVideoController(videoController)
            }
            if (playerManager.isCastConnected) {
                // Launched in lifecycleScope, so the delayed resume is cancelled if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    delay(500)
                    resume()
                }
            }
            setProgressManager(PlayerProgressManager(this@PlayerActivity))
            addPlayStateListener(playStateListener)
            // With the notification service running and no playlist, the controller is synced to
            // the view's current states and media instead of replaying; with a playlist it
            // replays.
            if (isServiceRunning(PlayerNotificationService::class.java)) {
                PlayerNotificationService.start(this@PlayerActivity)
                if (playerViewModel.playlist.isEmpty()) {
                    videoController.setPlayerState(currentPlayerState)
                    videoController.setPlayState(currentPlayState)
                    playerManager.torrentInfo?.let { videoController.setMedia(it) }
                } else {
                    replay(true)
                }
            } else if (playerManager.isCastConnected) {
                videoController.setPlayerState(currentPlayerState)
                videoController.setPlayState(currentPlayState)
                playerManager.torrentInfo?.let { videoController.setMedia(it) }
                // When casting without the service, it replays only for a non-empty current item
                // that differs from the held media; current "b" with held url "a" replays, and
                // equal values keep playing.
                if (currentLink.isNotEmpty() && currentLink != playerManager.torrentInfo?.url) {
                    replay(true)
                }
            }
        }
    }

    /**
     * Completion plays the next item of the playlist. The video view is shared and outlives this
     * screen, so onDestroy takes the listener off again.
     */
    private val playStateListener = object : VideoView.SimpleOnStateChangeListener() {
        override fun onPlayStateChanged(playState: Int) {
            // 5: playback completed
            if (playState == 5) {
                next()
            }
            playerViewModel.trackPlaybackResult(sourceType, playState)
        }
    }

    fun onViewModel() {
        observeNonNull(playerViewModel.uiState, ::onViewEvent)
        // Each media value starts playback through applyMedia.
        observeNonNull(playerViewModel.mediaLiveData) { media: MediaViewData ->
            Logger.info("mediaLiveData: $media")
            applyMedia(media)
        }
    }

    fun playSource() {
        // Any type string other than the three constants starts nothing.
        when (sourceType) {
            SOURCE_MOVIE -> {
                playerViewModel.loadMovieInfo(link)
            }

            SOURCE_LOCAL -> {
                playerViewModel.fetchMedia(currentLink, true)
            }

            SOURCE_TORRENT -> {
                playerManager.restartStream(link)
                val fragment = TorrentBufferingFragment.createInstance()
                fragment.show(supportFragmentManager, TorrentBufferingFragment.TAG)
            }
        }
    }

    /**
     * onCreate uses the activity's own intent and onNewIntent passes the new one; missing extras
     * fall back to an empty link, local type, empty list, position 0 and no episode id.
     */
    fun handleIntent(providedIntent: Intent? = intent) {
        link = providedIntent?.getStringExtra("link") ?: ""
        // A "start_time" of "90" gives 90, while "abc" or "1.5" fail to parse and give 0.
        startTime = try {
            providedIntent?.getStringExtra("start_time")?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        setSourceType(providedIntent?.getStringExtra("type") ?: SOURCE_LOCAL)
        setContentList(providedIntent?.getStringArrayListExtra("EXTRA_CONTENT_LIST") ?: arrayListOf())
        setContentPosition(providedIntent?.getIntExtra("EXTRA_CONTENT_POSITION", 0) ?: 0)
        playerViewModel.currentId = providedIntent?.getStringExtra("episodeId")
        // The restriction check runs last, after link, type, list, position and episode are set.
        playerViewModel.checkRestriction()
    }

    private fun restartAutoSize() {
        if (AutoSizeConfig.getInstance().isStop) {
            AutoSizeConfig.getInstance().restart()
        }
    }

    private fun attachVideoView() {
        // The layout binding gets the view model before the shared view is moved into this
        // screen's container.
        binding.setViewModel(playerViewModel)
        try {
            // The shared view may still sit in an earlier instance's container; it is taken out
            // first. If adding fails anyway, the player closes instead of crashing.
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            binding.playerContainer.addView(videoView)
        } catch (e: Exception) {
            e.logError()
            finish()
        }
    }

    private fun startPlayback() {
        // While casting, the local view is not restarted, so no equalizer or seek is applied
        // either.
        if (playerManager.isCastConnected) {
            return
        }
        videoView.restart()
        // The saved equalizer is put on the new audio session from the start of playback.
        videoView.getAudioSessionId().takeIf { it != C.AUDIO_SESSION_ID_UNSET }?.let { AudioEqualizerFragment.applyEffects(it) }
        // Seeks only for positive start times; startTime is then cleared, so later starts begin
        // at the item's start.
        if (startTime > 0) {
            videoView.seekTo(startTime.toLong())
            startTime = 0
        }
    }

    /**
     * The manager's media is set first because the quality chooser and the cast checks read it;
     * the view then gets subtitle id, movie id and sources for the chosen quality before playback
     * starts and the controller shows the media.
     */
    fun applyMedia(media: MediaViewData) {
        Logger.debug("--->media $media")
        playerManager.torrentInfo = media
        videoView.setTrackId(media.currentSubtitleId.toString())
        videoView.setMovieId(media.url)
        videoView.setMediaSourcesQuality(playerManager.buildSourcesForQuality(media, playerViewModel.getQualityType()))
        startPlayback()
        videoController.setMedia(media)
        if (playerManager.isCastConnected) {
            videoController.getCastView().prepareCast()
        }
    }

    private fun onViewEvent(event: UiState) {
        when (event) {
            is UiState.SubtitleSaved -> {
                // Posted on the main looper with a 500 ms delay, then the saved track goes to both
                // the local view and the cast view.
                Handler(Looper.getMainLooper()).postDelayed({
                    videoView.applyTrackId(event.subtitle.id.toString())
                    videoController.getCastView().loadRemoteMedia(event.subtitle.id)
                }, 500)
            }

            is UiState.MediaUrl -> {
                // The download target path is built from the URL by MediaStorageHelper.
                val request = com.tonyodev.fetch2.Request(event.url, MediaStorageHelper.buildPathForUri(this, event.url))
                fetch.enqueue(request)
            }

            is UiState.SubtitleTracks -> {
                // Sources are rebuilt from the event's quality and the view reloads to use them.
                videoView.setMediaSourcesQuality(playerManager.buildMergedSources(event.quality))
                videoView.reload()
            }

            is UiState.Loading -> {
                Logger.debug("--->content add new source")
                videoView.replay(true)
                // Here restricted sources, which skipped the controller in initPlayer, get it
                // attached.
                videoView.setVideoController(videoController)
            }

            is UiState.Idle -> {
                // The check keeps this from throwing if the state arrives before initPlayer
                // assigns the controller.
                if (::videoController.isInitialized) {
                    videoController.refreshState()
                }
            }

            is UiState.Restricted -> {
                val message = event.message
                // A toast shows only for a non-empty message, but the activity finishes in every
                // case.
                if (!message.isNullOrEmpty()) {
                    showToast(message)
                }
                Logger.debug("--->finish")
                finish()
            }

            UiState.PlaybackReady -> {
                // Skipped once the activity is finishing or while casting, so playback cannot
                // restart on a closing screen.
                if (!isFinishing && !playerManager.isCastConnected) {
                    startPlayback()
                }
            }
        }
    }

    private fun disableAutoSizeInLandscape() {
        // Only landscape stops auto sizing; portrait leaves it running.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().stop(this)
        }
    }

    override fun showSubtitleSearch() {
        val fragment = SubtitleSearchFragment.newInstance(currentLink, playerViewModel.getCurrentMediaUrl())
        fragment.show(supportFragmentManager, SubtitleSearchFragment.TAG)
    }

    override fun onClickMenuSubtitleBrowse() {
        DialogHelper.pickSubtitleFile(this) { query ->
            playerViewModel.addSubtitle(currentLink, query)
        }
    }

    override fun showAudioTrack() {
        val trackSelector = videoView.getTrackSelector()
        // The dialog is shown only if newInstance returns a fragment.
        val fragment = AudioTrackFragment.newInstance(trackSelector as DefaultTrackSelector)
        fragment?.show(supportFragmentManager, null)
    }

    override fun showDownloadChooser() {
        // Restricted sources open the download chooser for the current item; others pass the
        // current item to the view model instead.
        if (playerViewModel.isRestricted()) {
            val fragment = DownloadChooserFragment.newInstance(currentLink)
            fragment.show(supportFragmentManager, DownloadChooserFragment.TAG)
        } else {
            playerViewModel.postMediaState(currentLink)
        }
    }

    override fun showQualityChooser() {
        // Nothing opens until applyMedia has set the manager's media; the view's current quality
        // is passed as an Int with that media's sources.
        playerManager.torrentInfo?.let { medium ->
            val fragment = QualityChooserFragment.newInstance(videoView.getCurrentQuality().toInt(), medium.sources)
            fragment.show(supportFragmentManager, QualityChooserFragment.TAG)
        }
    }

    override fun showEqualizer() {
        val audioSessionId = videoView.getAudioSessionId()
        // The equalizer opens only once the player has a real audio session.
        if (audioSessionId != C.AUDIO_SESSION_ID_UNSET) {
            AudioEqualizerFragment.builder()
                .setAudioSessionId(audioSessionId)
                .build()
                .show(supportFragmentManager, null)
        }
    }

    override fun showAddSubtitle() {
        val fragment = SubtitleAddFragment.newInstance(currentLink)
        fragment.show(supportFragmentManager, SubtitleAddFragment.TAG)
    }

    override fun next() {
        // Also called by the play state listener when an item completes, so the playlist advances
        // on its own.
        playerViewModel.playNext()
    }

    override fun previous() {
        playerViewModel.playPrevious()
    }

    override fun refresh() {
        // Unlike the first local fetch in playSource, this call leaves out the second argument.
        playerViewModel.fetchMedia(playerViewModel.getCurrentItemId())
    }

    override fun hideControls() {
        if (::videoController.isInitialized) {
            videoController.hideControls()
        }
    }

    /**
     * The view model's current item id, not the "link" extra.
     */
    val currentLink: String
        get() = playerViewModel.getCurrentItemId()

    companion object {
        // These match the "type" extra values; sourceType starts as "local", and a missing type
        // falls back to SOURCE_LOCAL.
        const val SOURCE_LOCAL = "local"
        const val SOURCE_MOVIE = "movie"
        const val SOURCE_TORRENT = "torrent"
    }
}
