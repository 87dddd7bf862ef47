/*
 * Runs the dashboard repository against real files in a temporary folder, built by the generated
 * factories from a video library, the torrent file source and a preferences cache. setUp writes
 * three videos into Videos, one into Videos/Sub and one text file, each with its own size and age,
 * so every sort order gives a different list. Each test then calls the use-case classes around the
 * same repository and checks what the lists, the disk and the preferences show afterward. item
 * looks up one video of the root folder by title.
 */
package com.gallavo.torrentplayer.dashboard.data.repository

import android.app.Application
import android.media.MediaMetadataRetriever
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.di.providers2.SubtitleTrackObserver
import app.di.providers2.SubtitleTrackRemover
import app.di.providers2.SubtitleTrackSaver
import app.media2.VideoLibrary
import app.media3.FileItem
import app.movie.store.ItemRepository
import app.provider.DetailUseCase
import app.provider.FilteredItemsUseCase
import app.provider.ItemSaveUseCase
import app.provider.SearchUseCase
import dashboard.cache.DashboardCacheImpl_Factory
import domain.usecase.ItemStoreUseCase
import domain.usecase.ObserveItemsUseCase
import domain.usecase.ReplaceItemsUseCase
import domain.usecase2.FeaturedUseCase
import domain.usecase2.FileItemRepository
import domain.usecase2.HistoryRepository
import domain.usecase2.VideoStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.TorrentFileRepositoryImpl_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import repository.DashboardRepository_Factory
import result.OperationResult
import usecases.DashboardDeleteUseCase
import usecases.DashboardFetchUseCase
import java.io.File

/**
 * The dashboard repository over a real folder: the video library scanned from it, the file source
 * and the preferences cache, wired by the same factories the dashboard component uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardRepositoryImplTest {

    /**
     * A new folder per test, deleted afterward, so renames and deletes never leak between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val application: Application get() = RuntimeEnvironment.getApplication()

    private lateinit var root: File
    private lateinit var library: VideoLibrary
    private lateinit var repository: ItemRepository

    /** A video file of the given size, modified the given number of minutes ago. */
    private fun video(parent: File, name: String, size: Int, minutesAgo: Long): File =
        File(parent, name).apply {
            writeBytes(ByteArray(size))
            // Ages in minutes become milliseconds before now; 30 minutes sets the time 1,800,000
            // ms back.
            setLastModified(System.currentTimeMillis() - minutesAgo * 60_000)
        }

    @Before
    fun setUp() {
        root = folder.newFolder("Videos")
        val sub = File(root, "Sub").apply { mkdir() }
        // By name a, b, c; by size a 100, c 200, b 300, d 400; newest first a, c, b, d.
        val files = listOf(
            video(root, "b.mp4", 300, 30),
            video(root, "a.mp4", 100, 10),
            video(root, "c.mp4", 200, 20),
            video(sub, "d.mp4", 400, 40)
        )
        // Handed to the library with the videos, and it never shows up in any video list below.
        File(root, "notes.txt").writeText("not a video")
        library = VideoLibrary(application)
        library.addVideos(files.map { it.path } + File(root, "notes.txt").path)

        // The cache keeps its data in the "DASH_BOARD_PREF" preferences file.
        val cache = DashboardCacheImpl_Factory.newInstance(
            MoshiProvider.provideMoshi(), PreferenceStore(application, "DASH_BOARD_PREF").preferences
        )
        repository = DashboardRepository_Factory.newInstance(cache, TorrentFileRepositoryImpl_Factory.newInstance(library))
    }

    private fun List<FileItem>.titles() = map { it.title }

    private fun item(name: String): FileItem = runBlocking {
        // single throws unless exactly one video in the root folder has that title.
        FileItemRepository(repository).getFiles(path = root.path).first().single { it.title == name }
    }

    @Test
    fun folderVideosAreSortedAndPagedBySortCode() = runBlocking {
        val files = FileItemRepository(repository)
        // 1 name, 2 date, 3 size; negated for descending. Only videos right in the folder.
        assertEquals(listOf("a", "b", "c"), files.getFiles(path = root.path, sortType = 1).first().titles())
        // -3 is size descending: b 300, c 200, a 100.
        assertEquals(listOf("b", "c", "a"), files.getFiles(path = root.path, sortType = -3).first().titles())
        // -2 is date descending, newest first: a at 10 minutes, c at 20, b at 30.
        assertEquals(listOf("a", "c", "b"), files.getFiles(path = root.path, sortType = -2).first().titles())
        // Without a path every video is listed; a page is a slice of the sorted list.
        assertEquals(listOf("b", "c"), files.getFiles(startIndex = 1, size = 2, sortType = 1).first().titles())
        // From index 3 only d is left, so the page is shorter than asked.
        assertEquals(listOf("d"), files.getFiles(startIndex = 3, size = 2, sortType = 1).first().titles())
        // The whole tree under a folder, nested folders included.
        assertEquals(listOf("d", "b", "c", "a"), VideoStore(repository).getVideos(root.path, -3).first().titles())
        // The folder rows are the subfolders only.
        val folders = FilteredItemsUseCase(repository).observeFiltered(root.path).first()
        assertEquals(listOf("Sub"), folders.titles())
        assertTrue(folders.single().isDirectory)
    }

    @Test
    fun safeBoxVideosAreHiddenFromTheOtherListsUntilTakenOut() = runBlocking {
        val a = item("a")
        // Favourite and history are set first, so the check below shows the safe box hides a video
        // from those lists too.
        SubtitleTrackSaver(repository).addToFavourites(listOf(a))
        HistoryRepository(repository).saveHistory(a)

        // Moves a into the safe box.
        ItemStoreUseCase(repository).store(listOf(a))

        assertEquals(listOf("b", "c"), FileItemRepository(repository).getFiles(path = root.path, sortType = 1).first().titles())
        assertEquals(emptyList<FileItem>(), repository.fetchFavoriteVideosFlow().first())
        assertEquals(emptyList<FileItem>(), FeaturedUseCase(repository).getHistory().first())
        val safeBox = ObserveItemsUseCase(repository).observe().first()
        assertEquals(listOf(a.path), safeBox.map { it.path })
        assertTrue(safeBox.single().isSafeBox)

        // Takes the safe-box items out again.
        ReplaceItemsUseCase(repository).replace(safeBox)

        assertEquals(listOf("a", "b", "c"), FileItemRepository(repository).getFiles(path = root.path, sortType = 1).first().titles())
        // The history entry comes back once the video leaves the safe box.
        assertEquals(listOf(a.path), FeaturedUseCase(repository).getHistory().first().map { it.path })
        assertEquals(emptyList<FileItem>(), ObserveItemsUseCase(repository).observe().first())
    }

    @Test
    fun dashboardBulkActionsPinAndFavourite() = runBlocking {
        // Sub is the only folder row, and single fails if that changes.
        val sub = FilteredItemsUseCase(repository).observeFiltered(root.path).first().single()
        val a = item("a")

        DashboardFetchUseCase(repository).pinItems(listOf(sub))
        SubtitleTrackSaver(repository).addToFavourites(listOf(a))

        // The pinned folder is read back through observeRecent.
        val pinned = SubtitleTrackObserver(repository).observeRecent().first()
        assertEquals(listOf(sub.path), pinned.map { it.path })
        assertTrue(pinned.single().isDirectory)
        // Read again through item, so the flag comes from the repository and not from the object
        // favourited.
        assertTrue(item("a").isFavorite)
        assertFalse(item("b").isFavorite)
        assertEquals(listOf(a.path), repository.fetchFavoriteVideosFlow().first().map { it.path })

        // Both removals take the lists the repository just returned.
        DashboardDeleteUseCase(repository).unpinItems(pinned)
        SubtitleTrackRemover(repository).removeFromFavourites(repository.fetchFavoriteVideosFlow().first())

        assertEquals(emptyList<FileItem>(), SubtitleTrackObserver(repository).observeRecent().first())
        assertFalse(item("a").isFavorite)
    }

    @Test
    fun renameAndDeleteChangeTheDiskAndTheLists() = runBlocking {
        // The new name has no extension, and the file becomes z.mp4 in the same folder.
        val renamed = DetailUseCase(repository).fetchDetails(item("a"), "z")

        val z = File(root, "z.mp4")
        // The cast fails the test if the result is not a Success.
        assertEquals(z.path, (renamed as OperationResult.Success).data.path)
        assertTrue(z.exists())
        assertFalse(File(root, "a.mp4").exists())
        assertEquals(listOf("b", "c", "z"), FileItemRepository(repository).getFiles(path = root.path, sortType = 1).first().titles())

        // The file is gone from disk after this call, not just from the lists.
        ItemSaveUseCase(repository).saveItems(listOf(item("z")))

        assertFalse(z.exists())
        assertEquals(listOf("b", "c"), FileItemRepository(repository).getFiles(path = root.path, sortType = 1).first().titles())
        // A file that is no longer there cannot be renamed.
        val missing = DetailUseCase(repository).fetchDetails(renamed.data, "y")
        assertTrue(missing is OperationResult.Error)
    }

    @Test
    fun durationIsShownAsMinutesAndSeconds() = runBlocking {
        val a = File(root, "a.mp4").path
        val b = File(root, "b.mp4").path
        // The shadow gives back these durations in milliseconds for these paths.
        ShadowMediaMetadataRetriever.addMetadata(a, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        ShadowMediaMetadataRetriever.addMetadata(b, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000")

        // 125000 ms is 125 s, or 2 minutes 5 seconds.
        assertEquals("02:05", SearchUseCase(repository).observeDuration(a).first())
        // 3725000 ms is 3725 s, or 1 hour 2 minutes 5 seconds; an hour field appears in the longer
        // one but not in the shorter one.
        assertEquals("01:02:05", SearchUseCase(repository).observeDuration(b).first())
    }
}
