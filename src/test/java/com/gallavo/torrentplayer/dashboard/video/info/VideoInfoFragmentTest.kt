/*
 * Writes a real file in app storage with a fixed modification time, selects it through the
 * dashboard view model, and opens the info dialog from the selection bar, checking each field
 * against the file. It then closes the dialog and adds a second selection so that the Info button
 * turns disabled. The Movies folder is deleted after each test, so no files carry over.
 */
package com.gallavo.torrentplayer.dashboard.video.info

import android.os.Looper
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.common.view.SelectedOptionView
import dashboard.items.FileViewData
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * File info from the dashboard: select one video, press "Info" on the selection bar; the dialog
 * shows its name, size on disk, location and date, and closes with its close button. Info is for
 * a single file only.
 */
@RunWith(RobolectricTestRunner::class)
class VideoInfoFragmentTest {

    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "Movies").apply { mkdirs() }

    @After
    fun tearDown() {
        dir.deleteRecursively()
    }

    @Test
    fun infoOnTheSelectionBarShowsTheSelectedFile() {
        val video = File(dir, "holiday.mp4").apply { writeBytes(ByteArray(1500)) }
        // A fixed time keeps the expected date independent of when the test runs; the expected
        // text is formatted with the dd-MM-yyyy pattern in the default locale.
        video.setLastModified(1_700_000_000_000L)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val bar = dashboard.findViewById<SelectedOptionView>(R.id.selected_option_view)!!

        // idle lets the bar react to the new selection before its enabled state is checked.
        dashboard.viewModel.toggleSelection(videoData(video))
        idle()
        assertTrue(bar.binding.infoLayout.isEnabled)
        bar.binding.infoLayout.performClick()
        idle()

        val dialog = dashboard.supportFragmentManager.findFragmentByTag(VideoInfoFragment.TAG) as VideoInfoFragment
        assertTrue(dialog.dialog!!.isShowing)
        val binding = dialog.binding
        assertEquals("holiday", binding.titleText.text.toString())
        // 1500 bytes is expected as 1.5 kB, a step of 1000: 1500 / 1000 = 1.5.
        assertEquals("1.5 kB", (binding as app.databinding.FileInfoBinding).sizeValue.text.toString())
        assertEquals(video.path, binding.locationValue.text.toString())
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(1_700_000_000_000L)
        assertEquals(date, binding.dateValue.text.toString())

        binding.closeButton.performClick()
        // idleFor moves the looper clock forward 100 ms, so delayed messages run as well as due
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNull(dashboard.supportFragmentManager.findFragmentByTag(VideoInfoFragment.TAG))

        // Two files selected: no info.
        val other = File(dir, "other.mp4").apply { writeBytes(ByteArray(10)) }
        // The first file stays selected, so this toggle leaves two files selected.
        dashboard.viewModel.toggleSelection(videoData(other))
        idle()
        assertFalse(bar.binding.infoLayout.isEnabled)
    }

    private fun videoData(file: File) = FileViewData(
        title = file.nameWithoutExtension,
        size = file.length(),
        path = file.path,
        lastModifier = file.lastModified(),
        videosNumber = 0,
        duration = "",
        type = "video",
        isFavorite = false,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
