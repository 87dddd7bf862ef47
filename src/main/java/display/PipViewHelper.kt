/*
 * Java-callable static shortcut that passes a view to PipManager.show.
 */
package display

import android.view.View

/**
 * Hands the player's video view to the floating window, so playback goes on after the player
 * screen closes.
 */
object PipViewHelper {
    @JvmStatic
    fun attach(view: View) {
        PipManager.getInstance(view.context).show(view)
    }
}
