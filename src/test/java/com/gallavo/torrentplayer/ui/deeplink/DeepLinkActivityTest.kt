/*
 * Builds DeepLinkActivity under Robolectric with one VIEW intent per link and checks the intent it
 * starts. dispatch creates the activity, drains the main looper so any work posted during creation
 * runs, and returns the next started activity. It fails with the link's text when nothing was
 * started.
 */
package com.gallavo.torrentplayer.ui.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.deeplink.NorriViaHandleActivity
import com.gallavo.torrentplayer.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A VIEW link that reaches DeepLinkActivity is dispatched, through the module registries it
 * loads by name, to the activity of its route, with path and query values as extras.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    /**
     * The activity is only created, never resumed, so the route must be started from onCreate or
     * from main-looper work posted during it.
     */
    private fun dispatch(link: String): Intent {
        val activity = Robolectric.buildActivity(
            DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the shadow's queue, so each dispatch sees only
        // its own start.
        return checkNotNull(shadowOf(activity).nextStartedActivity) { "$link started nothing" }
    }

    @Test
    fun eachLinkOpensItsActivity() {
        // Both schemes, torrentplayer and torrentplayerinapp, are routed by host.
        assertEquals(DashboardActivity::class.java.name, dispatch("torrentplayer://dashboard").component?.className)
        // The path segment after the host arrives as the "action" extra: dashboard/download gives
        // action = "download".
        val action = dispatch("torrentplayerinapp://dashboard/download")
        assertEquals(DashboardActivity::class.java.name, action.component?.className)
        assertEquals("download", action.getStringExtra("action"))
        assertEquals(PlayerActivity::class.java.name, dispatch("torrentplayerinapp://player").component?.className)
        // The query value is percent-encoded in the link and must arrive decoded in the
        // download_url extra.
        val download = dispatch("torrentplayer://download?download_url=http%3A%2F%2F127.0.0.1%2Fm.mp4")
        assertEquals(NorriViaHandleActivity::class.java.name, download.component?.className)
        assertEquals("http://127.0.0.1/m.mp4", download.getStringExtra("download_url"))
        assertEquals(SplashActivity::class.java.name, dispatch("torrentplayer://splash").component?.className)
    }
}
