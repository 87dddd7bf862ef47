/*
 * Drives the dashboard's Videos tab to show that tapping a listed file opens the player on the
 * whole list and that playback then moves through that list in order. Two WAV clips of different
 * lengths are written to external storage, and the dashboard is built on them. The tapped row's
 * intent goes through DeepLinkActivity by way of PlayerTestMedia.dispatched, and the intent that
 * comes back builds PlayerActivity. A StateLog is attached to the shared video view before the
 * activity exists, so it records every play state together with its media path. Those records are
 * then compared with the expected order.
 */
package com.gallavo.torrentplayer.player

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.video.VideoFragment
import com.gallavo.torrentplayer.player.PlayerTestMedia.find
import com.gallavo.torrentplayer.player.PlayerTestMedia.texts
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.view.component.CompleteView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A video tapped in the Videos tab opens the player on the tab's list; the player plays it
 * through ExoPlayer and, on completion, plays the next item; after the last one the complete
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class LocalPlaybackTest {

    @Test
    fun aTappedVideoPlaysThenTheNextOne() {
        val clips = File(Environment.getExternalStorageDirectory(), "Clips").apply { mkdirs() }
        // The sort by size (setting 3) puts the shorter clip first.
        val first = PlayerTestMedia.writeWav(File(clips, "first.mp4"), 300)
        // At 8000 samples a second, 300 ms gives 2400 samples (4800 data bytes) and 600 ms gives
        // 4800 samples (9600 data bytes), so second is the larger file and sorts after first.
        val second = PlayerTestMedia.writeWav(File(clips, "second.mp4"), 600)
        val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
        // The permission is granted before the dashboard is built, so the Videos tab can read the
        // Clips folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getCoreComponent().getClock().logAllVideos()
        app.getCoreComponent().getCache().setIntSetting(2, 3)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        dashboard.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.video
        // This is a lambda rather than a value: the primary navigation fragment and its
        // RecyclerView are looked up again on each call, because the VideoFragment only exists
        // after the tab switch settles.
        val list = { (host.childFragmentManager.primaryNavigationFragment as VideoFragment).requireView().findViewById<RecyclerView>(R.id.rcv_home)!! }
        fun row(name: String) = texts(list()).firstOrNull { it.text.toString() == name }
        // The wait also requires the second row, so both clips are bound in the list before the
        // first one is tapped.
        waitFor("the videos listed") { host.childFragmentManager.primaryNavigationFragment is VideoFragment && row("second") != null }
        var row = row("first") as View
        // The label is nested inside the row, so the loop climbs until the parent is rcv_home.
        // That reaches the RecyclerView's direct child, the item view that gets clicked.
        while ((row.parent as View).id != R.id.rcv_home) row = row.parent as View
        row.performClick()
        waitFor("the player started") { shadowOf(dashboard).peekNextStartedActivity() != null }
        // The dashboard starts a link intent, not the player itself. dispatched returns the intent
        // that DeepLinkActivity starts in turn, and that intent must name PlayerActivity.
        val intent = PlayerTestMedia.dispatched(shadowOf(dashboard).nextStartedActivity)
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        // The shared player is released before the log is attached, so every recorded state
        // belongs to this test's player.
        PlayerTestMedia.releaseSharedPlayer()
        val videoView = PlayerManager.getOrCreateInstance(app).videoView
        val log = PlayerTestMedia.StateLog(videoView).also { videoView.addPlayStateListener(it) }
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get()

        // The wait ends on the log's last entry, so it stops as soon as the second clip reports
        // completion.
        waitFor("the second video completed") { log.states.lastOrNull() == VideoView.STATE_PLAYBACK_COMPLETED to second.path }
        val played = log.states.filter { it.first == VideoView.STATE_PLAYING || it.first == VideoView.STATE_PLAYBACK_COMPLETED }
        assertEquals(
            listOf(VideoView.STATE_PLAYING to first.path, VideoView.STATE_PLAYBACK_COMPLETED to first.path,
                VideoView.STATE_PLAYING to second.path, VideoView.STATE_PLAYBACK_COMPLETED to second.path),
            played.distinct()
        )
        assertTrue(find(player.window.decorView, CompleteView::class.java)!!.isShown)
        // The listener is removed because the video view is process-wide and outlives this
        // activity.
        videoView.removePlayStateListener(log)
        controller.destroy()
    }
}
