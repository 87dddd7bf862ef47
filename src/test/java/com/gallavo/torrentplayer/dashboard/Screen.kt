/*
 * Gives the dashboard tests one way to read and drive an activity. Text is found by walking the
 * view tree from the window's decor view and skipping any subtree that is not shown. Each waitFor
 * step calls settle, which runs the main looper and moves its clock on by step, then tests the
 * condition. row, clickMenuItem and comeBack act on what that search and settling expose.
 * Subclasses can add helpers, since the class is open.
 */
package com.gallavo.torrentplayer.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/**
 * Reads what an activity's windows show and waits for it; each wait step runs the main looper
 * and lets its clock on by step.
 */
open class Screen<A : FragmentActivity>(val activity: A, private val step: Duration = Duration.ofMillis(20)) {

    /**
     * Depth-first and in child order; isShown is false when the view or any ancestor is not
     * visible, so hidden text never matches.
     */
    fun texts(view: View = activity.window.decorView): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    /**
     * Matches whole text only, so "2 videos" does not match "12 videos".
     */
    fun shown(text: String, root: View = activity.window.decorView) = texts(root).any { it.text.toString() == text }

    /** Runs the main looper and lets its clock on, for the posted and frame-timed work. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(step)

    /**
     * The deadline is 15 s of wall-clock time, and each turn moves the looper clock by step (20 ms
     * by default). The sleep gives real background threads time to finish. On timeout, check
     * throws IllegalStateException with the texts shown at that moment.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            settle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "$what did not happen; shown: " + texts().map { it.text } }
            Thread.sleep(20)
        }
    }

    /** The row under root that shows [text], the view that takes the row's clicks. */
    fun row(text: String, root: View = activity.window.decorView): View {
        // Waits first, so a row still loading is found instead of failing the first search.
        waitFor("\"$text\" shown") { shown(text, root) }
        var v: View = texts(root).first { it.text.toString() == text }
        // Climbs from the label to the nearest ancestor with a click listener, so the label must
        // sit inside a clickable view.
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /** The first fragment of that type in fm or the fragments under it. */
    fun <T : Fragment> fragment(type: Class<T>, fm: FragmentManager = activity.supportFragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { f -> if (type.isInstance(f)) type.cast(f) else fragment(type, f.childFragmentManager) }

    /** Taps the item [label] of the popup menu shown last. */
    fun clickMenuItem(label: String) {
        // Always the popup shown most recently, whichever view opened it.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title.toString() == label }
        // The listener is called directly with the matching item, as a tap on it would, and settle
        // then lets the resulting work run.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
        settle()
    }

    /**
     * The user comes back from the screen a tap opened with a scene transition (the player): the
     * window's exit transition holds its layout until then, and under Robolectric the opened
     * screen never reports back to end it.
     */
    fun comeBack() {
        (activity.window.decorView as ViewGroup).suppressLayout(false)
        // Re-enables layout on the decor view, which the scene transition left suppressed.
        settle()
    }
}
