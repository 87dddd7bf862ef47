/*
 * Wires the setting repository from the app's provider factories, each wrapped in DoubleCheck so
 * it builds its object once. A system property is set to the local IpInfoServer's URL before
 * anything is wired. The cache instance is shared by the test and the repository. setUp saves a
 * remote setting that lists one address with a message. Each test then sets the address the server
 * reports and calls isInBlackList, which answers with a restricted flag and a message.
 */
package com.gallavo.torrentplayer.core.setting.data.repository

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di.providers.BooleanProvider
import app.di.providers.ConfigNameProvider
import app.di.providers.ConfigStringProvider
import app.di.providers.FlagSource
import app.di.providers.HttpClientProvider
import app.di.providers.LoggingInterceptorProvider
import app.di.providers.MoshiProvider
import app.di.providers.ObjectFactoryProvider
import app.torrent.usecase.TorrentRepository
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCache
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCacheImpl_Factory
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdNetworkDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdsSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.RestrictionSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SettingDAOModel
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import provider.RemoteServiceProvider
import provider.SettingServiceProvider
import provider.SettingUseCaseProvider
import provider.SharedPreferencesProvider
import remote.SettingRemote
import remote.SettingRemoteImplFactory
import standin.server.IpInfoServer

/**
 * The IP black-list restriction. The repository is wired with the app's own providers, as
 * DaggerAppComponent wires it, and asks the IP lookup stand-in on loopback for this device's IP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingBlackListTest {

    private lateinit var ipServer: IpInfoServer
    private lateinit var cache: SettingCache
    private lateinit var repository: TorrentRepository

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The server starts out reporting OTHER_IP, which
        // is not on the list.
        ipServer = IpInfoServer.start(0, OTHER_IP)
        System.setProperty("torrentplayer.ipinfo_url", ipServer.url())

        // The application is looked up again on every get.
        val application = Provider { RuntimeEnvironment.getApplication() }
        // DoubleCheck memoises, so every get on these providers returns the first instance built.
        val moshi = DoubleCheck.provider(MoshiProvider.create())
        val prefs = DoubleCheck.provider(SharedPreferencesProvider.create(application))
        val settingCache = DoubleCheck.provider(SettingCacheImpl_Factory.create(application, moshi, prefs))
        val debug = DoubleCheck.provider(BooleanProvider.create(FlagSource("test", false)))
        val client = HttpClientProvider.create(LoggingInterceptorProvider.create(debug))
        val remoteApi = DoubleCheck.provider(RemoteServiceProvider.create(client, moshi))
        // The factory is cast to a Provider of the SettingRemote interface, which is the type
        // SettingServiceProvider.create takes; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val settingRemote = DoubleCheck.provider(
            SettingRemoteImplFactory.create(
                remoteApi, DoubleCheck.provider(ObjectFactoryProvider.create()), application,
                DoubleCheck.provider(ConfigNameProvider.create()), DoubleCheck.provider(ConfigStringProvider.create())
            ) as Provider<SettingRemote>
        )
        cache = settingCache.get()
        // The repository gets a provider of this same cache instance, so saveRemoteSetting calls
        // made by the test change what the repository reads.
        repository = SettingServiceProvider.create(Provider { cache }, settingRemote).get()

        // The cached remote setting black-lists one address.
        cache.saveRemoteSetting(
            SettingDAOModel(
                AdsSettingDAOModel(emptyMap(), emptyMap(), false),
                AdNetworkDAO(),
                RestrictionSettingDAOModel(listOf(LISTED_IP), MESSAGE),
                1
            )
        )
    }

    @After
    fun tearDown() {
        ipServer.close()
        // Cleared so the lookup URL does not carry over to later tests in the same JVM.
        System.clearProperty("torrentplayer.ipinfo_url")
    }

    @Test
    fun aListedIpIsRestrictedWithTheMessage() = runBlocking {
        ipServer.setIp(LISTED_IP)

        // A listed address gives true together with the cached message.
        assertEquals(true to MESSAGE, repository.isInBlackList())
        // The app-facing settings use case gives the same answer.
        assertEquals(true to MESSAGE, SettingUseCaseProvider.provide(repository).checkUpdate())
    }

    @Test
    fun anotherIpIsNotRestricted() = runBlocking {
        ipServer.setIp(OTHER_IP)

        val (restricted, message) = repository.isInBlackList()
        assertFalse(restricted)
        // An unrestricted answer carries an empty message, not the cached one.
        assertEquals("", message)
    }

    @Test
    fun aFailedIpLookupDoesNotRestrict() = runBlocking {
        ipServer.setIp(LISTED_IP)
        // With the server closed the lookup cannot get an answer, and the result is then not
        // restricted.
        ipServer.close()

        assertFalse(repository.isInBlackList().first)
    }

    @Test
    fun removingTheIpFromTheListLiftsTheRestriction() = runBlocking {
        ipServer.setIp(LISTED_IP)
        assertTrue(repository.isInBlackList().first)

        // The default setting does not list the address, so the same lookup is no longer
        // restricted.
        cache.saveRemoteSetting(SettingDAOModel.getDefaultSetting())

        assertFalse(repository.isInBlackList().first)
    }

    private companion object {
        const val LISTED_IP = "10.20.30.40"
        const val OTHER_IP = "10.20.30.41"
        const val MESSAGE = "This video is not available in your region."
    }
}
