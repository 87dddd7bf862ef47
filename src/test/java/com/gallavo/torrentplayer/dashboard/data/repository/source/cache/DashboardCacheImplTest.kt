/*
 * The cache under test is built directly from its generated factory, with the app's Moshi and the
 * preferences the dashboard component provides, so no dependency graph is started. Every check
 * reads through a second instance from newCache(), which shows that the data came from the
 * preferences file and not from one object's memory. Entries point at real files in a temporary
 * folder, because reading drops entries whose path no longer exists. The tests are suspend calls
 * wrapped in runBlocking, so each save has finished before the next line runs.
 */
package com.gallavo.torrentplayer.dashboard.data.repository.source.cache

import android.app.Application
import android.content.SharedPreferences
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import dashboard.cache.DashboardCache
import dashboard.cache.DashboardCacheImpl_Factory
import kotlinx.coroutines.runBlocking
import media.files.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The dashboard cache keeps history, favourites, pinned folders and the safe box as JSON lists in
 * the app's preferences file: what one cache saves, a cache built later over the same file reads
 * back; entries are removed by path; entries whose file is gone are not listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardCacheImplTest {

    /**
     * Each test gets a new directory, which is deleted afterwards, so a file left by one test can
     * never pass another test's existence check.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val application: Application get() = RuntimeEnvironment.getApplication()

    // The preferences the dashboard component hands the cache (the name passed is not used).
    private val preferences: SharedPreferences
        get() = PreferenceStore(application, "DASH_BOARD_PREF").preferences

    /**
     * Every call returns a new instance, so whatever a second instance returns must have been read
     * back from preferences.
     */
    private fun newCache(): DashboardCache =
        DashboardCacheImpl_Factory.newInstance(MoshiProvider.provideMoshi(), preferences)

    /**
     * Writes 10 bytes, so the size is 10. The date is lastModified in milliseconds divided by
     * 1000, so 5_250 ms is stored as 5. The duration defaults to 61 s.
     */
    private fun video(name: String, duration: Long = 61_000): VideoItem {
        val file = folder.newFile(name).apply { writeBytes(ByteArray(10)) }
        return VideoItem(file.nameWithoutExtension, file.length(), file.path, file.lastModified() / 1000, duration)
    }

    private fun List<VideoItem>.paths() = map { it.path }

    @Test
    fun listsSurviveANewCacheOverTheSameFile() = runBlocking {
        val a = video("a.mp4")
        val b = video("b.mp4")
        val dir = folder.newFolder("Movies")
        // A folder is stored as a VideoItem with size 0 and duration 0. Its path is a real
        // directory, so it passes the existence filter when read.
        val pinned = VideoItem("Movies", 0, dir.path, dir.lastModified() / 1000, 0)

        newCache().apply {
            saveFavoriteVideos(listOf(a, b))
            // The second save does not replace the first list: favourites read back as [a, b], so
            // saving a again neither duplicates it nor moves it.
            saveFavoriteVideos(listOf(a))
            saveHistoryVideo(b)
            saveHistoryVideo(a)
            // Saving history in the order b, a, b reads back as [b, a]. Saving b again moves it to
            // the front and does not add a second copy.
            saveHistoryVideo(b)
            savePinnedFolders(listOf(pinned))
            saveSafeBoxVideos(listOf(b))
        }

        val cache = newCache()
        assertEquals(listOf(a, b), cache.getFavoriteVideos())
        assertEquals(listOf(b.path, a.path), cache.getHistoryVideos().paths())
        assertEquals(listOf(dir.path), cache.getPinnedFolders().paths())
        assertEquals(listOf(b.path), cache.getSafeBoxVideos().paths())
        // The raw value under the key is JSON text, so checking that it contains the path shows
        // which key each list is stored under.
        assertTrue(preferences.getString("KEY_FAVORITE_VIDEOS", null)!!.contains(a.path))
        assertTrue(preferences.getString("KEY_SAFE_BOX_VIDEOS", null)!!.contains(b.path))
    }

    @Test
    fun entriesAreRemovedByPath() = runBlocking {
        val a = video("a.mp4")
        val b = video("b.mp4")
        val cache = newCache()
        cache.saveFavoriteVideos(listOf(a, b))
        cache.saveHistoryVideo(a)
        cache.saveHistoryVideo(b)
        cache.saveSafeBoxVideos(listOf(a, b))
        cache.savePinnedFolders(listOf(a, b))

        // A screen hands back an entry rebuilt from its row: same path, other duration and date.
        val rowOfA = a.copy(lastModifier = 0, duration = 60_000)
        // rowOfA equals a in path only, so each of the four removals below matches by path. A
        // match on the whole item would leave a in every list.
        cache.unFavoriteVideo(listOf(rowOfA))
        cache.deleteHistoryVideos(listOf(rowOfA))
        cache.removeFromSafeBox(listOf(rowOfA))
        cache.unpinFolder(listOf(rowOfA))

        val reread = newCache()
        assertEquals(listOf(b.path), reread.getFavoriteVideos().paths())
        assertEquals(listOf(b.path), reread.getHistoryVideos().paths())
        assertEquals(listOf(b.path), reread.getSafeBoxVideos().paths())
        assertEquals(listOf(b.path), reread.getPinnedFolders().paths())

        // A null list clears the whole history, not a chosen part of it.
        reread.deleteHistoryVideos(null)
        assertEquals(emptyList<VideoItem>(), newCache().getHistoryVideos())
    }

    @Test
    fun entriesWhoseFileIsGoneAreNotListed() = runBlocking {
        val a = video("a.mp4")
        val b = video("b.mp4")
        val cache = newCache()
        cache.saveFavoriteVideos(listOf(a, b))
        cache.saveHistoryVideo(a)

        // The file is deleted after the saves, so any filtering can only happen when the lists are
        // read.
        assertTrue(File(a.path).delete())

        assertEquals(listOf(b.path), newCache().getFavoriteVideos().paths())
        // History held only a, whose file is gone, so the list comes back empty rather than
        // holding a stale entry.
        assertEquals(emptyList<VideoItem>(), newCache().getHistoryVideos())
    }
}
