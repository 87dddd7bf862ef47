/*
 * Runs the subtitle settings view model on the application's Dagger graph. It then checks what was
 * stored by reading KEY_SUBTITLE_SETTING through a separate SettingsRepository built on the same
 * setting service. viewModel() builds a fresh instance on every call, so a second view model shows
 * what a newly opened screen would load.
 */
package app.settings.viewmodel

import android.os.Looper
import app.component.DaggerAppComponent
import app.torrent.usecase.SettingsRepository
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.core.setting.domain.model.SubtitleAlignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Subtitle settings, through the subtitle screen's view model: Save stores the edited style
 * in KEY_SUBTITLE_SETTING, where the player reads it, and closes the screen; Reset brings back the
 * default style without storing it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    private fun viewModel() =
        SettingsViewModel(app.getCoreComponent().getCache(), app.getCoreComponent().getMainDispatcher())

    /**
     * Reads from storage rather than from any view model, so the checks see only what was saved.
     */
    private fun storedSubtitle() =
        SettingsRepository((app.getCoreComponent() as DaggerAppComponent).settingService.get()).getSubtitleSetting()

    @Test
    fun savedStyleIsStoredAndClosesTheScreen() {
        val viewModel = viewModel()
        var closed = 0
        // Counts every emission of the event; one save has to give exactly one.
        viewModel.eventLiveData.observeForever { closed++ }

        viewModel.settings.textSize = 28
        viewModel.settings.alignment = SubtitleAlignment.LEFT
        viewModel.settings.verticalPosition = 0.5f
        viewModel.adsEnabledLiveData.value = false // shadow check box
        viewModel.flagLiveData.value = true // bold check box
        viewModel.saveSettings()
        // The view model was given the main dispatcher, so its work waits on the main looper until
        // the looper is drained here.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = storedSubtitle()
        assertEquals(28, stored.textSize)
        assertEquals(SubtitleAlignment.LEFT, stored.alignment)
        assertEquals(0.5f, stored.verticalPosition)
        assertFalse(stored.isShadow)
        // With the flag (bold) box set, the stored text style is 1.
        assertEquals(1, stored.textStyle)
        assertEquals(1, closed)
        // A newly built view model loads the saved size and flag, which shows they were persisted.
        assertEquals(28, viewModel().settingsLiveData.value!!.textSize)
        assertTrue(viewModel().flagLiveData.value!!)
    }

    @Test
    fun resetShowsTheDefaultStyleWithoutStoringIt() {
        val viewModel = viewModel()
        viewModel.settings.textSize = 30
        viewModel.saveSettings()

        viewModel.reloadSettings()
        shadowOf(Looper.getMainLooper()).idle()

        // After the reset the view model shows the defaults: size 16, centre alignment and the
        // ads-enabled (shadow) box ticked. Storage still holds the 30 saved before the reset.
        assertEquals(16, viewModel.settingsLiveData.value!!.textSize)
        assertEquals(SubtitleAlignment.CENTER, viewModel.settingsLiveData.value!!.alignment)
        assertTrue(viewModel.adsEnabledLiveData.value!!)
        assertEquals(30, storedSubtitle().textSize)
        assertNotEquals(storedSubtitle().textSize, viewModel.settings.textSize)
    }
}
