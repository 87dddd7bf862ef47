/*
 * Puts three videos in external storage, has the library scan them, and searches "holiday" from
 * the top bar. On the "My videos" page it checks that only the two matching videos are listed. A
 * tap on one starts the player with the results in their shown order, positioned on the tapped
 * video, and saves that video as the only history entry. The history is read through
 * `FeaturedUseCase` over a repository on the app's `DASH_BOARD_PREF` preferences.
 */
package com.gallavo.torrentplayer.dashboard.search

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.media2.TorrentFileRepositoryImpl
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.search.myvideo.SearchMyVideoFragment
import dashboard.cache.DashboardCacheImpl_Factory
import domain.usecase2.FeaturedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.DashboardRepository_Factory
import java.io.File
import java.time.Duration

/**
 * The top bar's search opens the search screen; typed text lists the device's videos whose
 * name holds it on the "My videos" page, and a tapped result plays within the results and is
 * saved to history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMyVideoTest {

    @Test
    fun typedTextListsMatchingVideosAndATappedOnePlaysAndGoesToHistory() {
        // Two names hold "holiday"; "work" does not and must stay off the page.
        val clips = File(Environment.getExternalStorageDirectory(), "Clips").apply { mkdirs() }
        val beach = File(clips, "holiday beach.mp4").apply { writeBytes(ByteArray(1000)) }
        val snow = File(clips, "holiday snow.mp4").apply { writeBytes(ByteArray(2000)) }
        File(clips, "work.mp4").writeBytes(ByteArray(500))
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        // The library scans the storage at the program's start; these files came after it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getCoreComponent().getClock().logAllVideos()

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // A `Screen` polling every 50 ms.
        val screen = Screen(activity, Duration.ofMillis(50))
        screen.openSearch().setText("holiday")
        // Index 1 of the search pager is the "My videos" page.
        screen.fragment(SearchFragment::class.java)!!.requireView().findViewById<ViewPager2>(R.id.pager_search)!!.currentItem = 1

        // Looked up on each call, because the page fragment may not exist yet.
        val page = { screen.fragment(SearchMyVideoFragment::class.java)?.view as ViewGroup? }
        // Empty until the page has a view, so the wait below keeps polling.
        fun shown() = page()?.let { screen.texts(it).map { t -> t.text.toString() } }.orEmpty()
        screen.waitFor("the two holiday videos listed") { "holiday beach" in shown() && "holiday snow" in shown() }
        assertEquals(false, "work" in shown())

        // The page's first child is its result list.
        val list = page()!!.getChildAt(0) as RecyclerView
        var row = screen.texts(list).first { it.text.toString() == "holiday snow" } as View
        // Climbs to the row view, the one whose parent is the list itself.
        while (row.parent !== list) row = row.parent as View
        // The order the results are shown in, which the expected player list follows.
        val order = screen.texts(list).map { it.text.toString() }.filter { it.startsWith("holiday") }
        row.performClick()
        // Runs the main looper so the click's work is done before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("torrentplayerinapp://player", opened.dataString)
        // For example, a shown order of [holiday beach, holiday snow] gives [beach path, snow
        // path], and the expected position is 1.
        val paths = order.map { if (it == "holiday snow") snow.path else beach.path }
        assertEquals(paths, opened.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
        assertEquals(paths.indexOf(snow.path), opened.getIntExtra("EXTRA_CONTENT_POSITION", -1))

        // Reads the same preferences the app writes its history to.
        val cache = DashboardCacheImpl_Factory.newInstance(
            MoshiProvider.provideMoshi(), PreferenceStore(app, "DASH_BOARD_PREF").preferences
        )
        val history = FeaturedUseCase(DashboardRepository_Factory.newInstance(cache, TorrentFileRepositoryImpl()))
        screen.waitFor("the history entry saved") {
            // History must hold only the tapped snow video.
            runBlocking { history.getHistory().first().map { it.path } } == listOf(snow.path)
        }
    }
}
