/*
 * Shared helpers for the player tests: they write playable media, build the intents the app uses
 * to open the player, and pump the main looper until a condition holds. They also reset the
 * process-wide player between tests and search view trees. Tests call releaseSharedPlayer or
 * forgetSharedPlayer before building a PlayerActivity, then use waitFor so the player's own thread
 * can make progress. saveBlackList writes a remote setting through the app's own setting cache.
 * StateLog is attached to the shared video view to pair each play state with the media current at
 * that moment.
 */
package com.gallavo.torrentplayer.player

import android.content.Intent
import app.di.providers.MoshiProvider
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.SettingCacheImpl_Factory
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdNetworkDAO
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.AdsSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.RestrictionSettingDAOModel
import com.gallavo.torrentplayer.core.setting.data.repository.source.cache.model.SettingDAOModel
import dagger.internal.DoubleCheck
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment
import provider.SharedPreferencesProvider
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dueeeke.videoplayer.player.VideoView
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Media and waits for the player tests: a mono 16-bit PCM WAV file, which ExoPlayer extracts and
 * plays without native code (under Robolectric its audio track takes the samples at once, so a
 * clip plays through in a few player loops whatever its length).
 */
object PlayerTestMedia {

    /**
     * Writes a 44-byte header followed by the samples, all little-endian. For millis = 500 that is
     * 4000 samples and 8000 data bytes, so the file is 8044 bytes.
     */
    fun writeWav(file: File, millis: Int): File {
        val rate = 8000
        // Integer division truncates: 1 ms gives 8 samples, and 0 ms gives an empty data chunk.
        val samples = rate * millis / 1000
        DataOutputStream(FileOutputStream(file)).use { out ->
            fun int32(v: Int) = (0..3).forEach { out.write(v shr (8 * it) and 0xff) }
            fun int16(v: Int) = (0..1).forEach { out.write(v shr (8 * it) and 0xff) }
            // The RIFF size counts everything after its own field: 4 bytes of WAVE, 24 of the fmt
            // chunk and 8 of the data header, 36 in all, plus the samples.
            out.writeBytes("RIFF"); int32(36 + samples * 2); out.writeBytes("WAVE")
            // The fmt chunk holds size 16, format 1 (PCM), 1 channel, the sample rate, a byte rate
            // of rate * 2, block align 2 and 16 bits per sample.
            out.writeBytes("fmt "); int32(16); int16(1); int16(1); int32(rate); int32(rate * 2); int16(2); int16(16)
            out.writeBytes("data"); int32(samples * 2)
            // A sine with a period of about 25 samples and an amplitude of 8000 stays well inside
            // the signed 16-bit range.
            repeat(samples) { int16((Math.sin(it / 4.0) * 8000).toInt()) }
        }
        return file
    }

    /** The intent the app opens the player with on a list of local files. */
    fun localPlayerIntent(vararg files: File): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("torrentplayerinapp://player"))
        .putExtra("type", "local").putStringArrayListExtra("EXTRA_CONTENT_LIST", ArrayList(files.map { it.path }))

    /** The intent DeepLinkActivity starts for link, which the manifest hands to it. */
    fun dispatched(link: Intent): Intent {
        // The link must resolve to DeepLinkActivity through the manifest, or the assertion fails
        // before that activity is built.
        assertEquals(DeepLinkActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Only onCreate runs here. The activity DeepLinkActivity started is returned, or null if
        // it started none.
        return shadowOf(Robolectric.buildActivity(DeepLinkActivity::class.java, link).create().get()).nextStartedActivity
    }

    /**
     * Stores a remote setting whose restriction lists ip with message, as a fetched one would be,
     * after the one the app's start stores (run on the main looper first).
     */
    fun saveBlackList(ip: String, message: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // The cache is built through its generated Dagger factory with new providers, so no
        // application component is needed to reach it.
        SettingCacheImpl_Factory.create(
            Provider { app }, DoubleCheck.provider(MoshiProvider.create()), DoubleCheck.provider(SharedPreferencesProvider.create(Provider { app }))
        ).get().saveRemoteSetting(
            SettingDAOModel(AdsSettingDAOModel(emptyMap(), emptyMap(), false), AdNetworkDAO(), RestrictionSettingDAOModel(listOf(ip), message), 1)
        )
    }

    /** Runs the main looper (and the clock the player's thread follows) until condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // A 20-second wall-clock deadline bounds the wait. On timeout, check throws
        // IllegalStateException with the message what.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            // Each pass advances the main looper's clock by 20 ms and runs whatever falls due. It
            // then sleeps 5 ms of real time so the player's own thread can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * The player's video view is a process-wide singleton; its ExoPlayer is let go before each
     * test, so a test's player runs on that test's main looper and clock, and the loop and speed
     * an earlier test set on the view are put back.
     */
    fun releaseSharedPlayer() {
        // Nothing happens when no manager exists yet.
        PlayerManager.findInstance()?.videoView?.run {
            release()
            setLooping(false)
            setSpeed(1f)
        }
    }

    /** The text views shown under view. */
    fun texts(view: View): List<TextView> = when {
        // A view that is not shown hides its whole subtree, so nothing under it is returned.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /** view and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The dialog of that type that shows in activity, if any. */
    fun <T : DialogFragment> dialog(activity: FragmentActivity, type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }

    /** Drops the player manager, so the next player builds a new one, as a fresh process would. */
    fun forgetSharedPlayer() =
        PlayerManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Searches depth-first in child order. It returns the first view, root included, that is an
     * instance of type, or null.
     */
    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Records every (play state, media) the video view goes through. */
    class StateLog(private val videoView: VideoView<*>) : VideoView.SimpleOnStateChangeListener() {
        /**
         * Entries are appended in the order the listener is called, and the media part may be
         * null.
         */
        val states = mutableListOf<Pair<Int, String?>>()
        override fun onPlayStateChanged(playState: Int) {
            // movieId is read at callback time, so each state is paired with whatever media the
            // view holds at that moment.
            states += playState to videoView.movieId
        }
    }
}
