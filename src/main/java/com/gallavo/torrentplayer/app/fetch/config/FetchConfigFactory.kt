package com.gallavo.torrentplayer.app.fetch.config

import android.content.Context
import app.fetch.support.HttpUrlDownloader
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.Downloader.FileDownloaderType

/**
 * Builds the download manager's configuration. The app start and the general settings screen both
 * build it here, so a changed concurrent limit yields the same configuration otherwise.
 */
object FetchConfigFactory {

    /**
     * concurrentLimit is the number of downloads that may run at once, from the general download
     * settings. Bodies are read in one stream by the app's HttpUrlDownloader.
     */
    @JvmStatic
    fun create(context: Context, concurrentLimit: Int): FetchConfiguration =
        FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(concurrentLimit)
            .setHttpDownloader(HttpUrlDownloader(fileDownloaderType = FileDownloaderType.SEQUENTIAL))
            .build()
}
