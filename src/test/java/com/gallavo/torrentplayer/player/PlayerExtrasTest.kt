/*
 * Opens PlayerActivity on one local WAV clip and works each title bar control in turn, checking
 * its effect on the shared video view, its ExoPlayer or the activity. All steps share one activity
 * and one player, so their order matters. Loop and speed are set around the wait for playback,
 * rotation is pressed twice before the screenshot, and background play comes last because the
 * activity is then paused and stopped. Storage permission and picture-in-picture support are set
 * on the Robolectric shadows before the activity is built.
 */
package com.gallavo.torrentplayer.player

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.TextureView
import com.gallavo.torrentplayer.player.PlayerTestMedia.find
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.view.component.TitleView
import com.google.android.exoplayer2.Player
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
 * The title bar's extras act on the playing media (loop, speed, subtitle delay, rotation,
 * screenshot saved and shared, picture-in-picture), and background play posts the player
 * notification, which keeps playback going when the screen stops.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerExtrasTest {

    @Test
    fun titleBarExtrasAndBackgroundPlay() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val clip = PlayerTestMedia.writeWav(File(app.filesDir, "clip.mp4"), 2000)
        val intent = PlayerTestMedia.localPlayerIntent(clip)
        // Releasing first ties this test's ExoPlayer to its own main looper and clock.
        PlayerTestMedia.releaseSharedPlayer()
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val videoView = PlayerManager.getOrCreateInstance(app).videoView
        val title = find(activity.window.decorView, TitleView::class.java)!!

        title.loopButton.performClick()
        // Looping is read straight from ExoPlayer, where it appears as REPEAT_MODE_ALL.
        assertEquals(Player.REPEAT_MODE_ALL, videoView.mediaPlayer.repeatMode)
        waitFor("playing") { videoView.isPlaying }
        title.speedUpButton.performClick()
        // One step up from 1.0 gives 1.2, and the title shows it as "1.2X".
        assertEquals(1.2f, videoView.mediaPlayer.playbackParameters.speed, 0.001f)
        assertEquals("1.2X", title.speedText.text.toString())
        // Down in steps of 0.2 to the lowest speed, which stays.
        repeat(6) { title.speedDownButton.performClick() }
        // From 1.2, five steps of 0.2 reach 0.2, and the sixth press leaves it there.
        assertEquals("0.2X", title.speedText.text.toString())
        title.subtitleUpButton.performClick()
        // One press moves the view's subtitle offset from 0 to 100.
        assertEquals(100L, videoView.subtitleOffset)

        title.rotationButton.performClick()
        assertTrue(videoView.isFullScreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Pressed a second time before the screenshot; this press's result is not asserted.
        title.rotationButton.performClick()

        // The render surface exists on a device; Robolectric makes none by itself.
        find(activity.window.decorView, TextureView::class.java)!!.setSurfaceTexture(SurfaceTexture(false))
        title.captureButton.performClick()
        // captureFile is null until a capture starts, and the elvis turns that into 0. The wait
        // therefore runs until the file holds bytes.
        waitFor("the screenshot saved") { title.captureFile?.length() ?: 0 > 0 }
        title.captureImage.performClick()
        // Tapping the thumbnail starts a chooser, and the share intent itself travels in the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream must be a content URI rather than a file path.
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        title.pipButton.performClick()
        assertTrue(activity.isInPictureInPictureMode)

        title.backgroundPlayButton.performClick()
        // The service start is read from the application's shadow, where the button's request is
        // recorded.
        val started = shadowOf(app).nextStartedService
        assertEquals(PlayerNotificationService::class.java.name, started.component!!.className)
        // Robolectric records started services but does not run them, so the service is built here
        // and onStartCommand is called with the captured intent.
        Robolectric.buildService(PlayerNotificationService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The wait idles the main looper until the service has posted its notification under that
        // id.
        waitFor("the player notification") { notifications.getNotification(121221) != null }
        val open = shadowOf(notifications.getNotification(121221).contentIntent).savedIntent
        // The notification's content intent reopens the player through its in-app link.
        assertEquals("torrentplayerinapp://player", open.dataString)

        // While the notification service runs, leaving the screen does not pause.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerNotificationService::class.java) }
        // Robolectric reports no running services by itself. The service is therefore listed on
        // the ActivityManager shadow before the activity is paused and stopped.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        controller.pause().stop()
        assertTrue(videoView.isPlaying)
        controller.destroy()
    }
}
