/*
 * Builds MyBoxListViewModel from the application's core component. It checks results against the
 * settings as PlayerSettingsManager reads them from the component's settingService, so what the
 * player would see is compared, not the view model's own copy. timeoutItems holds the editable
 * settings object and updateItemAt sets the auto-hide time. saveSelected and emitEvent end the
 * edit, and timeoutEvent carries the close as a one-shot event. A newly built view model shows
 * what the screen would load afterwards.
 */
package dashboard.mybox

import android.os.Looper
import app.component.DaggerAppComponent
import app.torrent.usecase.PlayerSettingsManager
import com.gallavo.torrentplayer.TorrentPlayerApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Player controls settings, through the view model the controls screen binds
 * (MyBoxListViewModel): Save stores the changed buttons and auto-hide time in
 * KEY_PLAYER_CONTROLS_SETTING, where the player reads them; Cancel stores nothing; both close the
 * screen once.
 */
@RunWith(RobolectricTestRunner::class)
class SettingControlsViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    private fun viewModel() =
        MyBoxListViewModel(app, app.getCoreComponent().getLogger(), app.getCoreComponent().getIoDispatcher())

    /** What the player reads: the control settings as stored. */
    private fun storedControls() =
        PlayerSettingsManager((app.getCoreComponent() as DaggerAppComponent).settingService.get()).getPlaybackSetting()

    @Test
    fun savedControlsRoundTripThroughTheRepository() {
        val viewModel = viewModel()
        val before = storedControls()
        var closed = 0
        // Counts only content not yet handled, so a redelivered event is not counted twice;
        // exactly one close is expected.
        viewModel.timeoutEvent.observeForever { if (it.getContentIfNotHandled() != null) closed++ }

        // the check boxes write into the shown value, the seek bar through updateItemAt
        viewModel.timeoutItems.value!!.isLoop = !before.isLoop
        viewModel.timeoutItems.value!!.isPip = !before.isPip
        viewModel.updateItemAt(7)
        viewModel.saveSelected()
        // Idling lets the close event reach the observer before closed is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = storedControls()
        assertEquals(!before.isLoop, stored.isLoop)
        assertEquals(!before.isPip, stored.isPip)
        // isCast was not touched and must keep its stored value, so the save writes the edited
        // object as a whole.
        assertEquals(before.isCast, stored.isCast)
        assertEquals(7, stored.interfaceAutoHideTime)
        assertEquals(1, closed)
        assertEquals(7, viewModel().timeoutItems.value!!.interfaceAutoHideTime)
        assertEquals(!before.isLoop, viewModel().timeoutItems.value!!.isLoop)
    }

    @Test
    fun switchingAutoHideOffStoresNoHideTime() {
        val viewModel = viewModel()
        viewModel.updateItemAt(5)
        // Turning auto-hide off after the time was set to 5 must store 0, not 5.
        viewModel.setItemsSelected(false)
        viewModel.saveSelected()

        assertEquals(0, storedControls().interfaceAutoHideTime)
        assertFalse(viewModel().timeoutItems.value!!.isLongAutoHide())
    }

    @Test
    fun cancelClosesWithoutStoring() {
        val before = storedControls()
        val viewModel = viewModel()
        viewModel.timeoutItems.value!!.isVolume = !before.isVolume
        viewModel.updateItemAt(9)

        // emitEvent is the Cancel path: it closes without writing the edited volume flag or the
        // time 9.
        viewModel.emitEvent()

        assertEquals(before, storedControls())
        val event = viewModel.timeoutEvent.value
        assertNotNull(event!!.getContentIfNotHandled())
        // handled once: a second look (e.g. after rotation) does not close the screen again
        assertNull(event.getContentIfNotHandled())
        // The unsaved edit still shows in the view model: after updateItemAt(9), auto-hide is on.
        assertTrue(viewModel.timeoutItems.value!!.isLongAutoHide())
    }
}
