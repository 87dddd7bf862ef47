/*
 * Drives the dashboard for the My Box tests. It builds the activity through Robolectric, unless
 * one is passed in, and reaches the My Box fragment, its pager and its pages through the
 * navigation host. It also reads and writes the same preference store the app uses, through its
 * own cache, so that tests can seed favourites and history before a screen opens and check them
 * afterwards. `openMyBox` must come before `openPage` and `pager`, because those use `myBox!!`.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.Screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import java.io.File
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import dashboard.cache.DashboardCacheImpl_Factory
import kotlinx.coroutines.runBlocking
import media.files.VideoItemFactory

/** Drives the dashboard for the My Box tests: starts it, opens the tab, reads and taps what is shown. */
class MyBoxScreens(activity: DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()) :
    Screen<DashboardActivity>(activity) {

    val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    /**
     * `as?` gives null while another tab is the current destination, so waits can poll it without
     * throwing.
     */
    val myBox get() = host.childFragmentManager.primaryNavigationFragment as? MyBoxFragment
    val pager get() = myBox!!.requireView().findViewById<ViewPager2>(R.id.pager)!!

    /** Taps My Box in the bottom navigation and waits for its pages. */
    fun openMyBox(): MyBoxScreens {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.my_box
        // Waits until the fragment has a view and the Download title is shown.
        waitFor("My Box shown") { myBox?.view != null && shown("Download") }
        return this
    }

    /** Taps the tab titled [title] and waits until its page is shown. */
    fun <T : Fragment> openPage(title: String, type: Class<T>): T {
        val tabs = myBox!!.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        // `first` throws if no tab has this title.
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
        tabs.getTabAt(index)!!.view.performClick()
        var page: T? = null
        waitFor("$title page shown") {
            // `ViewPager2` can hold page fragments that have no view, so only a page with a view
            // counts. The page found is kept for the return.
            page = myBox!!.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
            // The pager must also sit on the tapped index, so the page found is the selected one.
            pager.currentItem == index && page != null
        }
        return page!!
    }

    /**
     * Built over the `DASH_BOARD_PREF` preferences, so it sees what the app's screens save there.
     */
    private val cache = DashboardCacheImpl_Factory.newInstance(
        MoshiProvider.provideMoshi(), PreferenceStore(activity, "DASH_BOARD_PREF").preferences
    )

    /** The paths the data layer holds as history, latest first. */
    fun history(): List<String> = runBlocking { cache.getHistoryVideos().map { it.path } }

    /**
     * The paths of the stored favourite videos.
     */
    fun favourites(): List<String> = runBlocking { cache.getFavoriteVideos().map { it.path } }

    /** Stores videos the way the app does when the user favourites or watches them. */
    fun store(favourites: List<File> = emptyList(), watched: List<File> = emptyList()) = runBlocking {
        // Favourites go in as one saved list. Watched videos are saved one at a time in the order
        // given, each as its own history entry.
        cache.saveFavoriteVideos(favourites.map { VideoItemFactory.create(it) })
        watched.forEach { cache.saveHistoryVideo(VideoItemFactory.create(it)) }
    }
}
