/*
 * Checks the My Box tab's four pages and that a navigation argument named `id` picks which page
 * opens first.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import androidx.core.os.bundleOf
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The My Box tab: its four pages from the bottom navigation, and the page its `id` argument asks for. */
@RunWith(RobolectricTestRunner::class)
class MyBoxTabTest {

    @Test
    fun showsItsFourPagesFromTheBottomNavigation() {
        val s = MyBoxScreens().openMyBox()
        assertTrue(listOf("Download", "Favourite", "History", "Safe box").all { s.shown(it) })
        // Download is page 0 when the tab opens from the bottom navigation.
        assertEquals(0, s.pager.currentItem)
        s.openPage("History", HistoryFragment::class.java)
        // History is the third tab, index 2.
        assertEquals(2, s.pager.currentItem)
    }

    @Test
    fun theIdArgumentPicksThePage() {
        val s = MyBoxScreens()
        // Navigates to My Box directly with `id` set to 2, bypassing the bottom navigation.
        s.host.navController.navigate(R.id.my_box, bundleOf("id" to 2))
        s.waitFor("My Box shown") { s.myBox?.view != null }
        assertEquals(2, s.pager.currentItem)
    }
}
