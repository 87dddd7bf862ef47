package com.gallavo.torrentplayer.dashboard

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gallavo.torrentplayer.dashboard.home.HomeFragment
import com.gallavo.torrentplayer.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher opens the dashboard, which shows its bottom navigation with the five tabs and the
 * tabs already joined to the nav graph.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {

    @Test
    fun launcherReachesDashboardWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        val target = app.packageManager.resolveActivity(next, 0)!!.activityInfo.name
        assertEquals(DashboardActivity::class.java.name, target)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        val bottomNavigation = dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        assertEquals(
            listOf("Home", "Video", "Stream", "My Box", "Setting"),
            (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).title.toString() }
        )

        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        for (destination in host.navController.graph) {
            bottomNavigation.selectedItemId = destination.id
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(destination.id, host.navController.currentDestination!!.id)
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertTrue(shown.isVisible)
        }
    }

    @Test
    fun splashForwardsTheDeepLink() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra(SplashActivity.EXTRA_DEEP_LINK, "torrentplayerinapp://dashboard/download")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("torrentplayerinapp://dashboard", next.dataString)
        assertEquals("torrentplayerinapp://dashboard/download", next.getStringExtra(DashboardActivity.EXTRA_DEEP_LINK))
    }
}
