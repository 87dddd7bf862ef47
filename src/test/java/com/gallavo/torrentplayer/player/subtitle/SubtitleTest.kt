/*
 * Exercises the subtitle flows of PlayerActivity on a one-second local WAV clip. The flows are:
 * online search against SubtitleSearchServer, adding from a link served by a JDK HttpServer,
 * choosing "Disable", and picking a file from storage. Every resource a test starts registers an
 * undo in closers, and tearDown runs them in reverse before forgetting the shared player, so
 * locale, properties and servers are restored. waitFor advances the main looper in 100 ms steps
 * while background threads run in real time. rows lays out a dialog's RecyclerView when needed,
 * rowText reads a row's labels, and menuItem picks from the latest popup.
 */
package com.gallavo.torrentplayer.player.subtitle

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import adapter.SubtitleAdapter
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.PlayerTestMedia
import com.gallavo.torrentplayer.player.PlayerTestMedia.dialog
import com.gallavo.torrentplayer.player.PlayerTestMedia.views
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.subtitle.addsubtitle.SubtitleAddFragment
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment
import com.gallavo.torrentplayer.player.subtitle.search.SubtitleSearchFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.server.SubtitleSearchServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale

/**
 * Subtitles in the player. Each test starts the player on a local clip the way the app opens
 * it (torrentplayerinapp://player) and uses the subtitle dialogs from the player's own buttons.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleTest {
    /**
     * Cleanup actions, kept in the order they were registered. tearDown runs them last first, so
     * in the search test the player is destroyed before the locale, the property and the server
     * are restored.
     */
    private val closers = mutableListOf<() -> Unit>()

    /** The player manager lives as long as the process; each test is a new start of the app. */
    @Before
    fun setUp() = PlayerTestMedia.forgetSharedPlayer()

    @After
    fun tearDown() {
        // Cleanups run even when the test body failed, because @After always runs.
        closers.reversed().forEach { it() }
        PlayerTestMedia.forgetSharedPlayer()
    }

    /**
     * A single cue from 0 to 900 ms, inside the one-second clip. Downloaded subtitles are compared
     * against this exact text.
     */
    private val srt = "1\n00:00:00,000 --> 00:00:00,900\nHola\n\n"

    /**
     * Polls the condition with a 20-second limit in real time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Each round advances the looper clock by 100 ms, so posted work and delayed callbacks
            // run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (condition()) return
            // The deadline is checked after the condition, so a condition that turns true on the
            // last round still passes.
            check(System.currentTimeMillis() < deadline) { "$what did not happen" }
            // The real sleep gives the server and download threads time to progress between
            // rounds.
            Thread.sleep(20)
        }
    }

    /** A one-second WAV clip, so the player has something real to prepare. */
    private fun clip(name: String): File = PlayerTestMedia.writeWav(File(RuntimeEnvironment.getApplication().filesDir, name), 1000)

    private fun startPlayer(file: File): PlayerActivity {
        // setup() takes the activity through create, start and resume with the intent that opens a
        // local clip.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, PlayerTestMedia.localPlayerIntent(file)).setup()
        // Registered at once, so the activity is paused, stopped and destroyed even if opening
        // times out.
        closers.add { controller.pause().stop().destroy() }
        // torrentInfo is set once the clip has opened, so later steps can read the player's
        // subtitle state.
        waitFor("the clip opening") { PlayerManager.findInstance()?.torrentInfo != null }
        return controller.get()
    }

    private fun click(root: View, text: String) {
        val all = views(root).filterIsInstance<TextView>()
        // The failure message lists every text found, to show what the dialog held instead.
        checkNotNull(all.firstOrNull { it.text.toString() == text }) { "no \"$text\" in ${all.map { it.text }}" }.performClick()
    }

    /** The row views of a dialog's list, laid out when the dialog window has not done it yet. */
    private fun rows(list: RecyclerView): List<View> {
        // Layout is forced only when fewer rows exist than adapter items. For example, 2 items and
        // 0 children trigger a 600 by 1200 layout, while a list already showing its rows is left
        // alone.
        if (list.childCount < (list.adapter?.itemCount ?: 0)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 600, 1200)
        }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * RadioButton is itself a TextView, so it is excluded to keep its text out of the row label.
     * The remaining texts are joined with ", ".
     */
    private fun rowText(row: View) = views(row).filterIsInstance<TextView>().filter { it !is RadioButton }.joinToString { it.text }

    private fun menuItem(title: String) {
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val items = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
        // The failure message lists all item titles, to show what the popup offered instead.
        val item = checkNotNull(items.firstOrNull { it.title == title }) { "no \"$title\" in ${items.map { it.title }}" }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        // Idling runs what the item triggered, such as a submenu or a dialog, before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchOnlineInTheDeviceLanguageDownloadsUnzipsAndShowsTheSubtitle() {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "subs").apply { mkdirs() }
        // The English file exists so the search has a result in another language that must not be
        // listed.
        File(folder, "Clip.eng.srt").writeText("1\n00:00:00,000 --> 00:00:00,900\nHello\n\n")
        File(folder, "Clip.spa.srt").writeText(srt)
        // Kept in a variable so the test can delete it after it is listed, making its download
        // fail.
        val gone = File(folder, "Clip cut.spa.srt").apply { writeText(srt) }
        val server = SubtitleSearchServer.start(0, folder)
        closers.add { server.close() }
        System.setProperty("torrentplayer.subtitle_url", server.baseUrl())
        closers.add { System.clearProperty("torrentplayer.subtitle_url") }
        val locale = Locale.getDefault()
        // With the default locale set to Spanish, only the two ".spa" files may appear, labelled
        // "[Spanish]".
        Locale.setDefault(Locale("es", "ES"))
        closers.add { Locale.setDefault(locale) }

        val activity = startPlayer(clip("Clip.wav"))
        // The subtitle button opens the chooser; its "search online" opens the search, asking
        // for the clip's name in the device's language.
        activity.findViewById<View>(R.id.button_sub)!!.performClick()
        waitFor("the chooser") { dialog(activity, SubtitleChooserFragment::class.java) != null }
        click(dialog(activity, SubtitleChooserFragment::class.java)!!.requireView(), activity.getString(R.string.subtitle_search))
        waitFor("the search dialog") { dialog(activity, SubtitleSearchFragment::class.java) != null }
        val search = dialog(activity, SubtitleSearchFragment::class.java)!!
        val list = views(search.requireView()).filterIsInstance<RecyclerView>().single()
        waitFor("the results") { (list.adapter as SubtitleAdapter).itemCount > 0 }
        // Exactly two rows appear, in this order, and the English file is absent.
        assertEquals(listOf("[Spanish] Clip cut.spa.srt", "[Spanish] Clip.spa.srt"), rows(list).map { rowText(it) })

        // A file that can't be downloaded any more: an error, and nothing is added.
        gone.delete()
        // Row 0 is "Clip cut.spa.srt", whose file was deleted after it was listed.
        rows(list)[0].performClick()
        click(search.requireView(), activity.getString(R.string.download))
        waitFor("the download error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.subtitle_search_download_error) }
        // A failed download adds nothing to the player's subtitle list.
        assertTrue(PlayerManager.findInstance()!!.torrentInfo!!.subtitle.isEmpty())

        // Row 1 is "Clip.spa.srt", which still exists on the server.
        rows(list)[1].performClick()
        click(search.requireView(), activity.getString(R.string.download))
        waitFor("the subtitle shown") { PlayerManager.findInstance()!!.torrentInfo!!.currSubtitle?.name == "Clip.spa.srt" }
        // Saved unzipped, and the player now plays it as the chosen subtitle.
        val saved = File(PlayerManager.findInstance()!!.torrentInfo!!.currSubtitle!!.urlSub)
        // The saved file holds the plain srt text, so it was unpacked before being saved.
        assertEquals(srt, saved.readText())
        // A successful download closes the search dialog.
        assertFalse(dialog(activity, SubtitleSearchFragment::class.java) != null)
    }

    @Test
    fun addFromALinkChooseNoneAndBrowseAFileInTheChooser() {
        // Binds to loopback on a free port. Every path answers 200 with srt and its exact length.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            val body = srt.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) }
        }
        http.start()
        closers.add { http.stop(0) }
        // The link ends in ".srt". The add dialog accepts it, while "not a link" is refused.
        val link = "http://127.0.0.1:${http.address.port}/clip.srt"

        val activity = startPlayer(clip("Clip.wav"))
        // More > Subtitle > Add subtitle from link.
        activity.findViewById<View>(R.id.button_more)!!.performClick()
        // Subtitle opens a submenu, and the next menuItem call reads it as the latest popup.
        menuItem(activity.getString(R.string.subtitle))
        menuItem(activity.getString(R.string.subtitle_add))
        waitFor("the add dialog") { dialog(activity, SubtitleAddFragment::class.java) != null }
        val add = dialog(activity, SubtitleAddFragment::class.java)!!.requireView()
        // A text that is no subtitle link is refused.
        views(add).filterIsInstance<EditText>().single().setText("not a link")
        click(add, activity.getString(R.string.subtitle_add_confirm))
        // The refusal toast appears synchronously on confirm, so no wait is needed.
        assertEquals(activity.getString(R.string.subtitle_link_invalid), ShadowToast.getTextOfLatestToast())
        views(add).filterIsInstance<EditText>().single().setText(link)
        click(add, activity.getString(R.string.subtitle_add_confirm))
        // For a linked subtitle, urlSub keeps the link itself.
        waitFor("the linked subtitle shown") { PlayerManager.findInstance()!!.torrentInfo!!.currSubtitle?.urlSub == link }

        // The chooser lists the player's subtitle tracks with "Disable" (nosub.vtt) first.
        activity.findViewById<View>(R.id.button_sub)!!.performClick()
        waitFor("the chooser") { dialog(activity, SubtitleChooserFragment::class.java) != null }
        val list = views(dialog(activity, SubtitleChooserFragment::class.java)!!.requireView()).filterIsInstance<RecyclerView>().single()
        // At least two tracks are expected: "Disable" and the linked subtitle.
        waitFor("the subtitle tracks") { (list.adapter?.itemCount ?: 0) >= 2 }
        val disable = rows(list).first { rowText(it) == "Disable" }
        disable.performClick()
        // Choosing a row closes the chooser.
        waitFor("the chooser closing") { dialog(activity, SubtitleChooserFragment::class.java) == null }

        // Opened again, the chooser has "Disable" as the saved choice.
        activity.findViewById<View>(R.id.button_sub)!!.performClick()
        waitFor("the chooser again") { dialog(activity, SubtitleChooserFragment::class.java) != null }
        val again = views(dialog(activity, SubtitleChooserFragment::class.java)!!.requireView()).filterIsInstance<RecyclerView>().single()
        // The saved choice shows as the checked radio button on the "Disable" row.
        waitFor("Disable checked") {
            rows(again).any { row -> rowText(row) == "Disable" && views(row).filterIsInstance<RadioButton>().single().isChecked }
        }

        // Its "open subtitle file" browses the device's storage; the picked file is shown.
        val local = File(Environment.getExternalStorageDirectory(), "local.srt").apply { writeText(srt) }
        // "Open subtitle file" shows an AlertDialog listing the storage entries.
        click(dialog(activity, SubtitleChooserFragment::class.java)!!.requireView(), activity.getString(R.string.subtitle_open))
        val picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The picker item is located by its displayed name, "local.srt".
        picker.clickOnItem(picker.items.indexOfFirst { it.toString() == "local.srt" })
        // For a picked file, urlSub is the file's path.
        waitFor("the local subtitle shown") { PlayerManager.findInstance()!!.torrentInfo!!.currSubtitle?.urlSub == local.path }
    }
}
