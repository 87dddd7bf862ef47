/*
 * Tests the Safe box page in two states. In the first, a PIN and two videos are stored through a
 * repository over the app's own preferences, and the test checks that a wrong PIN keeps the list
 * empty while the right one shows the videos. It then removes one video through its option sheet
 * and plays the other. In the second, with no password stored, the page leads to a create dialog
 * that refuses 2 digits and accepts 4. `openSafeBox` opens the page through `MyBoxScreens` before
 * each check.
 */
package com.gallavo.torrentplayer.dashboard.mybox.safebox

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.MoshiProvider
import app.di.providers.PreferenceStore
import app.media2.TorrentFileRepositoryImpl
import app.media3.FileItem
import com.broooapps.otpedittext2.OtpEditText
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.MyBoxScreens
import com.gallavo.torrentplayer.dashboard.setting.safebox_password.SafeBoxCreatePasswordFragment
import com.gallavo.torrentplayer.dashboard.video.option.VideoOptionFragment
import dashboard.cache.DashboardCacheImpl_Factory
import domain.usecase.ExistsUseCase
import domain.usecase.PathCheckUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.DashboardRepository_Factory
import java.io.File

/**
 * The Safe box page of the My Box tab. Its videos show only after the stored PIN is
 * entered; they play and leave the box from their option sheet. Without a password the page leads
 * to creating one (at least 4 digits).
 */
@RunWith(RobolectricTestRunner::class)
class SafeBoxPageTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A new repository on each call over the `DASH_BOARD_PREF` preferences, so every read sees
     * what the app has stored by then.
     */
    private fun repository() = DashboardRepository_Factory.newInstance(
        DashboardCacheImpl_Factory.newInstance(MoshiProvider.provideMoshi(), PreferenceStore(app, "DASH_BOARD_PREF").preferences),
        TorrentFileRepositoryImpl()
    )

    private fun openSafeBox(): Pair<MyBoxScreens, SafeBoxFragment> {
        val screens = MyBoxScreens().openMyBox()
        // The tab is found by the `R.string.my_box_safe_box` text, the same text the app shows.
        return screens to screens.openPage(app.getString(R.string.my_box_safe_box), SafeBoxFragment::class.java)
    }

    @Test
    fun onlyTheStoredPinShowsTheVideosWhichLeaveTheBoxOrPlay() {
        // Two 2048-byte files in the app's external files folder.
        val clips = listOf("kept.mp4", "gone.mp4").map { File(app.getExternalFilesDir(null), it).apply { writeBytes(ByteArray(2048)) } }
        runBlocking {
            // Done before the screen opens, so that 1234 is the PIN the page accepts below.
            PathCheckUseCase(repository()).check("1234")
            // Each clip is saved with its own name, length, path, modification time and `File`.
            repository().saveSafeBoxVideos(clips.map { FileItem(it.name, it.length(), it.path, it.lastModified(), 0, "", "video", false, true, it) })
        }
        val (screens, page) = openSafeBox()
        val view = page.requireView()
        val pin = view.findViewById<OtpEditText>(R.id.input_password)!!
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Locked at first: the PIN entry layout is shown.
        assertTrue(view.findViewById<View>(R.id.layout_enter_password)!!.isShown)

        // A wrong PIN brings up the `R.string.safe_box_wrong_password` toast and leaves the entry
        // layout showing.
        pin.setText("0000")
        screens.waitFor("wrong PIN refused") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.safe_box_wrong_password) }
        assertTrue(view.findViewById<View>(R.id.layout_enter_password)!!.isShown)
        // A refresh of the dashboard's lists (as after any file operation) loads nothing while locked.
        screens.activity.viewModel.markAsRefreshed()
        // There is nothing to wait for when nothing should load, so the main looper is run several
        // times with short sleeps before the empty list is checked.
        repeat(10) { screens.settle(); Thread.sleep(20) }
        assertEquals(0, list.adapter!!.itemCount)

        // The stored PIN unlocks the page, and both clips are listed inside it.
        pin.setText("1234")
        screens.waitFor("the safe box's videos shown") { screens.shown("kept.mp4", view) && screens.shown("gone.mp4", view) }
        assertFalse(view.findViewById<View>(R.id.layout_enter_password)!!.isShown)

        // The option sheet of "gone.mp4" takes it out of the box.
        var more = screens.row("gone.mp4")
        // The row's `button_more` opens the option sheet.
        more = (more as android.view.ViewGroup).findViewById(R.id.button_more)!!
        more.performClick()
        var sheet: View? = null
        screens.waitFor("the option sheet shown") {
            // Keeps the sheet's view once the fragment tagged `VideoOptionFragment.TAG` has one.
            sheet = screens.activity.supportFragmentManager.findFragmentByTag(VideoOptionFragment.TAG)?.view
            sheet != null
        }
        // The row with the `R.string.option_remove_from_safe_box` text is looked up inside the
        // sheet only.
        screens.row(app.getString(R.string.option_remove_from_safe_box), sheet!!).performClick()
        screens.waitFor("the video left the safe box") { !screens.shown("gone.mp4", view) }
        // The repository still holds only kept.mp4.
        assertEquals(listOf(clips[0].path), runBlocking { repository().fetchSafeBoxVideosFlow().first() }.map { it.path })

        screens.row("kept.mp4").performClick()
        screens.settle()
        val opened = shadowOf(screens.activity).nextStartedActivity
        // The player is started through the in-app player URI with a list holding only kept.mp4.
        assertEquals("torrentplayerinapp://player", opened.dataString)
        assertEquals(listOf(clips[0].path), opened.getStringArrayListExtra("EXTRA_CONTENT_LIST"))
    }

    @Test
    fun withoutAPasswordThePageCreatesOneOfAtLeastFourDigits() {
        val (screens, page) = openSafeBox()
        val view = page.requireView()
        // With no password stored, the page shows the create layout.
        assertTrue(view.findViewById<View>(R.id.layout_create_password)!!.isShown)
        view.findViewById<TextView>(R.id.button_create)!!.performClick()
        screens.settle()
        // The create dialog is a child fragment of the page, found by its tag.
        val dialog = page.childFragmentManager.findFragmentByTag(SafeBoxCreatePasswordFragment.TAG) as SafeBoxCreatePasswordFragment
        val input = dialog.requireView().findViewById<OtpEditText>(R.id.input_password)!!
        val create = dialog.requireView().findViewById<View>(R.id.button_create)!!

        // Two digits are refused: the input shows an error, the dialog stays, and
        // `KEY_SAFE_BOX_PASSWORD` is still absent from `LEE_PLAYER_PREF`.
        input.setText("12")
        create.performClick()
        screens.settle()
        assertTrue(input.isErrorShown)
        assertTrue(dialog.isAdded)
        assertFalse(app.getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE).contains("KEY_SAFE_BOX_PASSWORD"))

        // Four digits are accepted.
        input.setText("4321")
        create.performClick()
        // The dialog closes, the page asks for the PIN, and `ExistsUseCase` finds 4321 stored.
        screens.waitFor("password saved, PIN asked") {
            !dialog.isAdded && view.findViewById<View>(R.id.layout_enter_password)!!.isShown &&
                runBlocking { ExistsUseCase(repository()).exists("4321") }
        }
    }
}
