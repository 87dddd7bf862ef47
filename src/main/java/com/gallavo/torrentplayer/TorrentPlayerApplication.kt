/*
 * Application entry point that builds the dependency graph and wires up background services at
 * startup. It initializes settings, indexes stored videos when write storage permission is
 * granted, and registers an in-process deep-link receiver. It also installs a listener on the
 * default Fetch instance, attaches a torrent session listener and loads ad settings. Download and
 * torrent callbacks refresh the foreground download service, record analytics events, and update
 * the media store and the video library.
 */
package com.gallavo.torrentplayer

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import app.component.AppComponent
import app.component.AppModule
import app.component.DaggerAppComponent
import app.di.providers.FlagSource
import app.media2.VideoLibrary
import app.utils.MediaStorageHelper
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2core.DownloadBlock
import com.gallavo.torrentplayer.core.utils.FileType
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver
import com.gallavo.torrentplayer.ui.service.DownloadForegroundService
import engine.TorrentListener
import events.TorrentFinishedEvent
import fbads.toAdInfo
import com.gallavo.torrentplayer.app.fetch.config.FetchConfigFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import libretorrent.LibreTorrent
import logging.Logger
import logcat.LogcatReader
import com.google.android.gms.ads.MobileAds
import org.greenrobot.eventbus.EventBus
import result.OperationResult

class TorrentPlayerApplication : AppModule() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Dispatchers.Main
     * means launched work starts on the UI thread. The scope is never cancelled, so it lasts as
     * long as the application.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Like the other getters here, this looks the dependency up on the core component at each
     * access instead of storing it in a field.
     */
    private val adManager get() = getCoreComponent().adManager()
    private val player get() = getCoreComponent().torrentServiceClient()
    /**
     * Reads the download concurrency limit from the setting use case; configureDownloadListener
     * passes it to the Fetch configuration factory.
     */
    val fbAdsStatus get() = getCoreComponent().settingUseCase().getDownloadConcurrentLimit()

    private val fetchInstance get() = Fetch.getDefaultInstance()

    private val initializer get() = getCoreComponent().settingSource()
    private val fbAdsRepository get() = getCoreComponent().settingUseCase()
    private val torrentSession get() = getCoreComponent().sharedPreferencesProvider()

    private val analytics get() = getCoreComponent().dispatcherProvider()

    override fun onCreate() {
        super.onCreate()

        // Settings are initialized before the other steps. The ad step only launches a coroutine
        // on Main, so its settings load runs after onCreate returns.
        initializer.initialize()
        loadAllVideos()
        configureEmpty()
        registerDeepLinkReceiver()
        configureDownloadListener()
        configureLibreTorrent()
        configureFbAds()

        logEvent("open_app")
    }

    /**
     * The flag source is built from the package string and false, and the graph is created from it
     * together with this application.
     */
    override fun createCoreComponent(): AppComponent {
        val flavor = "com.gallavo.torrentplayer"
        val source = FlagSource(flavor, false)
        return DaggerAppComponent
                .builder()
                .create(source, this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install runs in attachBaseContext, after super, so that secondary dex files are
        // available before onCreate touches any class in them.
        MultiDex.install(this)
    }

    private fun registerDeepLinkReceiver() {
        // Registering with LocalBroadcastManager means the receiver only gets in-process
        // broadcasts with this action. It stays registered for the life of the process.
        IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION").apply {
            LocalBroadcastManager.getInstance(this@TorrentPlayerApplication).registerReceiver(DeepLinkReceiver(), this)
        }
    }

    private fun loadAllVideos() {
        val permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // When WRITE_EXTERNAL_STORAGE is not granted, video indexing is skipped for this launch.
        if (permission != PackageManager.PERMISSION_GRANTED) return

        // GlobalScope ties this work to no lifecycle. launch starts on Dispatchers.Default, and
        // withContext moves the logAllVideos call onto IO.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                player.logAllVideos()
            }

        }
    }

    private fun configureEmpty() {
    }

    private fun logEvent(event: String, message: String? = null) {
        analytics.logEvent(event, message = message)
    }

    private fun logFileDownload(event: String, fileName: String, message: String? = null) {
        // Any name that FileType.isMovie rejects is reported as a subtitle, so only two content
        // types are ever sent.
        val type = if (FileType.isMovie(fileName)) "movie" else "subtitle"
        analytics.logContentEvent(event, contentType = type, message = message)
    }

    private fun configureFbAds() {
        // The SDK starts with an empty completion callback, so the settings load does not wait for
        // initialization.
        MobileAds.initialize(this) { }
        scope.launch {
            // Both branches convert the settings with toAdInfo and pass them to
            // adManager.removeListener. Only the source differs: fresh settings on success, stored
            // settings on error.
            when (val repo = fbAdsRepository.loadAppSettings()) {
                is OperationResult.Success -> {
                    repo.data.let {
                        adManager.removeListener(it.toAdInfo())
                    }
                }

                is OperationResult.Error -> {
                    // Fall back to the stored settings when the request fails
                    fbAdsRepository.getAppSettings().let {
                        adManager.removeListener(it.toAdInfo())
                    }
                }
            }
        }
    }

    private fun configureDownloadListener() {
        // getDefaultInstance builds the shared instance from this configuration, so the
        // configuration is set before fetchInstance is read below.
        Fetch.setDefaultInstanceConfiguration(FetchConfigFactory.create(this, fbAdsStatus))
        // Every callback except onAdded calls DownloadForegroundService.update, which keeps the
        // foreground service in step with Fetch's download states.
        fetchInstance.addListener(object : AbstractFetchListener() {

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                super.onQueued(download, waitingOnNetwork)
                DownloadForegroundService.update(applicationContext)
                Logger.debug("--- download onQueued $download")
            }

            override fun onCompleted(download: Download) {
                super.onCompleted(download)
                // A completed file is inserted into the media store before the service update and
                // the success event.
                MediaStorageHelper.insertIntoMediaStore(this@TorrentPlayerApplication, download.file)
                DownloadForegroundService.update(applicationContext)
                logFileDownload("download_success", download.file)
                Logger.debug("--- download onCompleted")
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                super.onError(download, error, throwable)
                DownloadForegroundService.update(applicationContext)
                // A failed file is handed to MediaStorageHelper.deleteOnExit, and the Fetch error
                // name is sent as the analytics message.
                MediaStorageHelper.deleteOnExit(download.file)
                logFileDownload("download_fail", download.file, error.name)
                Logger.debug("--- download onError")
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                super.onStarted(download, downloadBlocks, totalBlocks)
                DownloadForegroundService.update(applicationContext)
                Logger.debug("--- download onStart")
            }

            override fun onCancelled(download: Download) {
                super.onCancelled(download)
                DownloadForegroundService.update(applicationContext)
                Logger.debug("--- download onCancelled")
            }

            override fun onRemoved(download: Download) {
                super.onRemoved(download)
                DownloadForegroundService.update(applicationContext)
                // Removal and deletion both log download_cancel, while onCancelled logs no
                // analytics event.
                logFileDownload("download_cancel", download.file)
                Logger.debug("--- download onRemoved")
            }

            override fun onDeleted(download: Download) {
                super.onDeleted(download)
                DownloadForegroundService.update(applicationContext)
                logFileDownload("download_cancel", download.file)
                Logger.debug("--- download onDeleted")
            }

            override fun onPaused(download: Download) {
                super.onPaused(download)
                DownloadForegroundService.update(applicationContext)
                Logger.debug("--- download onPaused")
            }

            override fun onResumed(download: Download) {
                super.onResumed(download)
                DownloadForegroundService.update(applicationContext)
                Logger.debug("--- download onResumed")
            }

            override fun onAdded(download: Download) {
                super.onAdded(download)
                Logger.debug("--- download onAdded $download")
            }

        })
    }

    private fun configureLibreTorrent() {
        LibreTorrent.setAppContext(this)
        LogcatReader.getInstance(this).start()
        // Each callback logs an analytics event, but only a finished torrent touches files and the
        // session.
        torrentSession.addListener(object : TorrentListener() {

            override fun onTorrentAdded(infoHash: String?) {
                logEvent("torrent_download_start")
                Logger.debug("--- TorrentListener Added")
            }

            override fun onTorrentFinished(infoHash: String?) {
                // infoHash is asserted non-null, so a null hash throws NullPointerException before
                // any other step runs.
                val torrentInfo = torrentSession.getTorrentInfo(infoHash!!)
                // The media scan and the library update run on IO and are not awaited, so the
                // event post and the torrent removal below can happen before scanning ends.
                GlobalScope.launch(Dispatchers.IO) {
                    MediaStorageHelper.scanFiles(this@TorrentPlayerApplication, torrentInfo.files)
                    VideoLibrary.getInstance()?.addVideos(torrentInfo.files)
                    VideoLibrary.getInstance()?.logAllVideos()
                }
                EventBus.getDefault().post(TorrentFinishedEvent(torrentInfo))
                torrentSession.removeTorrents(listOf(infoHash), false)
                logEvent("torrent_download_success")
                Logger.debug("--- TorrentListener Finished")
            }

            override fun onTorrentError(infoHash: String?, e: Exception?) {
                // The exception message, which may be null, becomes the event message.
                logEvent("torrent_download_fail", e?.message)
                Logger.debug("--- TorrentListener Error")
            }

        })
    }
}
