/*
 * Declares the app's dependency graph entry points: a factory builds the component from a
 * FlagSource and the AppModule, and each accessor hands out one object, such as the OkHttpClient,
 * the coroutine dispatchers and scopes, the torrent use cases, Moshi, the ads object and the
 * Application. Because the component is a ResultCallback of AppModule, AppModule.onCreate passes
 * the application to it through onValue right after building it. The two sets of accessors overlap
 * in the types they return, and the get-prefixed names do not describe those types, so go by the
 * return type to know what each yields.
 */
package app.component

import ads.InterstitialAds

import app.core.Analytics

import android.app.Application

import app.callbacks2.ResultCallback

import com.github.se_bastiaan.torrentstream.TorrentStream
import com.squareup.moshi.Moshi

import app.di.providers.FlagSource

import okhttp3.OkHttpClient

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

import app.media2.VideoLibrary

import settings.remote.SettingLocalSource

import app.torrent.usecase.PlayerSettingsManager
import app.torrent.usecase.SettingsRepository
import app.torrent.usecase.TorrentFileUseCase
import app.torrent.usecase.TorrentListUseCase
import app.torrent.usecase.TorrentSearchUseCase
import app.torrent.usecase.UrlFetchUseCase

import torrent.DownloadRepository
import torrent.TorrentEngine

interface AppComponent : ResultCallback<AppModule> {
    interface Factory {
        /**
         * Builds the component; the same AppModule passed here reaches it again through onValue
         * once AppModule.onCreate has stored it.
         */
        fun create(flagSource: FlagSource, instance: AppModule): AppComponent
    }

    fun getFileStore(): OkHttpClient
    fun getClock(): VideoLibrary
    fun getSettings(): TorrentListUseCase
    fun getCache(): SettingsRepository
    fun getDatabase(): Analytics
    fun getLogger(): PlayerSettingsManager
    /**
     * Both dispatchers share one type, so the accessor called, not the type, decides which one a
     * caller gets.
     */
    fun getMainDispatcher(): CoroutineDispatcher
    fun getIoDispatcher(): CoroutineDispatcher
    fun getNetworkClient(): UrlFetchUseCase
    fun getPreferences(): TorrentSearchUseCase
    fun getPlayerPreferences(): TorrentFileUseCase
    fun getImageLoader(): SettingLocalSource
    fun getCoroutineScope(): CoroutineScope

    fun getMoshi(): Moshi
    /**
     * Hands out GlobalScope itself, whose coroutines are not cancelled with any screen.
     */
    fun getScope(): GlobalScope
    fun getAnalytics(): InterstitialAds
    fun getContext(): Application
    fun getTorrentEngine(): TorrentStream

    // The names DaggerAppComponent provides its objects under.
    fun torrentStreamClient(): TorrentStream
    fun application(): Application
    fun sharedPreferencesProvider(): TorrentEngine
    fun settingRepository(): DownloadRepository
    fun moshi(): Moshi
    fun favoriteUseCase(): TorrentFileUseCase
    fun torrentUseCase(): TorrentSearchUseCase
    fun historyUseCase(): TorrentListUseCase
    fun downloadUseCase(): UrlFetchUseCase
    /**
     * Returns common.Analytics, a different type from the app.core.Analytics that getDatabase
     * returns.
     */
    fun dispatcherProvider(): common.Analytics
    fun ioDispatcher(): CoroutineDispatcher
    fun mainDispatcher(): CoroutineDispatcher
    fun settingSource(): SettingLocalSource
    fun retrofit(): OkHttpClient
    fun settingUseCase(): SettingsRepository
    fun playerRepository(): PlayerSettingsManager
    fun torrentServiceClient(): VideoLibrary
    fun adManager(): InterstitialAds
}
