package com.gallavo.torrentplayer.dashboard.home

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.media2.VideoLibrary
import android.widget.TextView
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J5: the Home tab lists the folders of the storage that hold videos; a tap opens a folder and
 * shows its videos, back goes up one folder again.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBrowseTest {

    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    private fun waitForText(activity: DashboardActivity, text: String, root: View = activity.window.decorView): TextView {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            texts(root).firstOrNull { it.text.toString() == text }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "\"$text\" not shown" }
            Thread.sleep(20)
        }
    }

    private fun row(view: View): View {
        var row = view
        while ((row.parent as View).id != com.gallavo.torrentplayer.dashboard.R.id.rcv_home) row = row.parent as View
        return row
    }

    @Test
    fun opensAFolderAndGoesBackUp() {
        val trips = File(Environment.getExternalStorageDirectory(), "Trips").apply { mkdirs() }
        File(trips, "holiday.mp4").writeBytes(ByteArray(1024))
        // the start's video scan, run again now that the storage holds the video
        VideoLibrary.getOrCreate(RuntimeEnvironment.getApplication()).logAllVideos()

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        row(waitForText(activity, "Trips")).performClick()
        waitForText(activity, "Videos")
        // The top bar names the folder; the list no longer holds it.
        val list = activity.findViewById<View>(com.gallavo.torrentplayer.dashboard.R.id.rcv_home)!!
        assertFalse(texts(list).any { it.text.toString() == "Trips" })
        assertTrue(texts(activity.window.decorView).any { it.text.toString() == "holiday" })

        activity.onBackPressedDispatcher.onBackPressed()
        waitForText(activity, "Trips", list)
        assertFalse(texts(activity.window.decorView).any { it.text.toString() == "Videos" })
        assertTrue(activity.isFinishing.not())
    }
}
