/*
 * Shows VideoOptionFragment on a real DashboardActivity for a file in app external storage and
 * clicks its rows, which are found by label text. A forever observer attached at construction
 * collects every action the view model emits. The tests therefore check what the sheet told the
 * dashboard, as well as the stored favourites, the deleted file and the started player intent.
 * waitFor polls for up to five seconds and fails through assertTrue once time runs out.
 */
package com.gallavo.torrentplayer.dashboard.video.option

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import dashboard.items.FileViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uistate.DashboardAction
import java.io.File

/**
 * The option sheet of a video, opened on the dashboard: favourite / unfavourite store the choice
 * and tell the tabs, delete removes the file after the confirm, and each row pair shows only the
 * row that applies to the video.
 */
@RunWith(RobolectricTestRunner::class)
class VideoOptionSheetTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets a new activity and
     * an empty action list.
     */
    private val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    private val actions = mutableListOf<DashboardAction>()

    init {
        // observeForever needs no lifecycle owner, so actions emitted while the sheet is closing
        // are kept as well.
        dashboard.viewModel.action.observeForever { actions.add(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The condition is checked before anything else, so one that already holds returns without
        // idling.
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }

    private fun video(favourite: Boolean): FileViewData {
        // The file is rewritten on each call, so its length is always 2048. The positional
        // arguments follow FileViewData's order: title, size, path, lastModifier, videosNumber,
        // duration, type, isFavorite.
        val file = File(app.getExternalFilesDir(null), "holiday.mp4").apply { writeBytes(ByteArray(2048)) }
        return FileViewData("holiday.mp4", file.length(), file.path, file.lastModified(), 0, "01:00", "video", favourite)
    }

    private fun open(file: FileViewData): View {
        // idle runs the pending fragment transaction, so the sheet's view exists when it is looked
        // up.
        VideoOptionFragment.newInstance(file).show(dashboard.supportFragmentManager, VideoOptionFragment.TAG)
        idle()
        return (dashboard.supportFragmentManager.findFragmentByTag(VideoOptionFragment.TAG) as VideoOptionFragment).requireView()
    }

    /** The row (clickable parent) holding the given label. */
    private fun row(sheet: View, label: Int): View {
        val text = app.getString(label)
        fun find(v: View): View? = when {
            // The search ignores visibility, so rows that are GONE are still found, and the
            // visibility checks rely on that. The first match in depth-first order wins, and the
            // !! fails the test when no label matches.
            v is TextView && v.text.toString() == text -> v.parent as View
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(sheet)!!
    }

    private fun favourites(): String =
        app.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE).getString("KEY_FAVORITE_VIDEOS", "") ?: ""

    private fun sheetShown() = dashboard.supportFragmentManager.findFragmentByTag(VideoOptionFragment.TAG) != null

    @Test
    fun favouriteThenUnfavouriteFromTheSheet() {
        val file = video(favourite = false)
        var sheet = open(file)
        assertEquals(View.VISIBLE, row(sheet, R.string.option_favourite).visibility)
        assertEquals(View.GONE, row(sheet, R.string.option_unfavourite).visibility)
        assertEquals(View.VISIBLE, row(sheet, R.string.option_move_to_safe_box).visibility)
        assertEquals(View.GONE, row(sheet, R.string.option_remove_from_safe_box).visibility)

        row(sheet, R.string.option_favourite).performClick()
        waitFor { favourites().contains(file.path) }
        waitFor { !sheetShown() }
        // Data-class equality lets contains match on field values; the flag equals the file's
        // isFavorite before the click.
        assertTrue(actions.contains(DashboardAction.FavouritesChanged(listOf(file), false)))

        // copy changes only isFavorite and keeps the same path as the favourited file.
        val favourite = file.copy(isFavorite = true)
        sheet = open(favourite)
        assertEquals(View.GONE, row(sheet, R.string.option_favourite).visibility)
        assertEquals(View.VISIBLE, row(sheet, R.string.option_unfavourite).visibility)
        row(sheet, R.string.option_unfavourite).performClick()
        waitFor { !favourites().contains(file.path) }
        waitFor { !sheetShown() }
        assertTrue(actions.contains(DashboardAction.FavouritesChanged(listOf(favourite), true)))
    }

    @Test
    fun deleteRemovesTheFileOnlyAfterTheConfirm() {
        val file = video(favourite = false)
        val sheet = open(file)
        row(sheet, R.string.delete).performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog()!!
        assertTrue(confirm.isShowing)
        // The file must still exist while the confirm dialog is shown; deletion waits for
        // button_ok.
        assertTrue(File(file.path).exists())

        confirm.findViewById<View>(R.id.button_ok)!!.performClick()
        waitFor { !File(file.path).exists() }
        waitFor { !sheetShown() }
    }

    @Test
    fun playRowAsksTheDashboardToPlayTheVideo() {
        val file = video(favourite = false)
        val sheet = open(file)
        row(sheet, R.string.option_play).performClick()
        idle()
        // The sheet emits FileOpened, and the dashboard then starts the player with a content list
        // of one item.
        assertTrue(actions.contains(DashboardAction.FileOpened(file)))
        waitFor { !sheetShown() }
        val started = shadowOf(dashboard).nextStartedActivity!!
        assertEquals("torrentplayerinapp://player", started.dataString)
        assertEquals(arrayListOf(file.path), started.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
    }
}
