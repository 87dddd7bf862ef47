/*
 * Seeds three videos of different sizes on external storage, has the app rescan them, and stores
 * the size-sort and grid settings. It then walks the Videos tab: the order, the layout and the
 * item count without an ad slot, a Refresh that picks up a fourth file, a switch to list display,
 * and a tap that starts the player. The last check rebuilds the dashboard cache over
 * DASH_BOARD_PREF outside the app's components and polls until the tapped file is the only history
 * entry. waitFor idles the main looper and polls for up to 15 seconds, adding debug to its failure
 * text.
 */
package com.gallavo.torrentplayer.dashboard.video

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopbarBinding
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.media2.TorrentFileRepositoryImpl
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.google.android.material.bottomnavigation.BottomNavigationView
import dashboard.cache.DashboardCacheImpl_Factory
import domain.usecase2.FeaturedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.DashboardRepository_Factory
import java.io.File

/**
 * The Videos tab lists every video of the device in the sort and the grid/list display the
 * settings hold; the top bar's Refresh reloads the list and its list icon turns the grid into a
 * list; a tap saves the video to history and opens the player on the whole list.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTabTest {

    /**
     * Walks the views the same way as a text collector but returns the TextViews themselves, so a
     * row can be found by climbing parents.
     */
    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /** What the list holds, for the failure message of a wait. */
    private var debug: () -> String = { "" }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // debug is evaluated only once the deadline has passed, and it is replaced after the
            // list exists.
            check(System.currentTimeMillis() < deadline) { "$what did not happen" + debug() }
            Thread.sleep(20)
        }
    }

    @Test
    fun listsVideosInTheSetSortAndDisplayThenPlaysATappedOne() {
        val clips = File(Environment.getExternalStorageDirectory(), "Clips").apply { mkdirs() }
        // Sizes of 3000, 1000 and 2000 bytes give the size order beta, gamma, alpha, which differs
        // from the name order, so the order check proves that the sort setting is used.
        val alpha = File(clips, "alpha.mp4").apply { writeBytes(ByteArray(3000)) }
        val beta = File(clips, "beta.mp4").apply { writeBytes(ByteArray(1000)) }
        val gamma = File(clips, "gamma.mp4").apply { writeBytes(ByteArray(2000)) }
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        // The library scans the storage at the program's start; these files came after it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getCoreComponent().getClock().logAllVideos()
        val settings = app.getCoreComponent().getCache()
        // Settings: sort the Videos tab by size (3), show it as a grid.
        settings.setIntSetting(2, 3)
        settings.setDisplayViewType(DisplayType.GRID.value())

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = host.navController
        // If the graph has no video destination, one is added with VideoFragment, so the bottom
        // item has somewhere to navigate.
        if (navController.graph.findNode(R.id.video) == null) {
            val navigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            navController.graph.addDestination(FragmentNavigator.Destination(navigator).apply {
                id = R.id.video
                setClassName(VideoFragment::class.java.name)
            })
        }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.video

        val names = listOf(alpha, beta, gamma).map { it.nameWithoutExtension }
        // This is a lambda so that each call looks the list up again through the current primary
        // fragment.
        val list = { (host.childFragmentManager.primaryNavigationFragment as VideoFragment).requireView().findViewById<RecyclerView>(R.id.rcv_home)!! }
        fun shown() = texts(list()).map { it.text.toString() }.filter { it in names }
        // On a failed wait this shows the adapter count and the shown texts; runCatching turns a
        // missing fragment or view into the exception's text.
        debug = { " items=" + runCatching { list().adapter?.itemCount.toString() + texts(list()).map { it.text } }.getOrElse { it.toString() } }
        // The type check comes first, because the && stops there and list() would otherwise throw
        // on its cast while another destination is primary.
        waitFor("the three videos shown") { host.childFragmentManager.primaryNavigationFragment is VideoFragment && shown().size == 3 }
        assertEquals(listOf("beta", "gamma", "alpha"), shown())
        assertTrue(list().layoutManager is GridLayoutManager)
        // The default remote setting places no banner on "videos": no ad slot among the rows.
        assertEquals(3, list().adapter!!.itemCount)

        // A smaller video comes after the list was shown: Refresh lists it first; the list icon.
        val screen = Screen(activity)
        // The binding is read from the TopbarView's first child. Going by the clicks that follow,
        // backButton opens the menu that holds Refresh, and moreButton switches the layout.
        val topbar = DataBindingUtil.getBinding<TopbarBinding>(list().rootView.findViewById<TopbarView>(R.id.topbar)!!.getChildAt(0))!!
        // 500 bytes is the smallest size, so under the size sort delta takes first place.
        val delta = File(clips, "delta.mp4").apply { writeBytes(ByteArray(500)) }
        app.getCoreComponent().getClock().logAllVideos()
        topbar.backButton.performClick()
        screen.clickMenuItem(app.getString(R.string.refresh))
        screen.waitFor("the new video listed") { screen.shown("delta", list()) }
        topbar.moreButton.performClick()
        screen.settle()
        assertFalse(list().layoutManager is GridLayoutManager)

        // Climbs from the gamma label to the direct child of rcv_home, which is the row that
        // receives the click.
        var row = texts(list()).first { it.text.toString() == "gamma" } as View
        while ((row.parent as View).id != R.id.rcv_home) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("torrentplayerinapp://player", opened.dataString)
        assertEquals(listOf(delta.path, beta.path, gamma.path), opened.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
        // Position 2 is gamma's index in the list the player received: delta 0, beta 1, gamma 2.
        assertEquals(2, opened.getIntExtra("EXTRA_CONTENT_POSITION", -1))

        // A separate cache over the same preference file reads what the tap stored, without using
        // the app's component graph.
        val cache = DashboardCacheImpl_Factory.newInstance(
            MoshiProvider.provideMoshi(), PreferenceStore(app, "DASH_BOARD_PREF").preferences
        )
        val history = FeaturedUseCase(DashboardRepository_Factory.newInstance(cache, TorrentFileRepositoryImpl()))
        waitFor("the history entry saved") {
            // first() takes the current history from the flow, and runBlocking is needed because
            // the wait condition is not suspending. Exactly one entry, gamma, must result from the
            // tap.
            runBlocking { history.getHistory().first().map { it.path } } == listOf(gamma.path)
        }
    }
}
