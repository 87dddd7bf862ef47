/*
 * Drives the player through a push message under Robolectric against local servers. setUp writes a
 * series JSON whose episode links are written as {{base}}source, plus WAV files named by episode
 * id and quality, then starts MovieApiServer on that folder and an IpInfoServer that answers
 * 127.0.0.1. open() has MessageFirebaseService receive a message carrying the player deep link,
 * sends the single notification's content intent, passes the started intent through
 * PlayerTestMedia.dispatched and builds PlayerActivity on the result. Each controller is kept so
 * that tearDown can destroy it before the servers close. The tests click menus, dialogs and lists,
 * then compare the URI the shared PlayerManager is playing with the server's media URLs.
 */
package com.gallavo.torrentplayer.player.movies

import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.PlayerTestMedia
import com.gallavo.torrentplayer.player.PlayerTestMedia.dialog
import com.gallavo.torrentplayer.player.PlayerTestMedia.views
import com.gallavo.torrentplayer.player.PlayerTestMedia.waitFor
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.ui.service.MessageFirebaseService
import com.google.firebase.messaging.RemoteMessage
import com.gallavo.torrentplayer.player.movies.download.DownloadChooserFragment
import com.gallavo.torrentplayer.player.movies.info.MovieInfoFragment
import com.gallavo.torrentplayer.player.movies.quality.QualityChooserFragment
import app.core.PathStore
import at.blogc.android.views.ExpandableTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.server.IpInfoServer
import standin.server.MovieApiServer
import java.io.File

/**
 * The player opened by a push message's deep link on an online series (type=movie, link = the
 * movie API on loopback) shows its info, seasons and episodes, plays the chosen episode's source and
 * switches its quality.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineMovieTest {

    private lateinit var folder: File
    private lateinit var movies: MovieApiServer
    private lateinit var ipInfo: IpInfoServer

    @Before
    fun setUp() {
        // Seasons hold episodes 101 and 102, then 201. Only 101 and 201 get sources below, and 101
        // has 360 and 720 but no 1080.
        folder = File(RuntimeEnvironment.getApplication().cacheDir, "movies").apply { mkdirs() }
        File(folder, "show.json").writeText(
            """{"id": 7, "title": "The Show", "type": 2, "release_date": "2020-01-02", "overview": "Two episodes.",
               "genres": ["Drama"], "seasons": [{"id": 1, "name": "Season 1", "episodes": [
                 {"id": 101, "name": "Pilot", "number": 1, "linkApi": {"link": "{{base}}source", "headers": [{"key": "X-Token", "value": "t"}]}},
                 {"id": 102, "name": "Second", "number": 2, "linkApi": {"link": "{{base}}source"}}]},
               {"id": 2, "name": "Season 2", "episodes": [{"id": 201, "name": "Finale", "number": 1, "linkApi": {"link": "{{base}}source"}}]}]}"""
        )
        // Each 300 ms WAV is named <episode id>.<quality>.wav, the form the media URLs asserted
        // below use.
        PlayerTestMedia.writeWav(File(folder, "101.360.wav"), 300)
        PlayerTestMedia.writeWav(File(folder, "101.720.wav"), 300)
        PlayerTestMedia.writeWav(File(folder, "201.360.wav"), 300)
        movies = MovieApiServer.start(0, folder)
        ipInfo = IpInfoServer.start(0, "127.0.0.1")
        System.setProperty("torrentplayer.ipinfo_url", ipInfo.url())
    }

    @After
    fun tearDown() {
        // Every opened player is destroyed first, so none is still playing when its servers close.
        opened.forEach { it.destroy() }
        movies.close()
        ipInfo.close()
        System.clearProperty("torrentplayer.ipinfo_url")
    }

    /**
     * Filled by open(). It is initialised when the test instance is built, so it exists before
     * setUp and tearDown run.
     */
    private val opened = mutableListOf<ActivityController<PlayerActivity>>()

    /** Opens the player as a tap on a push message's notification does, on its movie deep link. */
    private fun open(name: String): ActivityController<PlayerActivity> {
        // The player manager is shared across activities. Releasing it makes each open start
        // without an earlier player.
        PlayerTestMedia.releaseSharedPlayer()
        // The API URL is encoded as a single query value, so its own ':' and '/' stay inside
        // link=.
        val link = "torrentplayerinapp://player?type=movie&link=" + Uri.encode(movies.baseUrl() + "movie/" + name)
        val service = Robolectric.buildService(MessageFirebaseService::class.java).create().get()
        // The message carries the deep link in its data and a notification title and body.
        service.onMessageReceived(RemoteMessage("sender", mapOf("deeplink" to link), RemoteMessage.Notification("New", "The Show")))
        // single() fails if zero or several notifications were posted. Sending the content intent
        // records the started activity on the shadow application.
        shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        // The started intent is passed through dispatched before PlayerActivity is built on it.
        val player = PlayerTestMedia.dispatched(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        return Robolectric.buildActivity(PlayerActivity::class.java, player).setup().also { opened += it }
    }

    /**
     * Only shown TextViews count, so hidden views inside a dialog cannot satisfy a contains check.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The episodes dialog and its list are internal to the app; they are found by name. */
    private fun episodesDialog(activity: PlayerActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.javaClass.simpleName == "EpisodesFragment" && it.dialog?.isShowing == true }

    /**
     * A null at any step (no manager, video view, player or media item) gives null. The not-found
     * test relies on that.
     */
    private fun playing(): String? =
        PlayerManager.findInstance()?.videoView?.mediaPlayer?.currentMediaItem?.playbackProperties?.uri?.toString()

    @Test
    fun showsInfoAndEpisodesPlaysTheChosenEpisodeAndSwitchesQuality() {
        val activity = open("show").get()
        // The first episode of Season 1 starts at its 360 source.
        waitFor("the first episode playing") { playing() == movies.baseUrl() + "media/101.360.wav" }

        activity.findViewById<View>(R.id.button_info)!!.performClick()
        waitFor("the info dialog") { dialog(activity, MovieInfoFragment::class.java) != null }
        val info = dialog(activity, MovieInfoFragment::class.java)!!.requireView()
        assertTrue(texts(info).contains("The Show"))
        // "More" expands the overview.
        views(info).first { it is TextView && it.isShown && it.text == "More" }.performClick()
        // Waits until a visible ExpandableTextView reports isExpanded after "More" was tapped.
        waitFor("the overview expanded") { views(info).any { it is ExpandableTextView && it.isShown && it.isExpanded } }
        dialog(activity, MovieInfoFragment::class.java)!!.dismiss()

        // More > Quality: 720 plays the episode's 720 source.
        menuItem(activity, R.string.quality)
        // After 720p is chosen, the playing URI must switch from 101.360.wav to 101.720.wav.
        waitFor("the quality dialog") { dialog(activity, QualityChooserFragment::class.java) != null }
        views(dialog(activity, QualityChooserFragment::class.java)!!.requireView()).first { it is TextView && it.text == "720p" }.performClick()
        waitFor("the 720 source playing") { playing() == movies.baseUrl() + "media/101.720.wav" }

        activity.findViewById<View>(R.id.button_episodes)!!.performClick()
        waitFor("the episodes dialog") { episodesDialog(activity) != null }
        fun list(adapter: String) = views(episodesDialog(activity)!!.requireView())
            .filterIsInstance<RecyclerView>().first { it.adapter?.javaClass?.simpleName == adapter }.apply {
                // A RecyclerView creates child rows only after it has been measured and laid out.
                // Forcing a 600x1200 pass makes childCount reflect the adapter's rows.
                measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
                layout(0, 0, 600, 1200)
            }
        // Season 1 lists its two episodes.
        assertEquals(2, list("EpisodeAdapter").childCount)
        // The seasons show; choosing Season 2 lists its episode, which plays when chosen.
        Screen(activity).row("Season 2", list("SeasonAdapter")).performClick()
        // list() is called again on every poll, so each call re-measures and re-lays out after the
        // adapter changes.
        waitFor("Season 2's episode listed") { list("EpisodeAdapter").childCount == 1 }
        list("EpisodeAdapter").getChildAt(0).performClick()
        waitFor("the Season 2 episode playing") { playing() == movies.baseUrl() + "media/201.360.wav" }
        // The manager's torrentInfo id follows the chosen episode, 201.
        assertEquals("201", PlayerManager.findInstance()!!.torrentInfo!!.id)
    }

    /** More > Download on an online episode offers its qualities; 720p is downloaded through Fetch. */
    @Test
    fun downloadFromThePlayerEnqueuesTheChosenQuality() {
        val activity = open("show").get()
        waitFor("the first episode playing") { playing() == movies.baseUrl() + "media/101.360.wav" }
        menuItem(activity, R.string.download)
        waitFor("the download chooser") { dialog(activity, DownloadChooserFragment::class.java) != null }
        val chooser = dialog(activity, DownloadChooserFragment::class.java)!!.requireView()
        waitFor("the qualities shown") { texts(chooser).contains("720p") }
        // The episode has no 1080p source, so that row is not offered.
        assertTrue(!texts(chooser).contains("1080p"))
        views(chooser).first { it is TextView && it.text == "720p" }.performClick()

        // The expected name joins title, season and episode numbers, episode name and quality:
        // "The Show" + " S1E1 " + "Pilot" + " 720" + ".mp4".
        val saved = File(PathStore.savedPath, "The Show S1E1 Pilot 720.mp4")
        // The download counts as done once its length matches the 720 source; the bytes are then
        // compared in full.
        waitFor("the 720p source downloaded") { saved.length() == File(folder, "101.720.wav").length() }
        assertTrue(saved.readBytes().contentEquals(File(folder, "101.720.wav").readBytes()))
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.movie_download)))
    }

    /**
     * Opens "more" and calls the popup's click listener directly with the item whose title matches
     * the string resource. first() fails if no item has that title.
     */
    private fun menuItem(activity: PlayerActivity, title: Int) {
        activity.findViewById<View>(R.id.button_more)!!.performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == activity.getString(title) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    @Test
    fun aBlackListedIpClosesThePlayerWithTheMessage() {
        // The entry matches the loopback address the IP lookup reports, so the player must finish
        // and toast the saved message.
        PlayerTestMedia.saveBlackList("127.0.0.1", "Not here")
        val activity = open("show").get()
        waitFor("the player closed") { activity.isFinishing }
        assertEquals("Not here", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEpisodeWithoutSourcesShowsNotFound() {
        // With both sources of episode 101 deleted, the first episode cannot play. Only the
        // not-found toast appears, and playing() stays null.
        File(folder, "101.360.wav").delete()
        File(folder, "101.720.wav").delete()
        val activity = open("show").get()
        waitFor("the not-found message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_not_found) }
        assertEquals(null, playing())
    }
}
