/*
 * Drives SortFragment on a started dashboard and reads what it leaves behind. open shows the
 * dialog for a tab code, and click presses a row or button by its label and idles the looper. The
 * checks then read the cache's int setting for that code and the DashboardAction values the
 * observer added to actions since the activity started. Sort types follow the repository's codes,
 * 1 for name and 2 for date, and a negative sign means descending. Tab 6 writes under key 1, not
 * under its own code.
 */
package com.gallavo.torrentplayer.dashboard.common.sort

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.component.ComponentProvider
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uistate.DashboardAction
import java.time.Duration

/**
 * The sort dialog on the dashboard: applying stores the chosen type with its direction as the sign
 * under the tab's sort key and asks the tab to reload; cancel stores nothing; the rows offered
 * depend on the tab code (1 home folders, 6 home without folders, 2 videos, 3 My Box).
 */
@RunWith(RobolectricTestRunner::class)
class SortDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test object per test, so each test gets its own activity and action list.
     */
    private val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    private val settings = ComponentProvider.appComponent(dashboard).getCache()
    private val actions = mutableListOf<DashboardAction>()

    init {
        // Registered before any dialog opens, so the list also holds the actions from the
        // dashboard's own start.
        dashboard.viewModel.action.observeForever { actions.add(it) }
    }

    /**
     * 100 ms of looper time lets dialog show and dismiss transactions finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(tab: Int): View {
        SortFragment.newInstance(tab).show(dashboard.supportFragmentManager, SortFragment.TAG)
        idle()
        // requireView throws if the dialog was not added.
        return (dashboard.supportFragmentManager.findFragmentByTag(SortFragment.TAG) as SortFragment).requireView()
    }

    private fun shown() = dashboard.supportFragmentManager.findFragmentByTag(SortFragment.TAG) != null

    /** The view holding the label: its parent row for options, the text itself for the buttons. */
    private fun target(root: View, label: Int): View {
        val text = app.getString(label)
        fun find(v: View): View? = when {
            // A label that takes clicks itself is returned as is; otherwise its parent row is
            // returned.
            v is TextView && v.text.toString() == text -> if (v.isClickable) v else v.parent as View
            // Depth-first, and the first match wins.
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(root)!!
    }

    private fun click(root: View, label: Int) {
        target(root, label).performClick()
        idle()
    }

    /**
     * Applying posts TabSelected(HOME, refresh = true), which Home reloads on; Home is the tab
     * shown, so the activity navigates nowhere and no second Home screen is stacked.
     */
    private fun assertHomeReselected() {
        assertTrue(actions.toString(), DashboardAction.TabSelected(DashboardTab.HOME, true) in actions)
        // The single Home counted is the one from the dashboard's start, so applying must not add
        // another.
        assertEquals(actions.toString(), 1, actions.count { it == DashboardAction.Home })
    }

    @Test
    fun applyStoresDateDescendingForHomeAndReloadsIt() {
        val dialog = open(1)
        click(dialog, R.string.sort_date)
        click(dialog, R.string.sort_descending)
        click(dialog, R.string.sort_apply)

        // Date is 2 and descending makes it -2, stored under key 1 for tab 1.
        assertEquals(-2, settings.getIntSetting(1))
        assertHomeReselected()
        assertFalse(shown())
    }

    @Test
    fun cancelStoresNothing() {
        // A stored value, so leaving it unchanged is what proves that cancel stored nothing.
        settings.setIntSetting(2, -2)
        val dialog = open(2)
        click(dialog, R.string.sort_name)
        click(dialog, R.string.sort_ascending)
        click(dialog, R.string.cancel)

        // The name and ascending choices were discarded.
        assertEquals(-2, settings.getIntSetting(2))
        assertFalse(shown())
        // Still only the start's Home action, with no reselect after cancel.
        assertEquals(1, actions.count { it == DashboardAction.Home })
    }

    @Test
    fun rowsOfferedFollowTheTabCode() {
        // Each check opens and cancels its own dialog, so no choice carries over to the next.
        fun visible(tab: Int, label: Int): Boolean {
            val dialog = open(tab)
            val shownNow = target(dialog, label).visibility == View.VISIBLE
            click(dialog, R.string.cancel)
            return shownNow
        }
        // Home with folders: number of videos instead of size.
        assertTrue(visible(1, R.string.sort_videos_number))
        assertFalse(visible(1, R.string.sort_size))
        // Home without folders: name and date only.
        assertFalse(visible(6, R.string.sort_videos_number))
        assertFalse(visible(6, R.string.sort_size))
        assertTrue(visible(6, R.string.sort_date))
        // Videos and My Box: size, no number of videos.
        assertTrue(visible(2, R.string.sort_size))
        assertFalse(visible(3, R.string.sort_videos_number))
        assertTrue(visible(3, R.string.sort_size))
    }

    @Test
    fun homeWithoutFoldersSortsUnderTheHomeKeyOnly() {
        // Key 2 holds a value, so a write from tab 6 under any key but 1 would show up here.
        settings.setIntSetting(2, -2)
        val dialog = open(6)
        click(dialog, R.string.sort_name)
        click(dialog, R.string.sort_descending)
        click(dialog, R.string.sort_apply)

        // Name is 1 and descending makes it -1, under the Home key.
        assertEquals(-1, settings.getIntSetting(1))
        assertEquals(-2, settings.getIntSetting(2))
        assertHomeReselected()
    }
}
