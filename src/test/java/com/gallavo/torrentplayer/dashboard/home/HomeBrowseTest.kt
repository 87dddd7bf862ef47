/*
 * Drives the real DashboardActivity under Robolectric over its emulated external storage. Each
 * test makes a Trips folder holding one video, then rescans the library before building the
 * activity. The first test uses local helpers: texts walks the shown view tree, waitForText pumps
 * the main looper until a text appears, and row climbs from a text to its list item. The second
 * test uses the shared Screen helper and reaches the top bar's buttons through its data binding.
 */
package com.gallavo.torrentplayer.dashboard.home

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.media2.VideoLibrary
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.common.sort.SortFragment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The Home tab lists the folders of the storage that hold videos; a tap opens a folder and
 * shows its videos, back goes up one folder again. The top bar refreshes the folder shown, turns
 * the grid into a list and sorts it in place.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBrowseTest {

    /**
     * Depth-first in child order, pruning any hidden subtree, so text on a page that is gone or
     * invisible is never matched.
     */
    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /**
     * Loading work finishes off the main thread and posts back to it. Each round therefore idles
     * the main looper, checks for the text, and sleeps 20 ms so the background work can go on.
     * After 15 s, check throws IllegalStateException naming the text.
     */
    private fun waitForText(activity: DashboardActivity, text: String, root: View = activity.window.decorView): TextView {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            texts(root).firstOrNull { it.text.toString() == text }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "\"$text\" not shown" }
            Thread.sleep(20)
        }
    }

    /**
     * Climbs until the parent is the home list; the view returned is the list item, which takes
     * the click. A view outside the list reaches the window root, whose parent is not a View, and
     * the cast throws.
     */
    private fun row(view: View): View {
        var row = view
        while ((row.parent as View).id != com.gallavo.torrentplayer.dashboard.R.id.rcv_home) row = row.parent as View
        return row
    }

    @Test
    fun opensAFolderAndGoesBackUp() {
        val trips = File(Environment.getExternalStorageDirectory(), "Trips").apply { mkdirs() }
        File(trips, "holiday.mp4").writeBytes(ByteArray(1024))
        // the start's video scan, run again now that the storage holds the video
        VideoLibrary.getOrCreate(RuntimeEnvironment.getApplication()).logAllVideos()

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        row(waitForText(activity, "Trips")).performClick()
        // "Videos" appearing marks that the opened folder has loaded; after going back it must be
        // gone again.
        waitForText(activity, "Videos")
        // The top bar names the folder; the list no longer holds it.
        val list = activity.findViewById<View>(com.gallavo.torrentplayer.dashboard.R.id.rcv_home)!!
        // Only the list's own subtree is searched here, so the folder name in the top bar does not
        // count.
        assertFalse(texts(list).any { it.text.toString() == "Trips" })
        assertTrue(texts(activity.window.decorView).any { it.text.toString() == "holiday" })

        activity.onBackPressedDispatcher.onBackPressed()
        // Searching from the list, not from the whole window, proves that Trips is a row again and
        // not just a title.
        waitForText(activity, "Trips", list)
        assertFalse(texts(activity.window.decorView).any { it.text.toString() == "Videos" })
        // Back goes up one folder instead of finishing the activity.
        assertTrue(activity.isFinishing.not())
    }

    @Test
    fun topBarRefreshesTogglesAndSortsTheFolderShown() {
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        val trips = File(Environment.getExternalStorageDirectory(), "Trips").apply { mkdirs() }
        File(trips, "holiday.mp4").writeBytes(ByteArray(1024))
        app.getCoreComponent().getClock().logAllVideos()
        // The layout is set to grid before start, so the toggle below has a known starting point.
        app.getCoreComponent().getCache().setDisplayViewType(DisplayType.GRID.value())
        val screen = Screen(Robolectric.buildActivity(DashboardActivity::class.java).setup().get())
        // Both are lambdas, so each use looks up the views as they stand at that moment.
        val topbar = { screen.activity.findViewById<TopbarView>(R.id.topbar)!!.getChildAt(0).let { DataBindingUtil.getBinding<TopbarBinding>(it)!! } }
        val list = { screen.activity.findViewById<RecyclerView>(R.id.rcv_home)!! }
        // Clicks the top bar's back button and then picks the menu entry whose text is the given
        // string.
        fun menu(label: Int) {
            topbar().backButton.performClick()
            screen.clickMenuItem(app.getString(label))
        }
        screen.row("Trips").performClick()
        screen.waitFor("Trips opened") { screen.shown("holiday") }

        // Later is made after the folder was listed, so only the refresh can make it appear.
        File(trips, "Later").mkdirs()
        menu(R.string.refresh)
        screen.waitFor("the new folder listed") { screen.shown("Later") }

        assertTrue(list().layoutManager is GridLayoutManager)
        // One press of moreButton, plus a settle, must turn the grid layout manager into a
        // non-grid one.
        topbar().moreButton.performClick()
        screen.settle()
        assertFalse(list().layoutManager is GridLayoutManager)

        menu(R.string.sort_by)
        screen.waitFor("the sort dialog shown") { screen.fragment(SortFragment::class.java)?.view != null }
        // The apply button is looked up inside the sort fragment's view by passing that view as
        // the search root.
        screen.row(app.getString(R.string.sort_apply), screen.fragment(SortFragment::class.java)!!.requireView()).performClick()
        screen.waitFor("the sort dialog closed") { screen.fragment(SortFragment::class.java) == null }
        screen.settle()
        assertTrue(screen.shown("holiday") && screen.shown("Later"))

        screen.activity.onBackPressedDispatcher.onBackPressed()
        // Back at the root, the Trips row counts its one video; Later holds none.
        screen.waitFor("back at the storage root") { screen.shown("1 videos") }
        assertFalse(screen.activity.isFinishing)
    }
}
