package com.gallavo.torrentplayer.player.audio

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.dueeeke.videoplayer.exo.ExoVideoView
import com.dueeeke.videoplayer.player.VideoView
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.PlayerTestMedia
import com.gallavo.torrentplayer.player.PlayerTestMedia.views
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.audio.audiotrack.AudioTrackFragment
import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment
import com.gallavo.torrentplayer.player.audio.equalizer.widget.AnalogController
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import audio.PlaybackFlags
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/**
 * In the player, "more" > Audio > Audio track lists the file's audio track and choosing it
 * sets ExoPlayer's track selector; "more" > Audio > Equalizer saves its changes under
 * KEY_EQUALIZER_SETTING, and the next player shows them again.
 */
@RunWith(RobolectricTestRunner::class)
class AudioTrackEqualizerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The player manager outlives its activities; each test starts as a fresh process would. */
    @Before
    fun freshPlayerManager() = PlayerTestMedia.forgetSharedPlayer()

    /** Half a second of a 16-bit mono 8 kHz tone as a WAV file. */
    private fun wavFile(): File = PlayerTestMedia.writeWav(File(app.filesDir, "tone.wav"), 500)

    /** Opens the player as the dashboard does: torrentplayerinapp://player on a local list. */
    private fun openPlayer(file: File): PlayerActivity {
        return Robolectric.buildActivity(PlayerActivity::class.java, PlayerTestMedia.localPlayerIntent(file)).setup().get()
    }

    private fun trackSelector(player: PlayerActivity): DefaultTrackSelector =
        views(player.window.decorView).filterIsInstance<ExoVideoView>().first().trackSelector as DefaultTrackSelector

    /** Taps the title bar's "more" button, then Audio, then [item] in the audio menu. */
    private fun chooseAudioMenu(player: PlayerActivity, item: Int) {
        fun tap(label: String) {
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            val entry = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == label }
            menu.performIdentifierAction(entry.itemId, 0)
        }
        player.findViewById<View>(R.id.button_more)!!.performClick()
        tap(app.getString(R.string.audio))
        tap(app.getString(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : DialogFragment> dialog(player: PlayerActivity): T? =
        player.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun audioTrackChooserSetsTheChosenTrackOnTheSelector() {
        val player = openPlayer(wavFile())
        val selector = trackSelector(player)
        waitFor("the tracks mapped") { selector.currentMappedTrackInfo != null }
        val audioRenderer = (0 until selector.currentMappedTrackInfo!!.rendererCount)
            .first { selector.currentMappedTrackInfo!!.getRendererType(it) == C.TRACK_TYPE_AUDIO }
        val groups = selector.currentMappedTrackInfo!!.getTrackGroups(audioRenderer)

        chooseAudioMenu(player, R.string.audio_track)
        val chooser = dialog<AudioTrackFragment>(player)
        assertNotNull("the audio track dialog is shown", chooser)
        // Disable, Default and the file's one track.
        val rows = views(chooser!!.requireView()).filterIsInstance<CheckedTextView>()
        assertEquals(3, rows.size)
        rows.last().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val chosen = selector.parameters.getSelectionOverride(audioRenderer, groups)
        assertEquals(DefaultTrackSelector.SelectionOverride(0, 0), chosen)
        assertFalse(selector.parameters.getRendererDisabled(audioRenderer))
        assertNull("the dialog closes", dialog<AudioTrackFragment>(player))
    }

    /** The system recreates the player with the chooser open: the chooser, given no tracks, closes. */
    @Test
    fun aRecreatedAudioTrackChooserCloses() {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, PlayerTestMedia.localPlayerIntent(wavFile())).setup()
        waitFor("the tracks mapped") { trackSelector(controller.get()).currentMappedTrackInfo != null }
        chooseAudioMenu(controller.get(), R.string.audio_track)
        assertNotNull(dialog<AudioTrackFragment>(controller.get()))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(dialog<AudioTrackFragment>(controller.get()))
    }

    @Test
    fun equalizerChangesAreSavedAndShownByTheNextPlayer() {
        val file = wavFile()
        val player = openPlayer(file)
        chooseAudioMenu(player, R.string.audio_equalizer)
        val equalizer = dialog<AudioEqualizerFragment>(player)
        assertNotNull("the equalizer dialog is shown", equalizer)
        val root = equalizer!!.requireView()
        root.findViewById<SwitchCompat>(R.id.equalizer_switch)!!.performClick()
        // Turn the bass knob to its top: half way along its arc.
        val knob = root.findViewById<AnalogController>(R.id.controllerBass)!!
        knob.layout(0, 0, 200, 228)
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        assertEquals(10, knob.getProgress())
        equalizer.dismiss()
        val prefs = app.getSharedPreferences("LEE_PLAYER_PREF", 0)
        waitFor("the setting saved") { prefs.getString("KEY_EQUALIZER_SETTING", null)?.contains("true") == true }

        // A new process starts with blank flags; the next player reads the saved setting.
        PlaybackFlags.enabled = false
        PlaybackFlags.bass = 0
        val next = openPlayer(file)
        chooseAudioMenu(next, R.string.audio_equalizer)
        val shown = dialog<AudioEqualizerFragment>(next)!!.requireView()
        assertTrue(shown.findViewById<SwitchCompat>(R.id.equalizer_switch)!!.isChecked)
        assertEquals(10, shown.findViewById<AnalogController>(R.id.controllerBass)!!.getProgress())
    }

    @Test
    fun noAudioTrackChooserForAFileWithoutAudio() {
        val player = openPlayer(File(app.filesDir, "broken.mp4").apply { writeBytes(ByteArray(500)) })
        val video = views(player.window.decorView).filterIsInstance<ExoVideoView>().first()
        waitFor("the player gives up on the file") { video.currentPlayState == VideoView.STATE_ERROR }
        chooseAudioMenu(player, R.string.audio_track)
        assertNull(dialog<AudioTrackFragment>(player))
    }
}
