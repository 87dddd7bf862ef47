/*
 * Checks two rules of PlayerActivity, each on a freshly released shared player. A file ExoPlayer
 * cannot read drives the view into STATE_ERROR and shows ErrorView while the activity stays open.
 * A back press first leaves full screen, and only a second one finishes the activity.
 */
package com.gallavo.torrentplayer.player

import com.dueeeke.videoplayer.player.VideoView
import com.gallavo.torrentplayer.player.PlayerTestMedia.find
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.view.component.ErrorView
import com.gallavo.torrentplayer.player.view.component.TitleView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The player's error screen and its back rule. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {

    /**
     * Releases the shared player, then builds PlayerActivity through create, start and resume on
     * the files as a local list.
     */
    private fun open(vararg files: File) = PlayerTestMedia.releaseSharedPlayer().let { Robolectric.buildActivity(
        PlayerActivity::class.java, PlayerTestMedia.localPlayerIntent(*files)
    ).setup() }

    @Test
    fun aFileThatCannotBePlayedShowsTheErrorScreen() {
        // 4000 copies of one byte carry no media container that extraction can recognise.
        val broken = File(RuntimeEnvironment.getApplication().filesDir, "broken.mp4").apply { writeBytes(ByteArray(4000) { 7 }) }
        val controller = open(broken)
        val videoView = PlayerManager.getOrCreateInstance(RuntimeEnvironment.getApplication()).videoView

        waitFor("the error") { videoView.currentPlayState == VideoView.STATE_ERROR }
        assertTrue(find(controller.get().window.decorView, ErrorView::class.java)!!.isShown)
        // Showing the error screen must not close the player.
        assertFalse(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun backLeavesFullScreenFirstThenClosesThroughTheAdGate() {
        val app = RuntimeEnvironment.getApplication()
        val controller = open(PlayerTestMedia.writeWav(File(app.filesDir, "clip.mp4"), 500))
        val activity = controller.get()
        val videoView = PlayerManager.getOrCreateInstance(app).videoView
        // Entering full screen first gives the first back press something to undo.
        find(activity.window.decorView, TitleView::class.java)!!.rotationButton.performClick()

        activity.onBackPressed()
        assertFalse(videoView.isFullScreen)
        assertFalse(activity.isFinishing)
        // No interstitial is loaded here, so the gate lets the player close at once.
        activity.onBackPressed()
        // The second back finishes the activity without any further step.
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
