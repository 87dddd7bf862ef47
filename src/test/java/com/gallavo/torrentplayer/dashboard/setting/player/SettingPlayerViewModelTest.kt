/*
 * Checks the player settings view model against the app's real dependency graph: a new view model
 * starts at quality 360, and a saved quality is read back both through a new settings manager and
 * through a new view model. The final assert ties the position of a quality in the resource array
 * to the ordinal of its QualityType, which is how the screen chooses which row to select.
 */
package com.gallavo.torrentplayer.dashboard.setting.player

import android.os.Looper
import app.component.DaggerAppComponent
import app.torrent.usecase.PlayerSettingsManager
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.setting.player.viewmodel.SettingPlayerViewModel
import com.gallavo.torrentplayer.player.domain.movie.model.QualityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Player settings: the default quality starts at 360, a quality chosen from
 * R.array.setting_quality_array is stored in KEY_PLAYER_SETTING, and its position in the list is
 * the one the screen selects when it is shown again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPlayerViewModelTest {

    /**
     * Every view model and settings manager is built from this app's core component, so they share
     * its stored settings.
     */
    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    private fun viewModel() =
        SettingPlayerViewModel(app.getCoreComponent().getLogger(), app.getCoreComponent().getIoDispatcher())

    /**
     * A new manager built on the stored settings each call, so the value comes from storage and
     * not from a view model.
     */
    private fun storedQuality() =
        PlayerSettingsManager((app.getCoreComponent() as DaggerAppComponent).settingService.get()).getDefaultQuality()

    private fun idleUntil(done: () -> Boolean) {
        // Fifteen-second limit; the main looper is idled and then the thread sleeps so background
        // writes can finish.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun chosenQualityIsStoredAndSelectedAgain() {
        val qualities = app.resources.getIntArray(R.array.setting_quality_array).toList()
        assertEquals(360, viewModel().quality.value)
        assertEquals(0, qualities.indexOf(viewModel().quality.value))

        // qualities[2] is 1080, the last entry of the array.
        viewModel().saveDefaultQuality(qualities[2])
        idleUntil { storedQuality() == 1080 }

        // A new view model, so this value was read back from storage.
        val shown = viewModel().quality.value!!
        assertEquals(1080, shown)
        // For 1080 the array index is 2, so QualityType.fromType(1080) must be the third constant
        // for the screen to select the right row.
        assertEquals(qualities.indexOf(shown), QualityType.fromType(shown).ordinal)
    }
}
