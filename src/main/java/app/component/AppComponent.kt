package app.component

import ads.InterstitialAds

import app.core.Analytics

import android.app.Application

import app.callbacks2.ResultCallback

import com.github.se_bastiaan.torrentstream.b_2
import com.squareup.moshi.l_2

import app.di.providers.FlagSource

import fs.r_2

import kotlinx.coroutines.CoroutineDispatcher

import lu.x0_2
import lu.z_2

import app.media2.VideoLibrary

import settings.remote.SettingLocalSource

import app.torrent.usecase.PlayerSettingsManager
import app.torrent.usecase.SettingsRepository
import app.torrent.usecase.TorrentFileUseCase
import app.torrent.usecase.TorrentListUseCase
import app.torrent.usecase.TorrentSearchUseCase
import app.torrent.usecase.UrlFetchUseCase

/**
 * Root component; onValue from ResultCallback receives the application once onCreate has built it.
 */
interface AppComponent : ResultCallback<AppModule> {
    interface Factory {
        /**
         * Built from the flag source and the application it belongs to.
         */
        fun create(flagSource: FlagSource, instance: AppModule): AppComponent
    }

    fun getFileStore(): r_2
    fun getClock(): VideoLibrary
    fun getSettings(): TorrentListUseCase
    fun getCache(): SettingsRepository
    fun getDatabase(): Analytics
    fun getLogger(): PlayerSettingsManager
    /**
     * Both dispatchers have the same type, so callers must choose by the getter name.
     */
    fun getMainDispatcher(): CoroutineDispatcher
    fun getIoDispatcher(): CoroutineDispatcher
    fun getNetworkClient(): UrlFetchUseCase
    fun getPreferences(): TorrentSearchUseCase
    fun getPlayerPreferences(): TorrentFileUseCase
    fun getImageLoader(): SettingLocalSource
    fun getCoroutineScope(): z_2

    fun getMoshi(): l_2
    fun getScope(): x0_2
    fun getAnalytics(): InterstitialAds
    fun getContext(): Application
    fun getTorrentEngine(): b_2
}
