/*
 * JUnit builds a new instance for every test, so the fields and the init block run in the order
 * they are written, each time. First the files are written: Trips with Day1 (holding c.mp4), a at
 * 1024 bytes and b at 2048 bytes. Then the library is rescanned, and only after that is the
 * activity built. The selection is read from activity.viewModel. Persisted results are checked as
 * raw strings in the preferences file. The qualifier gives a tall screen, so no row needs
 * scrolling into view.
 */
package com.gallavo.torrentplayer.dashboard.home

import android.content.Context
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.common.view.SelectedOptionView
import com.gallavo.torrentplayer.dashboard.common.view.TopbarType
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Long-pressing rows of the Home tab selects them; the selection bar then acts on all of
 * them (favourite / unfavourite, pin / unpin) and clears, and the top bar selects everything or
 * moves the selection to the safe box. What the bar offers follows what is selected.
 */
// A tall screen, so the whole folder fits in the list at once.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeSelectionTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
    private val trips = File(Environment.getExternalStorageDirectory(), "Trips").apply { mkdirs() }
    private val day1 = File(trips, "Day1").apply { mkdirs() }
    private val a = File(trips, "a.mp4").apply { writeBytes(ByteArray(1024)) }
    private val b = File(trips, "b.mp4").apply { writeBytes(ByteArray(2048)) }

    /**
     * This block must stay above the activity field: initialisers run in the order they are
     * written, so moving it lower would start the activity before the scan.
     */
    init {
        File(day1, "c.mp4").writeBytes(ByteArray(512))
        // The library scans the storage at the program's start; these files came after it.
        app.getCoreComponent().getClock().logAllVideos()
    }

    private val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    private val screen = Screen(activity)
    /**
     * A getter, so every use looks the bar up again.
     */
    private val bar: SelectedOptionView get() = activity.findViewById<SelectedOptionView>(R.id.selected_option_view)!!
    /**
     * Returns the first TopbarView that is shown, searching depth-first, so a hidden one is
     * skipped. If none is shown, the !! throws.
     */
    private val topbar: TopbarView
        get() = activity.window.decorView.let { root ->
            fun find(v: View): TopbarView? = when {
                v is TopbarView && v.isShown -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            find(root)!!
        }

    /**
     * The binding is attached to the TopbarView's first child, not to the TopbarView itself.
     */
    private fun topbarBinding(): TopbarBinding = DataBindingUtil.getBinding(topbar.getChildAt(0))!!

    /** The row of the Home list that shows [text]. */
    private fun row(text: String): View {
        screen.waitFor("\"$text\" shown") { screen.shown(text) }
        // After the wait, the first text matching exactly is taken, then the climb stops at the
        // direct child of rcv_home.
        var row: View = screen.texts().first { it.text.toString() == text }
        while ((row.parent as View).id != R.id.rcv_home) row = row.parent as View
        return row
    }

    /**
     * Climbs from the text to the nearest ancestor that has a long-click listener, asserts that it
     * consumed the press, and settles so the bar can update.
     */
    private fun longPress(text: String) {
        var v: View = screen.texts().first { it.text.toString() == text }
        while (!v.hasOnLongClickListeners()) v = v.parent as View
        assertTrue(v.performLongClick())
        screen.settle()
    }

    private fun openTrips() {
        row("Trips").performClick()
        screen.waitFor("Trips opened") { screen.shown("a") && screen.shown("b") && screen.shown("Day1") }
    }

    /**
     * A missing key gives an empty string, so contains checks return false instead of failing on
     * null.
     */
    private fun stored(key: String): String =
        app.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE).getString(key, null) ?: ""

    /**
     * A dimmed action is still shown, and may be enabled, but its alpha is below 1. It counts as
     * offered only when all three checks hold.
     */
    private fun offered(v: View) = v.isShown && v.isEnabled && v.alpha == 1f

    /**
     * Both conditions are needed: the bar can hide before the view model empties, or the other way
     * round.
     */
    private fun waitForBarCleared() = screen.waitFor("selection cleared") {
        !bar.isShown && !activity.viewModel.hasSelection()
    }

    @Test
    fun favouritesTwoSelectedVideosThenUnfavouritesThem() {
        openTrips()
        longPress("a")
        longPress("b")

        screen.waitFor("selection bar shown") { bar.isShown }
        assertEquals(TopbarType.HOME_SELECTED, topbar.currentType)
        // The selection keeps the order of the presses: a, then b.
        assertEquals(listOf(a.path, b.path), activity.viewModel.selectedItems.value!!.map { it.path })
        // The string is filled with 2 and 3: two items selected out of the three in Trips (a, b
        // and Day1).
        assertTrue(screen.shown(app.getString(R.string.home_selected_files, 2, 3)))
        // Videos are offered favourite and play all, not pin; on Android R or later the bar does
        // not delete.
        assertTrue(offered(bar.binding.favouriteLayout))
        assertTrue(offered(bar.binding.playAllLayout))
        assertFalse(bar.binding.pinLayout.isShown)
        assertFalse(bar.binding.unFavoriteLayout.isShown)
        assertFalse(bar.binding.removeLayout.isEnabled)

        bar.binding.favouriteLayout.performClick()
        waitForBarCleared()
        // Checked in the raw stored text, after the bar cleared, so the favourite was written
        // before the selection reset.
        assertTrue(stored("KEY_FAVORITE_VIDEOS").contains(a.path))
        assertTrue(stored("KEY_FAVORITE_VIDEOS").contains(b.path))

        // Selected again, the favourite videos are offered unfavourite instead.
        longPress("a")
        longPress("b")
        screen.waitFor("selection bar shown") { bar.isShown }
        assertTrue(offered(bar.binding.unFavoriteLayout))
        assertFalse(bar.binding.favouriteLayout.isShown)

        bar.binding.unFavoriteLayout.performClick()
        waitForBarCleared()
        // Every path in Trips begins with trips.path, so the text not containing it shows that
        // neither a nor b is still stored.
        assertFalse(stored("KEY_FAVORITE_VIDEOS").contains(trips.path))
    }

    @Test
    fun pinIsOfferedForFoldersOnlyAndAPinnedFolderCanBeUnpinned() {
        openTrips()
        longPress("Day1")
        longPress("a")
        screen.waitFor("selection bar shown") { bar.isShown }
        // A folder with a video: pin stays dimmed, play all too, favourite is not offered.
        assertTrue(bar.binding.pinLayout.isShown)
        // Pin is shown but fails offered(), so it is dimmed, not hidden.
        assertFalse(offered(bar.binding.pinLayout))
        assertFalse(offered(bar.binding.playAllLayout))
        assertFalse(bar.binding.favouriteLayout.isShown)

        // While selecting, a tap takes the video off the selection; the folder alone can be pinned.
        row("a").performClick()
        screen.settle()
        // Only Day1 is left, so the bar now offers pin with full alpha.
        assertEquals(listOf(day1.path), activity.viewModel.selectedItems.value!!.map { it.path })
        assertTrue(offered(bar.binding.pinLayout))
        assertFalse(bar.binding.unpinLayout.isShown)

        bar.binding.pinLayout.performClick()
        waitForBarCleared()
        // The folder's own path is stored, not the path of c.mp4 inside it.
        assertTrue(stored("KEY_PINNED_FOLDERS").contains(day1.path))

        // Home shows it under "Pinned"; selected there it is offered unpin, not pin.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the root, where the pinned header and Day1 both appear.
        screen.waitFor("pinned row shown") { screen.shown(app.getString(R.string.home_title_pinned)) && screen.shown("Day1") }
        longPress("Day1")
        screen.waitFor("selection bar shown") { bar.isShown }
        assertTrue(offered(bar.binding.unpinLayout))
        assertFalse(bar.binding.pinLayout.isShown)

        bar.binding.unpinLayout.performClick()
        waitForBarCleared()
        assertFalse(stored("KEY_PINNED_FOLDERS").contains(day1.path))
        // With the last pinned folder removed, the header goes away as well.
        screen.waitFor("pinned row gone") { !screen.shown(app.getString(R.string.home_title_pinned)) }
    }

    @Test
    fun selectAllThenMoveToTheSafeBoxFromTheTopBarMenu() {
        openTrips()
        longPress("a")
        // The top bar's select-all button takes in every file of the folder.
        topbarBinding().refreshButton.performClick()
        screen.settle()
        // Compared as sets, because the order after select-all is not asserted.
        assertEquals(
            setOf(day1.path, a.path, b.path),
            activity.viewModel.selectedItems.value!!.map { it.path }.toSet()
        )
        // Three selected out of three.
        assertTrue(screen.shown(app.getString(R.string.home_selected_files, 3, 3)))

        // Videos only: drop the folder again, then "Move to Safe Box" from the top bar's menu.
        longPress("Day1")
        // In selection mode, the back button opens the top bar's menu.
        topbarBinding().backButton.performClick()
        screen.settle()
        screen.clickMenuItem(app.getString(R.string.home_move_to_safebox))
        waitForBarCleared()
        assertTrue(stored("KEY_SAFE_BOX_VIDEOS").contains(a.path))
        assertTrue(stored("KEY_SAFE_BOX_VIDEOS").contains(b.path))
        // Day1 was taken off the selection first, so only the two videos are stored.
        assertFalse(stored("KEY_SAFE_BOX_VIDEOS").contains(day1.path))
        // The safe box hides them from Home; the files stay on disk.
        screen.waitFor("videos hidden") { !screen.shown("a") && !screen.shown("b") && screen.shown("Day1") }
        assertTrue(a.exists() && b.exists())
    }
}
