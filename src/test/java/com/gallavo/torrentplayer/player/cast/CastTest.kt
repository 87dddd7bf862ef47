/*
 * Plays a local clip, selects the cast route through MediaRouter, and checks that playback moves
 * to the receiver and can be controlled from the dashboard's mini controller. The clip sits in an
 * external folder so the dashboard can list it, and the player loops so it is still playing when
 * the route is selected. The receiver's content URL is fetched over HTTP and must match the file's
 * bytes. After the mini controller's buttons are checked, unselecting the route must bring
 * playback back to the local video view.
 */
package com.gallavo.torrentplayer.player.cast

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.mediarouter.media.MediaRouter
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.CastMiniControlView
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.PlayerTestMedia
import com.gallavo.torrentplayer.player.PlayerTestMedia.find
import com.gallavo.torrentplayer.player.PlayerTestMedia.texts
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.view.component.CastView
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * Choosing the cast receiver while a local video plays moves playback to it: the player shows
 * the cast overlay, the receiver loads the video that the media server serves from the phone, and
 * the dashboard shows the mini controller, whose buttons act on the receiver. Ending the session
 * gives playback back to the phone.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopCasting() {
        // Unselecting on the shared router ends any session the test left behind, even when the
        // test failed part way.
        MediaRouter.getInstance(app).unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    }

    @Test
    fun aPlayingVideoIsCastAndControlledFromTheDashboard() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val folder = File(Environment.getExternalStorageDirectory(), "Casting").apply { mkdirs() }
        val clip = PlayerTestMedia.writeWav(File(folder, "cast.mp4"), 3000)
        (app as TorrentPlayerApplication).getCoreComponent().getClock().logAllVideos()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val intent = PlayerTestMedia.localPlayerIntent(clip)
        PlayerTestMedia.releaseSharedPlayer()
        // The manager is fetched before the activity is built, so looping is set on the same
        // singleton view the activity will use.
        val manager = PlayerManager.getOrCreateInstance(app)
        // Under Robolectric a clip plays through at once; looping keeps it playing.
        manager.videoView.setLooping(true)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        waitFor("playing") { manager.videoView.isPlaying }

        // What the route chooser does when the receiver is tapped.
        val castContext = CastContext.getSharedInstance(app)
        val router = MediaRouter.getInstance(app)
        // Routes are discovered asynchronously; the wait ends once one of them matches the cast
        // context's merged selector.
        waitFor("the receiver found") { router.routes.any { it.matchesSelector(castContext.mergedSelector) } }
        router.routes.first { it.matchesSelector(castContext.mergedSelector) }.select()

        // Selecting the route opens a cast session, and its remote media client is the receiver's
        // player.
        val receiver = castContext.sessionManager.currentCastSession!!.remoteMediaClient
        assertTrue(manager.isCastConnected)
        assertEquals(View.VISIBLE, find(controller.get().window.decorView, CastView::class.java)!!.visibility)
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, receiver.playerState)
        // Fetching the content id must return the phone's file byte for byte, which shows the
        // receiver loads what the media server serves.
        assertArrayEquals(clip.readBytes(), URL(receiver.mediaInfo!!.contentId).readBytes())

        // The dashboard works out its state again when a selection ends.
        var folderRow: View? = null
        waitFor("the folder listed") { folderRow = texts(dashboard.window.decorView).firstOrNull { it.text.toString() == "Casting" }; folderRow != null }
        // Climbs from the label to its first ancestor that has a long-click listener, which is the
        // folder row.
        while (!folderRow!!.hasOnLongClickListeners()) folderRow = folderRow!!.parent as View
        // The long press starts a selection, and the back press on the next line ends it.
        folderRow!!.performLongClick()
        dashboard.onBackPressed()
        val miniControl = dashboard.findViewById<CastMiniControlView>(R.id.cast_mini_control)!!
        waitFor("the mini controller shown") { miniControl.visibility == View.VISIBLE }
        // Each button is pressed and the receiver's player state is checked straight after.
        miniControl.binding.iconForward.performClick()
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiver.playerState)
        miniControl.binding.iconPlay.performClick()
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, receiver.playerState)
        // Once the receiver is idle, the mini controller hides.
        assertEquals(View.GONE, miniControl.visibility)

        router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        // The connected flag drops as soon as the route is unselected; local playback then resumes
        // on the player's thread, hence the wait.
        assertFalse(manager.isCastConnected)
        waitFor("playing on the phone again") { manager.videoView.isPlaying }
        controller.destroy()
    }
}
