/*
 * Holds the app's single player state: one video view registered for picture-in-picture, an
 * optional cast player, a lazily built PiP manager and analytics, and a torrent stream server.
 * Callers get it through the companion's double-checked lazy creation, and the first caller's
 * context is kept. Media sources are built by merging each video source with every subtitle
 * source, paired with a quality number. The pause, resume and stop calls route to the cast
 * session, the notification service, the video view or the PiP manager, depending on current state
 * and Android version.
 */
package com.gallavo.torrentplayer.player.base

import android.content.Context
import android.util.Pair
import com.dueeeke.videoplayer.exo.ExoVideoView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.github.se_bastiaan.torrentstream.TorrentOptions
import com.github.se_bastiaan.torrentstreamserver.TorrentStreamServer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.gallavo.torrentplayer.player.PlayerNotificationService
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import common.Analytics
import app.core.PathStore
import app.dashboard.isCastAvailable
import app.player.events.PlayerEvent
import app.player.settings.PlayerControlSettingViewData
import display.PipManager
import display.PipViewHelper
import java.net.UnknownHostException
import app.utils.NetworkUtils
import playback.PlayerSettings
import viewdata.QualityViewData
import app.data.mapper.SubtitleSettingViewData
import dashboard.bindings.isOreoOrLater
import dashboard.bindings.isServiceRunning
import dashboard.bindings.logError
import app.data.mapper.MediaViewData
import viewdata.MovieViewData
import viewmanager.Activator

/**
 * Provider class of player apis
 */

class PlayerManager(val context: Context) {

    /**
     * Created once in init and handed to Activator under the "pip" key. Stop and attach calls hand
     * this same view to PipViewHelper.
     */
    val videoView: ExoVideoView
    val trackingManager: Analytics by lazy { Analytics.create(context) }
    val pipManager: PipManager by lazy { PipManager.getInstance(context) }
    /**
     * Stays null when casting was unavailable at construction, so isCastConnected is then false.
     */
    var castPlayer: CastPlayer? = null

    //Stream related details
    var sourceType: String = "local"
    var playerSettings: PlayerSettings = PlayerSettings.create(context)
    /**
     * Chooses the branch in buildSourcesForQuality. False gives one source built from the media
     * URL. True gives one source per quality entry.
     */
    var qualitySelection: Boolean = false
    /**
     * buildMergedSources returns an empty list while this is null.
     */
    var torrentInfo: MediaViewData? = null
    internal var streamInfo: MovieViewData? = null
    var subtitleTrack: PlayerControlSettingViewData? = null
    var listener: SubtitleSettingViewData? = null
    var streamServer: TorrentStreamServer? = null

    companion object {
        @Volatile
        private var instance: PlayerManager? = null

        @JvmStatic
        fun findInstance(): PlayerManager? {
            // Returns null until getOrCreateInstance has run at least once.
            return instance
        }

        @JvmStatic
        fun getOrCreateInstance(context: Context): PlayerManager {
            // Double-checked locking with the @Volatile field means at most one instance is built.
            // Contexts passed on later calls are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PlayerManager(context)
                    }
                }
            }
            return instance!!
        }
    }

    init {
        videoView = ExoVideoView(context)

        Activator.getInstance().add(videoView, "pip")

        // This reads the member getter, which only uses context, so it is usable here in init.
        if (isCastAvailable) {
            castPlayer = CastPlayer(CastContext.getSharedInstance(context)).apply {
                addListener(object : Player.Listener {
                    // Cast failures are only recorded as a "cast_fail" event. Nothing retries or
                    // falls back to local playback.
                    override fun onPlayerError(error: ExoPlaybackException) {
                        trackingManager.logEvent("cast_fail")
                    }
                })
            }
        }
    }

    private fun createStreamServer() {
        val config = TorrentOptions.Builder()
            .saveLocation(PathStore.savedPath)
            .removeFilesAfterStop(false)
            .anonymousMode(false)
            .build()
        // Loopback is kept when no local address is found or the lookup throws.
        var ip = "127.0.0.1"

        try {
            ip = NetworkUtils.getLocalIpAddress(context)?.hostAddress ?: ip
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }

        // The stream server is one instance; each call sets it up again with the current
        // address and save folder.
        streamServer = TorrentStreamServer.getInstance().apply {
            setTorrentOptions(config)
            setServerHost(ip)
            setServerPort(8081)
        }
    }

    fun resetPip() {
        pipManager.reset()
        pipManager.pause()
    }

    fun attachToPip() {
        PipViewHelper.attach(videoView)
    }

    fun restartStream(streamUrl: String) {
        try {
            // The server is set up again before each restart, so the current local IP and storage
            // path are picked up again.
            createStreamServer()
            // The torrent engine is started before the stream is requested. Any exception from
            // setup or start is logged and swallowed, so callers get no failure signal.
            streamServer?.startTorrentStream()
            streamServer?.startStream(streamUrl)
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun pausePip() {
        pipManager.hide()
    }

    fun stopStreamServer() {
        try {
            // Shutdown runs in the reverse of the start order. A null server makes this a no-op.
            streamServer?.stopStream()
            streamServer?.stopTorrentStream()
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun stopPip() {
        pipManager.hide()
        pipManager.stop()
    }

    fun buildMergedSources(mediaList: List<QualityViewData>): List<Pair<Int?, MediaSource>>{
        val subSources: MutableList<MediaSource> = ArrayList()
        val mediaSourcePair = mutableListOf<Pair<Int?, MediaSource>>()

        // The return happens before any subtitle source is created.
        val filteredSources = torrentInfo
            ?: return mutableListOf<Pair<Int?, MediaSource>>()

        // The subtitle sources are built once. The same instances are then spread into every
        // merged source below.
        filteredSources.subtitle.forEach {
            subSources.add(
                playerSettings.createSubtitleSource(
                    it.id.toString(),
                    it.urlSub,
                    it.name
                )
            )
        }

        mediaList.forEach {
            val mainSource = playerSettings.createMediaSource(it.uri, it.headers)
            val quality = it.quality
            // For example, two quality entries and three subtitles give two pairs, each merging
            // one main source with the three subtitle sources.
            val mergedSource = MergingMediaSource(
                mainSource,
                *subSources.toTypedArray()
            )
            mediaSourcePair.add(Pair(quality, mergedSource))
        }

        return mediaSourcePair
    }


    fun buildSourcesForQuality(filteredSources: MediaViewData, type: QualityType) : List<Pair<Int?, MediaSource>> {

        val mediaSourcePair = mutableListOf<Pair<Int?, MediaSource>>()
        val subSources = mutableListOf<MediaSource>()

        filteredSources.subtitle.forEach {
            subSources.add(
                playerSettings.createSubtitleSource(
                    it.id.toString(),
                    it.urlSub,
                    it.name
                )
            )
        }

        if (!qualitySelection) {
            // A network address gets a URL source. Anything else is treated as a local path.
            val mainSource = if (NetworkUtils.isUrl(filteredSources.url)) {
                playerSettings.createUrlSource(filteredSources.url)
            } else {
                playerSettings.createLocalSource(filteredSources.url)
            }
            val mergedSource = MergingMediaSource(
                mainSource,
                *subSources.toTypedArray())
            // Zero is the quality tag for this single source.
            val quality = 0
            mediaSourcePair.add(Pair(quality, mergedSource))
        } else {
            // Each entry returned for the requested type becomes one (quality, merged source)
            // pair, in that order.
            filteredSources.sources.forQuality(type).forEach {
                val mainSource = playerSettings.createMediaSource(it.uri, it.headers)
                val quality = it.quality
                val mergedSource = MergingMediaSource(
                    mainSource,
                    *subSources.toTypedArray()
                )
                mediaSourcePair.add(Pair(quality, mergedSource))
            }
        }

        return mediaSourcePair
    }

    val isCastAvailable: Boolean
        get() = isCastAvailable(context)

    val isCastConnected: Boolean
        get() = isCastAvailable && castPlayer?.isCastSessionAvailable == true

    val isPipEnabled: Boolean
        get() = pipManager.isEnabled()

    fun handleEvent(event: PlayerEvent) {

    }

    fun resumePlayback() {
        // Mirrors pausePlayback. Nothing resumes locally while casting or while the notification
        // service is running.
        if (isCastConnected) {
            return
        } else if (context.isServiceRunning(PlayerNotificationService::class.java)) {
            return
        } else {
            // On Oreo or later the video view resumes directly. Earlier versions go through the
            // PiP manager.
            if (isOreoOrLater()) {
                videoView.resume()
            } else {
                pipManager.resume()
            }
        }
    }

    fun stopPlayback() {
        // The order of steps is: stop PiP, reattach the view when casting, stop the stream server,
        // then stop the notification service only if it is running.
        pipManager.stop()
        if (isCastConnected) {
            PipViewHelper.attach(videoView)
        }
        stopStreamServer()
        if (context.isServiceRunning(PlayerNotificationService::class.java)) {
            PlayerNotificationService.stop(context)
        }
    }

    fun pausePlayback() {
        // While casting, the local player is not paused; pausing is left to the cast session.
        // While the notification service runs (background play), playback goes on.
        if (isCastConnected) {
            return
        } else if (context.isServiceRunning(PlayerNotificationService::class.java)) {
            return
        } else {
            // The same version split as resumePlayback decides whether the view or the PiP manager
            // is paused.
            if (isOreoOrLater()) {
                videoView.pause()
            } else {
                pipManager.pause()
            }
        }
    }
}
