/*
 * Stores two watched videos, opens the History page, plays one, then clears the history and checks
 * that both the page and the stored history are empty.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import android.os.Environment
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.history.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The History page of My Box lists the watched videos, plays one, and clears them all.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryPageTest {

    @Test
    fun listsWatchedVideosPlaysOneAndClearsAll() {
        val folder = File(Environment.getExternalStorageDirectory(), "Films").apply { mkdirs() }
        val alpha = File(folder, "alpha.mp4").apply { writeBytes(ByteArray(1000)) }
        val beta = File(folder, "beta.mp4").apply { writeBytes(ByteArray(2000)) }
        val s = MyBoxScreens()
        // Saved one by one, alpha first, so each becomes its own history entry.
        s.store(watched = listOf(alpha, beta))
        val page = s.openMyBox().openPage("History", HistoryFragment::class.java)
        s.waitFor("both watched videos listed") { s.shown("alpha") && s.shown("beta") }

        s.row("alpha").performClick()
        s.settle()
        val play = shadowOf(s.activity).nextStartedActivity
        val list = play.getStringArrayListExtra("EXTRA_CONTENT_LIST")!!
        assertEquals(setOf(alpha.path, beta.path), list.toSet())
        // The position extra must point at the tapped alpha within the list the player gets.
        assertEquals(alpha.path, list[play.getIntExtra("EXTRA_CONTENT_POSITION", -1)])
        // Returns from the player to the page.
        s.comeBack()

        // The clear button is looked up in the page that `openPage` returned.
        page.requireView().findViewById<android.view.View>(R.id.button_clear_history)!!.performClick()
        s.waitFor("the history cleared") { !s.shown("alpha") && !s.shown("beta") }
        // Clearing empties the stored history too, not just the list on screen.
        assertTrue(s.history().isEmpty())
    }
}
