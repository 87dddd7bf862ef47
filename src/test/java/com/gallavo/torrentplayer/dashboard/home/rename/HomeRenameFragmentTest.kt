/*
 * Each test starts with a Movies folder under the app's files directory, holding a 1500-byte
 * holiday.mp4, and then builds the dashboard. Items are selected by calling the view model
 * directly, not by tapping. Build.VERSION.SDK_INT is changed through reflection, so the test can
 * choose whether rename is offered, and tearDown puts the value back. Results are read from the
 * view model's action, selection and count, from the file system and from Robolectric's latest
 * toast.
 */
package com.gallavo.torrentplayer.dashboard.home.rename

import android.os.Build
import android.os.Looper
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.SelectedOptionView
import dashboard.items.FileViewData
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import uistate.DashboardAction

/**
 * Rename from the dashboard: select one video, press "Rename" on the selection bar, type the new
 * name, confirm. The file is renamed on disk (its extension kept) and the dashboard is told to
 * replace the old entry with the new one.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRenameFragmentTest {

    /**
     * Read when the test instance is built, before any test changes it.
     */
    private val realSdk = Build.VERSION.SDK_INT
    private lateinit var dir: File
    private lateinit var video: File
    private lateinit var dashboard: DashboardActivity

    @Before
    fun setUp() {
        dir = File(RuntimeEnvironment.getApplication().filesDir, "Movies").apply { mkdirs() }
        // The byte values run 0, 1, 2 … and wrap every 256. The length, 1500, is checked later on
        // the renamed file.
        video = File(dir, "holiday.mp4").apply { writeBytes(ByteArray(1500) { it.toByte() }) }
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // The SDK value is a static field, so without this reset the change would leak into later
        // tests in the same JVM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", realSdk)
        dir.deleteRecursively()
    }

    @Test
    fun renamesTheSelectedVideoAndReplacesItOnTheDashboard() {
        val file = videoData(video)
        val dialog = openRenameDialog(file)
        // The cancel label shows the current name without its extension.
        assertEquals("Current name: holiday", dialog.binding.cancelText.text.toString())

        dialog.binding.nameInput.setText("trip")
        dialog.binding.actionText.performClick()
        // Waits until the action is a FileReplaced; any earlier action is passed over.
        val action = awaitAction { it is DashboardAction.FileReplaced } as DashboardAction.FileReplaced

        val renamed = File(dir, "trip.mp4")
        assertFalse(video.exists())
        assertTrue(renamed.exists())
        // Same length as before, so the same bytes were moved, not an empty file made.
        assertEquals(1500L, renamed.length())
        // oldFile equals the FileViewData that was selected, so the dashboard can find the entry
        // to replace.
        assertEquals(file, action.oldFile)
        assertEquals(renamed.path, action.newFile.path)
        assertEquals("trip", action.newFile.title)
        assertNull(dashboard.supportFragmentManager.findFragmentByTag(HomeRenameFragment.TAG))
        // A successful rename also empties the selection.
        assertEquals(0, dashboard.viewModel.getSelectionCount())
    }

    @Test
    fun aFailedRenameShowsTheErrorAndLeavesTheDashboardAlone() {
        val file = videoData(video)
        val dialog = openRenameDialog(file)
        // The file disappears (deleted elsewhere) before the user confirms.
        video.delete()

        dialog.binding.nameInput.setText("trip")
        dialog.binding.actionText.performClick()
        // The rename runs off the main thread, so the toast only appears after the looper is
        // pumped.
        await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(dashboard.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        assertFalse(File(dir, "trip.mp4").exists())
        assertNull(dashboard.supportFragmentManager.findFragmentByTag(HomeRenameFragment.TAG))
        // No FileReplaced was sent, and the file stays selected, so the user can try again.
        assertFalse(dashboard.viewModel.action.value is DashboardAction.FileReplaced)
        assertEquals(listOf(file), dashboard.viewModel.selectedItems.value)
    }

    @Test
    fun renameIsOfferedOnlyForOneFileBeforeAndroidR() {
        val bar = dashboard.findViewById<SelectedOptionView>(R.id.selected_option_view)!!
        val other = File(dir, "other.mp4").apply { writeBytes(ByteArray(10)) }

        // Android R and later (scoped storage): no rename, whatever is selected.
        dashboard.viewModel.toggleSelection(videoData(video))
        idle()
        assertFalse(bar.binding.renameLayout.isEnabled)

        // Before R: one file can be renamed, two cannot.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        // The selection is cleared first, so the count after the next toggle is 1.
        dashboard.viewModel.clearSelected()
        idle()
        dashboard.viewModel.toggleSelection(videoData(video))
        idle()
        assertTrue(bar.binding.renameLayout.isEnabled)
        dashboard.viewModel.toggleSelection(videoData(other))
        idle()
        // Two selected files disable rename again.
        assertFalse(bar.binding.renameLayout.isEnabled)
    }

    /** Selects [file] (as a long press in a tab does) and presses "Rename" on the selection bar. */
    private fun openRenameDialog(file: FileViewData): HomeRenameFragment {
        // Rename is on the selection bar only before Android R; this device is an Android 10 one.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        // toggleSelection adds the file, as a long press would; idle lets the bar react.
        dashboard.viewModel.toggleSelection(file)
        idle()
        val rename = dashboard.findViewById<SelectedOptionView>(R.id.selected_option_view)!!.binding.renameLayout
        // Fails early if rename is not offered, before the click.
        assertTrue(rename.isEnabled)
        rename.performClick()
        idle()
        // The cast throws if no fragment has the tag.
        val dialog = dashboard.supportFragmentManager.findFragmentByTag(HomeRenameFragment.TAG) as HomeRenameFragment
        assertTrue(dialog.dialog!!.isShowing)
        return dialog
    }

    /**
     * The date here is lastModified in milliseconds, as returned. videosNumber 0 and an empty
     * duration mark a plain video entry.
     */
    private fun videoData(file: File) = FileViewData(
        title = file.nameWithoutExtension,
        size = file.length(),
        path = file.path,
        lastModifier = file.lastModified(),
        videosNumber = 0,
        duration = "",
        type = "video",
        isFavorite = false,
    )

    /**
     * Returns the action that was current when the match first held.
     */
    private fun awaitAction(match: (DashboardAction) -> Boolean): DashboardAction {
        await { dashboard.viewModel.action.value?.let(match) == true }
        return dashboard.viewModel.action.value!!
    }

    /** The rename runs on the io dispatcher; the main looper is run until [done] or 5 s pass. */
    private fun await(done: () -> Boolean) {
        // Polls every 10 ms for up to 5000 ms; once time runs out it throws AssertionError.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Runs only the main-looper work that is already due; the clock is not moved forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
