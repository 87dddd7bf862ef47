/*
 * Plays generated silent WAV files through a real ExoVideoView under Robolectric with a
 * PlayerProgressManager attached. The stored position is read straight from the SETTING_PREF
 * preferences, under KEY_PROGRESS followed by the media path. Each player records its play states
 * in a list, and the test polls that list while advancing the main looper, because playback runs
 * on the player's own threads. The media path serves as both movie id and url, so the key the
 * first player writes is the one the second player reads.
 */
package controls

import android.app.Activity
import android.os.Looper
import com.dueeeke.videoplayer.exo.ExoVideoView
import com.dueeeke.videoplayer.player.VideoView
import com.gallavo.torrentplayer.TorrentPlayerApplication
import app.di.providers.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * The player keeps where each media was left, and the next time that media starts it resumes
 * from there.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerProgressManagerTest {

    private val app get() = RuntimeEnvironment.getApplication() as TorrentPlayerApplication

    /** A silent 16-bit mono WAV file of the given length. */
    private fun wav(name: String, millis: Int): File {
        val rate = 8000
        // Sample bytes are rate × seconds × 2 for 16-bit mono; 10_000 ms gives 8000 × 10000 / 1000
        // × 2 = 160_000. Multiplying before dividing keeps fractions of a second.
        val data = rate * millis / 1000 * 2
        // Builds the 44-byte RIFF header: chunk size 36 + data; a 16-byte fmt chunk with format 1
        // (PCM), 1 channel, the rate, byte rate rate × 2, block align 2 and 16 bits per sample;
        // then the data size. The rest of the buffer stays zero, which is silence.
        val bytes = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate)
            .putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
            .array()
        return File(app.cacheDir, name).apply { writeBytes(bytes) }
    }

    /**
     * Returns -1 when nothing is stored, so a missing entry fails both the >= 4_000 check and the
     * comparison with 0.
     */
    private fun stored(media: File) =
        PreferenceStore(app, "SETTING_PREF").preferences.getLong(PlayerProgressManager.KEY_PROGRESS + media.path, -1)

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // idleFor moves the looper clock on 50 ms per round, so the player's delayed
            // main-thread messages also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun player(activity: Activity, states: MutableList<Int>) = ExoVideoView(activity).apply {
        setProgressManager(PlayerProgressManager(activity))
        addPlayStateListener(object : VideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                states.add(playState)
            }
        })
    }

    @Test
    fun pausedPositionIsStoredAndPlaybackResumesThere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val media = wav("movie.wav", 10_000)

        val states = mutableListOf<Int>()
        val first = player(activity, states)
        first.setMovieId(media.path)
        first.setUrl(media.path)
        first.start()
        idleUntil("playing") { states.contains(VideoView.STATE_PLAYING) }
        // Waits until the position shows the seek before pausing, so the stored value is at least
        // 4 s into the 10 s file.
        first.seekTo(4_000)
        idleUntil("seek") { first.currentPosition >= 4_000 }
        first.pause()
        // The preferences are read right after pause and release with no idling, so the position
        // must already be written by then.
        first.release()

        // The preferences now hold the position under the media's key.
        val stored = stored(media)
        assertTrue("stored $stored", stored >= 4_000)

        // A new player (a new player screen) starts the same media from there.
        val states2 = mutableListOf<Int>()
        val second = player(activity, states2)
        second.setMovieId(media.path)
        second.setUrl(media.path)
        second.start()
        idleUntil("playing again") { states2.contains(VideoView.STATE_PLAYING) }
        // Compares against the stored value rather than 4_000, since playback may have gone past 4
        // s before the pause.
        assertTrue("resumed at ${second.currentPosition}", second.currentPosition >= stored)
        second.release()
    }

    @Test
    fun completedMediaStartsOverNextTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val media = wav("short.wav", 500)
        val states = mutableListOf<Int>()
        val view = player(activity, states)
        view.setMovieId(media.path)
        view.setUrl(media.path)
        view.start()
        // The 0.5 s file plays to its end. Completion must leave 0 stored, which differs from the
        // -1 default.
        idleUntil("completion") { states.contains(VideoView.STATE_PLAYBACK_COMPLETED) }

        assertEquals(0L, stored(media))
        view.release()
    }
}
