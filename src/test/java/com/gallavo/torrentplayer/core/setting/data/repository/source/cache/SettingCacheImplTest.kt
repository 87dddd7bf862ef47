/*
 * Checks that the settings cache keeps its values across instances. One cache, built by newCache,
 * writes every kind of setting, and a second cache built the same way reads them back. Because the
 * reader is a new object, only what reached the preferences file through Moshi can make the
 * assertions pass. The other test reads from a file nothing was written to and expects the
 * defaults. Robolectric gives each test a fresh application, so the two tests do not see each
 * other's writes.
 */
package com.gallavo.torrentplayer.core.setting.data.repository.source.cache

import android.app.Application
import app.di.providers.MoshiProvider
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdIdDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdNetworkDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdsSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.EqualizerSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.PlayerControlSettingDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.RestrictionSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SubtitleSettingDAOModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import provider.SharedPreferencesProvider

/**
 * The settings cache keeps every setting in the app's preferences file: what one cache saves, a
 * cache built later over the same file reads back; nothing saved gives the defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingCacheImplTest {

    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the test that is running.
     */
    private val application: Application get() = RuntimeEnvironment.getApplication()

    /** A cache as the app builds it: the app's Moshi and preferences file. */
    private fun newCache(): SettingCache = SettingCacheImpl_Factory.newInstance(
        application,
        MoshiProvider.provideMoshi(),
        SharedPreferencesProvider.provideSharedPreferences(application)
    )

    @Test
    fun savedSettingsReadBackInANewCache() {
        val general = mapOf(
            "GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY" to "3",
            "GENERAL_DOWNLOAD_LOCATION_KEY" to "/sdcard/Movies"
        )
        // The flags alternate and the list ends in a non-default Int, so a swapped, dropped or
        // defaulted field in the stored form breaks the equality below.
        val controls = PlayerControlSettingDAO(
            true, false, true, false, true, false, true, false, true, false, true, false, 7
        )
        // The first argument becomes a negative Int through toInt, so the round trip must keep the
        // sign of a full 32-bit value as well as the Float.
        val subtitle = SubtitleSettingDAOModel(0xFFFFFF00.toInt(), 22, 2, 1, false, 0x33000000, 2, 0.75f)
        val equalizer = EqualizerSettingDAOModel(true, 3, 2, 500, intArrayOf(1, -2, 3, -4, 5))
        // The nested models include a null rate field and single-entry maps, so null and map
        // entries must survive serialisation as well.
        val remote = SettingDAOModel(
            AdsSettingDAOModel(mapOf("home" to 30), mapOf("player_local" to 50), false),
            AdNetworkDAO(
                adMobIds = AdIdDAO("ir", "in", "b", "n"),
                rate = AdNetworkDAO.RateDAO(60, 40, null)
            ),
            RestrictionSettingDAOModel(listOf("10.1.2.3"), "blocked"),
            4
        )

        newCache().apply {
            saveDisplayViewType(2)
            // A negative value checks that the sign is stored and not just the magnitude.
            saveSortType(-3)
            saveGeneralSetting(general)
            savePlayerSetting(mapOf("PLAYER_DEFAULT_QUALITY" to "720"))
            savePlayerControlsSetting(controls)
            saveSubtitleSetting(subtitle)
            saveEqualizerSetting(equalizer)
            saveRemoteSetting(remote)
        }

        // A second instance, so nothing held in the writer's memory can answer the reads.
        val read = newCache()
        assertEquals(2, read.displayViewType)
        assertEquals(-3, read.sortType)
        assertEquals(general, read.generalSetting)
        assertEquals(mapOf("PLAYER_DEFAULT_QUALITY" to "720"), read.playerSetting)
        assertEquals(controls, read.playerControlsSetting)
        assertEquals(subtitle, read.subtitleSetting)
        assertEquals(remote, read.remoteSetting)
        // A data class compares IntArray fields by identity, so the copy takes the read array and
        // compares only the other fields, while assertArrayEquals compares the array contents.
        read.equalizerSetting.let {
            assertEquals(equalizer.copy(seekbarpos = it.seekbarpos), it)
            assertArrayEquals(equalizer.seekbarpos, it.seekbarpos)
        }
    }

    @Test
    fun nothingSavedGivesTheDefaults() {
        // Nothing has been written in this test's preferences, so every getter must fall back to
        // its default.
        val cache = newCache()

        assertEquals(1, cache.displayViewType)
        // The general and player maps hold their defaults as strings, keyed by the same names the
        // save test uses.
        assertEquals("5", cache.generalSetting["GENERAL_DOWNLOAD_CONCURRENT_LIMIT_KEY"])
        assertEquals("360", cache.playerSetting["PLAYER_DEFAULT_QUALITY"])
        assertEquals(PlayerControlSettingDAO.getDefaultSetting(), cache.playerControlsSetting)
        assertEquals(SettingDAOModel.getDefaultSetting(), cache.remoteSetting)
    }
}
