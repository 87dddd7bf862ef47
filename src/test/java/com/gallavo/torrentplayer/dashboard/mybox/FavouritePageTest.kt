/*
 * Stores two favourites through the data layer, opens the Favourite page and checks two things. A
 * tap starts the player on the tapped video and saves it to history. The option sheet's
 * Unfavourite removes the other video from both the page and the stored favourites. `MyBoxScreens`
 * carries the screen driving and the data reads.
 */
package com.gallavo.torrentplayer.dashboard.mybox

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.mybox.favourite.FavouriteFragment
import com.gallavo.torrentplayer.dashboard.video.option.VideoOptionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The Favourite page of My Box lists the favourite videos; a tap saves the video to history
 * and plays the list from it, and its options unfavour it, which takes it off the page.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritePageTest {

    @Test
    fun listsFavouritesPlaysOneAndUnfavoursAnother() {
        // Two real files in external storage, so each one gives a path the player list can carry.
        val folder = File(Environment.getExternalStorageDirectory(), "Films").apply { mkdirs() }
        val alpha = File(folder, "alpha.mp4").apply { writeBytes(ByteArray(1000)) }
        val beta = File(folder, "beta.mp4").apply { writeBytes(ByteArray(2000)) }
        val s = MyBoxScreens()
        // Stored before the screen opens, so the page's first load already holds both.
        s.store(favourites = listOf(alpha, beta))
        s.openMyBox().openPage("Favourite", FavouriteFragment::class.java)
        s.waitFor("both favourites listed") { s.shown("alpha") && s.shown("beta") }

        s.row("beta").performClick()
        s.settle()
        val play = shadowOf(s.activity).nextStartedActivity
        val list = play.getStringArrayListExtra("EXTRA_CONTENT_LIST")!!
        // Only the set of paths is checked, not the order. The position extra must then point at
        // beta, for example index 1 in [alpha, beta].
        assertEquals(setOf(alpha.path, beta.path), list.toSet())
        assertEquals(beta.path, list[play.getIntExtra("EXTRA_CONTENT_POSITION", -1)])
        // History is saved after the tap, so the test waits for it; `history()` must hold only
        // beta.
        s.waitFor("beta saved to history") { s.history() == listOf(beta.path) }
        s.comeBack()

        // The row's options button opens the option sheet, whose Unfavourite takes alpha off.
        fun buttons(v: View): List<View> = when {
            // A clickable `ImageView` counts as the row's options button; `single()` fails if the
            // row holds none or several.
            v is ImageView && v.hasOnClickListeners() -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(s.row("alpha")).single().performClick()
        // A lambda, so each call looks the sheet up again; after Unfavourite the lookup gives
        // null.
        val sheet = { s.activity.supportFragmentManager.findFragmentByTag(VideoOptionFragment.TAG) }
        s.waitFor("the option sheet shown") { sheet()?.view != null }
        // Finds the entry by the text of `R.string.option_unfavourite`; its parent is the view
        // that is clicked.
        val unfavourite = s.texts(sheet()!!.requireView()).first { it.text == s.activity.getString(R.string.option_unfavourite) }
        (unfavourite.parent as View).performClick()
        s.waitFor("alpha taken off the page") {
// Passes only once the sheet is gone, alpha is off the page, and beta is still listed.
sheet() == null && !s.shown("alpha") && s.shown("beta")
        }
        // The stored favourites keep only beta.
        assertEquals(listOf(beta.path), s.favourites())
    }
}
