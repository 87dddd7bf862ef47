/*
 * Checks the tap-to-play path with working parts. A dashboard repository over a Moshi cache in the
 * DASH_BOARD_PREF preferences stores the history. Robolectric's shadow activity records the player
 * intent instead of launching it. The first test saves the tapped row, opens a local playlist,
 * reads the history back through FeaturedUseCase and inspects the intent's extras. The second test
 * opens a torrent link.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.media2.TorrentFileRepositoryImpl
import dashboard.cache.DashboardCacheImpl_Factory
import dashboard.items.FileViewData
import dashboard.items.toVideoFile
import domain.usecase2.FeaturedUseCase
import domain.usecase2.HistoryRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.DashboardRepository_Factory

/**
 * A tap on a video saves its history entry, then opens the player through AppIntents.openPlayer:
 * the player's deep link with the playlist and the start position, or the link of a torrent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerLaunchTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Built lazily with setup(), so the activity is created, started and resumed before openPlayer
     * first runs on it.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun row(name: String): FileViewData {
        // Each row is a real 10-byte file in the temporary folder, so its length is 10 and its
        // path exists. The rule deletes the file after the test.
        val file = folder.newFile(name).apply { writeBytes(ByteArray(10)) }
        return FileViewData(file.nameWithoutExtension, file.length(), file.path, file.lastModified(), 0, "00:10", "video", false)
    }

    @Test
    fun historyIsSavedBeforeThePlayerOpensOnThePlaylist() = runBlocking {
        val application: Application = RuntimeEnvironment.getApplication()
        val cache = DashboardCacheImpl_Factory.newInstance(
            MoshiProvider.provideMoshi(), PreferenceStore(application, "DASH_BOARD_PREF").preferences
        )
        val repository = DashboardRepository_Factory.newInstance(cache, TorrentFileRepositoryImpl())
        val rows = listOf(row("a.mp4"), row("b.mp4"))

        // What a screen does on a tap: save the entry, then launch.
        HistoryRepository(repository).saveHistory(rows[1].toVideoFile())
        // Position 1 selects b.mp4, the second of the two playlist paths.
        activity.openPlayer(rows.map { it.path }, 1)

        // Only the saved row comes back: the history holds b.mp4's path and nothing for a.mp4.
        assertEquals(listOf(rows[1].path), FeaturedUseCase(repository).getHistory().first().map { it.path })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("torrentplayerinapp://player"), intent.data)
        assertEquals("local", intent.getStringExtra("type"))
        assertEquals(rows.map { it.path }, intent.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
        // With -1 as the default, a missing position extra fails this check instead of passing as
        // 0.
        assertEquals(1, intent.getIntExtra("EXTRA_CONTENT_POSITION", -1))
    }

    @Test
    fun aTorrentOpensThePlayerOnItsLink() {
        val magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567"

        activity.openPlayer(listOf(magnet), mode = "torrent")

        // nextStartedActivity returns the recorded intent and removes it. No activity actually
        // starts.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("torrentplayerinapp://player"), intent.data)
        assertEquals("torrent", intent.getStringExtra("type"))
        assertEquals(magnet, intent.getStringExtra("link"))
    }
}
