package com.gallavo.torrentplayer.dashboard.mybox

import android.Manifest
import android.content.Intent
import addtorrent.AddTorrentOptions
import com.gallavo.torrentplayer.TorrentPlayerApplication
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
 * J20: the Download page of My Box lists the torrents still downloading and the finished videos
 * of the download folder; a downloading torrent streams, a finished video plays.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class DownloadPageTest {

    private val app = RuntimeEnvironment.getApplication() as TorrentPlayerApplication
    private val hash = "0123456789abcdef0123456789abcdef01234567"
    private val magnet = "magnet:?xt=urn:btih:$hash&dn=Big+Film"

    @Test
    fun listsTorrentsAndFinishedVideosThenStreamsAndPlays() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val folder = File(app.getCoreComponent().getCache().getDownloadLocation()).apply { mkdirs() }
        val movie = File(folder, "movie.mp4").apply { writeBytes(ByteArray(2000)) }
        // A download that finished earlier: the library took its file in when it completed.
        app.getCoreComponent().getClock().addVideo(movie.path)
        TorrentEngine.getInstance(app).addTorrent(AddTorrentOptions().apply {
            setSource(magnet)
            setFromMagnet(true)
        })

        val s = MyBoxScreens().openMyBox()
        s.waitFor("the torrent and the finished video listed") {
            s.shown("Downloading") && s.shown("Big Film") && s.shown("Downloaded") && s.shown("movie")
        }

        s.row("Stream").performClick()
        s.settle()
        val stream = shadowOf(s.activity).nextStartedActivity
        assertEquals("torrent", stream.getStringExtra("type"))
        assertEquals(magnet, stream.getStringExtra("link"))

        s.row("movie").performClick()
        s.settle()
        val play = shadowOf(s.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(listOf(movie.path), play.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
    }
}
