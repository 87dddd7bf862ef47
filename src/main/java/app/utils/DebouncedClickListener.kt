/*
 * Click listener that runs its action only when at least minIntervalMs milliseconds have passed
 * since the last accepted click.
 */
package app.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    var minIntervalMs: Int = 500,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        // elapsedRealtime never jumps with clock changes; the first click always passes since
        // lastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMs) return
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }
}
