/*
 * Drives the real dashboard into Trips and creates a folder through the top bar menu. Its helpers
 * collect every shown view from the activity window and from each fragment's root view, which
 * takes in dialogs in windows of their own. settle() moves the main looper's clock forward 20 ms
 * each time, and waitFor repeats it until a condition holds or 15 s pass. The test then checks the
 * disk and the list.
 */
package com.gallavo.torrentplayer.dashboard.home.newfolder

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * "New folder" in the Home top bar's menu asks for a name; Create makes the folder in the
 * folder shown, closes the dialog and the list shows the new folder.
 */
@RunWith(RobolectricTestRunner::class)
class HomeNewFolderTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    /**
     * Unlike a text-only walk, this keeps the ViewGroups themselves, and it still prunes hidden
     * subtrees.
     */
    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /**
     * A dialog fragment's rootView is its own window, not under the decor view. distinct() stops a
     * window from being walked twice when several fragments share it.
     */
    private fun allViews(activity: DashboardActivity): List<View> =
        activity.supportFragmentManager.fragments.mapNotNull { it.view?.rootView }.distinct()
            .plus(activity.window.decorView).flatMap { views(it) }

    private fun text(activity: DashboardActivity, text: String): TextView? =
        allViews(activity).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** Runs the main looper and lets its clock on, for the posted and frame-timed work. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Each round settles first and then checks. After 15 s, check throws IllegalStateException
     * naming the step.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            settle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            Thread.sleep(20)
        }
    }

    @Test
    fun createsTheNamedFolderInTheFolderShownAndListsIt() {
        val trips = File(Environment.getExternalStorageDirectory(), "Trips").apply { mkdirs() }
        File(trips, "a.mp4").writeBytes(ByteArray(1024))
        app.getCoreComponent().getClock().logAllVideos()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        waitFor("Trips listed") { text(activity, "Trips") != null }
        var row: View = text(activity, "Trips")!!
        // Climbs from the text to the list item, which is the view that takes the click.
        while ((row.parent as View).id != R.id.rcv_home) row = row.parent as View
        row.performClick()
        waitFor("Trips opened") { text(activity, "a") != null }

        val topbar = allViews(activity).filterIsInstance<TopbarView>().first()
        // Picks the first shown TopbarView and clicks its back button to open the menu.
        DataBindingUtil.getBinding<TopbarBinding>(topbar.getChildAt(0))!!.backButton.performClick()
        Screen(activity).clickMenuItem(app.getString(R.string.new_folder))

        // Home opens it in the fragment manager it sits in, the NavHost's.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // A lambda, so every check finds the fragment anew; after the dialog closes it returns
        // null.
        val dialog = { host.childFragmentManager.findFragmentByTag(HomeNewFolderFragment.TAG) }
        waitFor("new folder dialog shown") { dialog()?.view != null }
        // single() fails unless the dialog holds exactly one shown EditText.
        val field = views(dialog()!!.requireView()).filterIsInstance<EditText>().single()
        field.setText("Summer")
        views(dialog()!!.requireView()).filterIsInstance<TextView>()
            .first { it.text.toString() == app.getString(R.string.home_new_folder_create) }.performClick()

        waitFor("dialog closed") { dialog() == null }
        // The folder must exist on disk inside Trips, the folder shown, and not at the storage
        // root.
        assertTrue(File(trips, "Summer").isDirectory)
        waitFor("new folder listed") { text(activity, "Summer") != null }
    }
}
