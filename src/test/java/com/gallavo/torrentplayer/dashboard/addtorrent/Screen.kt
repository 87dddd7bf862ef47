package com.gallavo.torrentplayer.dashboard.addtorrent

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads what an activity's windows show and waits for it, for the torrent tests. */
class Screen<A : Activity>(val activity: A) {

    fun texts(view: View = activity.window.decorView): List<TextView> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view)
        else -> emptyList()
    }

    fun shown(text: String, root: View = activity.window.decorView) = texts(root).any { it.text.toString() == text }

    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "$what did not happen; shown: " + texts().map { it.text } }
            Thread.sleep(20)
        }
    }
}
