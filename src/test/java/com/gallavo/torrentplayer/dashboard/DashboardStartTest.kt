/*
 * Starts the app as the launcher does and follows it into the dashboard. The launch helper runs
 * the splash, checks that the storage permission is its only request and that nothing but the
 * permission screen opens first, then answers the request and returns the intent the splash
 * starts. With storage granted, videos written to external storage must appear in Home and Video,
 * and every bottom-navigation item must reach its nav-graph destination. With storage denied, a
 * deep link handed to the splash must still lead to My Box's Download page.
 */
package com.gallavo.torrentplayer.dashboard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.core.PathStore
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.home.HomeFragment
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxScreens
import com.gallavo.torrentplayer.dashboard.mybox.download.DownloadFragment
import com.gallavo.torrentplayer.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The launcher: the splash loads the settings (the download folder), asks once for the storage,
 * scans it once granted and opens the dashboard, which shows its bottom navigation with the five
 * tabs joined to the nav graph and opens a link the splash forwards.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    /** Starts the splash as the launcher does, answers its storage request and returns what it opens. */
    private fun launch(intent: Intent, grant: Boolean): Intent {
        // setup runs create, start, postCreate, resume and visible, so the splash has already made
        // its permission request when this returns.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val request = shadowOf(splash).lastRequestedPermission
        // Exactly one permission is requested, and it is storage.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The system's permission screen is all that opens until it is answered.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).nextStartedActivity.action)
        // nextStartedActivity consumed the permission screen, so a null here means the dashboard
        // has not been started before the answer.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The grant is made on the application too, so a later permission check agrees with the
        // answer delivered below.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The answer is delivered by hand, as the system would after its permission screen.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        // The splash starts the dashboard later and not within this call, so the loop runs the
        // looper until a start is queued.
        Screen(splash).waitFor("the dashboard opened") { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun launcherAsksForStorageThenShowsTheDashboardWithItsTabsAndVideos() {
        // Robolectric's external storage directory is where the scan looks once storage is
        // granted.
        val storage = Environment.getExternalStorageDirectory()
        File(storage, "Trips").apply { mkdirs() }.let { File(it, "day.mp4").writeBytes(ByteArray(1024)) }
        // Clips holds two files, which produces the "2 videos" count the dashboard waits for
        // below.
        File(storage, "Clips").apply { mkdirs() }.let { dir -> listOf("a.mp4", "b.mp4").forEach { File(dir, it).writeBytes(ByteArray(2048)) } }
        // An implicit launcher intent, resolved through the manifest, which tests that the splash
        // is the launcher entry.
        val next = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), grant = true)
        // Resolving the returned intent gives the activity class even if the intent names the
        // target only by action or data.
        assertEquals(DashboardActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        // Downloads go to the folder that Setting -> General shows.
        assertEquals(app.getCoreComponent().getCache().getDownloadLocation(), PathStore.savedPath)

        // The splash's intent is passed on, so its data and extras reach the dashboard as they
        // would on a real start.
        val screen = Screen(Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get())
        val dashboard = screen.activity
        // The folder and its count appear only after the scan completes, so this waits instead of
        // asserting at once.
        screen.waitFor("the folders with their counts") { screen.shown("Clips") && screen.shown("2 videos") }
        val bottomNavigation = dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
        // The order is checked as well as the titles.
        assertEquals(
            listOf("Home", "Video", "Stream", "My Box", "Setting"),
            (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).title.toString() }
        )

        // The first screen the dashboard shows must be Home.
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        // Each destination id is used as a menu item id, so the loop relies on the menu ids
        // matching the graph ids one for one.
        for (destination in host.navController.graph) {
            bottomNavigation.selectedItemId = destination.id
            // Selecting an item commits the navigation through the main looper, so it must be
            // idled before the current destination is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(destination.id, host.navController.currentDestination!!.id)
            val shown = host.childFragmentManager.primaryNavigationFragment!!
            assertTrue(shown.isVisible)
            // Videos are listed by name without their extension.
            if (destination.id == R.id.video) screen.waitFor("the videos listed") { listOf("day", "a", "b").all { screen.shown(it) } }
        }
    }

    @Test
    fun aLinkForwardedThroughTheSplashOpensTheDownloadPage() {
        val intent = Intent(app, SplashActivity::class.java)
            .putExtra(SplashActivity.EXTRA_DEEP_LINK, "torrentplayer://dashboard/download")
        // Storage is denied here, so the link must be followed even without the scan.
        val next = launch(intent, grant = false)
        // The splash passes the link on with this in-app data string in place of the one it
        // received.
        assertEquals("torrentplayerinapp://dashboard", next.dataString)
        val screen = MyBoxScreens(Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get())
        // Any resumed DownloadFragment under My Box's child fragments counts, whatever else My Box
        // holds.
        screen.waitFor("the Download page") { screen.myBox?.childFragmentManager?.fragments.orEmpty().any { it is DownloadFragment && it.isResumed } }
    }
}
