/*
 * Wires the setting repository by hand from the app's providers and wraps it in the
 * SettingsRepository use case. The cache is Moshi-backed on the app's shared preferences, and the
 * remote's HTTP API is given loopback addresses. The test initialises the settings source and
 * loads the settings once. It then checks the loaded values and what getAppSettings returns
 * afterwards.
 */
package com.gallavo.torrentplayer.core.setting.data.repository

import android.app.Application
import app.di.providers.MoshiProvider
import app.di.providers.ObjectFactoryProvider
import app.torrent.usecase.SettingsRepository
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCacheImpl_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import provider.RemoteServiceProvider
import provider.SettingUseCaseProvider
import provider.SharedPreferencesProvider
import remote.SettingRemoteImplFactory
import result.OperationResult

/**
 * At start the settings source is initialised and the remote setting (here Remote Config's
 * in-app defaults, res/xml/torrent_player_remote_config.xml) is fetched, mapped and cached, so the
 * restriction and ad settings are there for the rest of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteSettingLoadTest {

    @Test
    fun theRemoteSettingIsLoadedAndCached() = runBlocking {
        val application: Application = RuntimeEnvironment.getApplication()
        val source = ObjectFactoryProvider.provideObjectFactory()
        val cache = SettingCacheImpl_Factory.newInstance(
            application, MoshiProvider.provideMoshi(), SharedPreferencesProvider.provideSharedPreferences(application)
        )
        // The remote API is not reached for the setting, which comes from the settings source.
        val remoteApi = RemoteServiceProvider.provideRemoteService(OkHttpClient(), MoshiProvider.provideMoshi())
        // Both URLs are loopback addresses, and this test starts no server behind them.
        val remote = SettingRemoteImplFactory.newInstance(
            remoteApi, source, application, "http://127.0.0.1/", "http://127.0.0.1/setting"
        )
        val settings: SettingsRepository = SettingUseCaseProvider.provide(SettingRepositoryImpl(cache, remote))

        // The source is initialised first, as at app start, before the load asks the remote for
        // the setting.
        source.initialize()
        val result = settings.loadAppSettings()

        // Any other result type fails here, before the cast below could throw.
        assertTrue(result is OperationResult.Success)
        val loaded = (result as OperationResult.Success).data
        assertEquals(emptyList<String>(), loaded.restriction?.blacklist)
        assertEquals("This video is not available in your region.", loaded.restriction?.message)
        // One native ad, an empty blacklist and the region message are the values the in-app
        // defaults give.
        assertEquals(1, loaded.numberOfNativeAd)
        // The same setting is now what the cached accessor gives.
        assertEquals(loaded.restriction, settings.getAppSettings().restriction)
        // getAppSettings is the cached accessor, so matching values show that the load wrote the
        // mapped setting into the cache.
        assertEquals(loaded.numberOfNativeAd, settings.getAppSettings().numberOfNativeAd)
    }
}
