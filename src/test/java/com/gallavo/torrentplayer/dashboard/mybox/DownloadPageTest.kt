/*
 * Sets up one finished video in the download folder and two downloading torrents, then opens My
 * Box and checks the Download page and what each row starts. The torrents go into the engine that
 * `TorrentEngine.getInstance` returns, and the video goes into the library through the core
 * component. Both happen before the screen opens, so the first listing already holds all three.
 * After each test, passing or failing, the app is handed to `TestTorrent.remove`.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import android.Manifest
import android.content.Intent
import addtorrent.AddTorrentOptions
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gallavo.torrentplayer.TorrentPlayerApplication
import com.gallavo.torrentplayer.dashboard.addtorrent.TestTorrent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import torrent.TorrentEngine
import java.io.File

/**
 * The Download page of My Box lists the torrents still downloading (one from a magnet, one
 * from a .torrent file, each in its own row) and the finished videos of the download folder; a
 * downloading torrent streams, a finished video plays.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class DownloadPageTest {

    /**
     * Cast to `TorrentPlayerApplication` so the test can reach `getCoreComponent` for the download
     * location and the library.
     */
    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
    private val hash = "0123456789abcdef0123456789abcdef01234567"
    /**
     * The `dn` value `Big+Film` is the name the row shows as "Big Film", with `+` standing for a
     * space in the query.
     */
    private val magnet = "magnet:?xt=urn:btih:$hash&dn=Big+Film"

    @After
    fun removeTorrent() = TestTorrent.remove(app)

    @Test
    fun listsTorrentsAndFinishedVideosThenStreamsAndPlays() {
        // Granted before anything touches the download folder or the library.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // `mkdirs` makes sure the folder exists; `apply` hands back the `File` itself.
        val folder = File(app.getCoreComponent().getCache().getDownloadLocation()).apply { mkdirs() }
        // Only a non-empty `.mp4` is needed here; the page lists it by its name without the
        // extension, "movie".
        val movie = File(folder, "movie.mp4").apply { writeBytes(ByteArray(2000)) }
        // A download that finished earlier: the library took its file in when it completed.
        app.getCoreComponent().getClock().addVideo(movie.path)
        // `setFromMagnet(true)` marks the source as a magnet link, not a file path.
        TorrentEngine.getInstance(app).addTorrent(AddTorrentOptions().apply {
            setSource(magnet)
            setFromMagnet(true)
        })
        // `show` keeps what `addTorrent` returns, because the expected link of this row is built
        // from it below.
        val show = TorrentEngine.getInstance(app).addTorrent(AddTorrentOptions().apply { setSource(TestTorrent(app.cacheDir).file.path) })

        val s = MyBoxScreens().openMyBox()
        // Polls until all five texts are shown: the two section titles and the three names.
        s.waitFor("the torrent and the finished video listed") {
            s.shown("Downloading") && s.shown("Big Film") && s.shown("Show") && s.shown("Downloaded") && s.shown("movie")
        }

        // Each torrent's row streams that torrent.
        fun streamOf(name: String): Intent {
            // Climbs from the name's text to the view whose parent is the `RecyclerView`, which is
            // the whole row. Stream is then looked up inside that row only, so each torrent's own
            // button is tapped.
            var row: View = s.texts().first { it.text.toString() == name }
            while (row.parent !is RecyclerView) row = row.parent as View
            s.row("Stream", row).performClick()
            s.settle()
            // `nextStartedActivity` takes the intent off the queue, so each call sees only what
            // its own click started.
            return shadowOf(s.activity).nextStartedActivity
        }
        val stream = streamOf("Big Film")
        assertEquals("torrent", stream.getStringExtra("type"))
        assertEquals(magnet, stream.getStringExtra("link"))
        // The file-based torrent streams as a magnet link made from `addTorrent`'s result, with
        // `dn=Show`.
        assertEquals("magnet:?xt=urn:btih:$show&dn=Show", streamOf("Show").getStringExtra("link"))

        s.row("movie").performClick()
        s.settle()
        val play = shadowOf(s.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        // The player gets a list holding only the one finished file.
        assertEquals(listOf(movie.path), play.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
    }
}
