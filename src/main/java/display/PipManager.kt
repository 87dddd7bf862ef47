/*
 * Keeps one app-wide floating window, reached through getInstance, into which a player's video
 * view is moved. show reparents the view into the window and adds the window to the screen; hide
 * and stop take it off, and reset also drops it. pause and resume act on the view registered under
 * PIP_TAG in Activator, not on the view passed to show.
 */
package display

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import floatwindow.FloatingWindowView
import viewmanager.Activator

/**
 * The floating window in which the player's video view ("pip" in Activator) keeps playing over
 * other screens. Showing it needs the overlay permission; without it the window stays closed.
 */
class PipManager private constructor(private val context: Context) {

    /**
     * Null before the first show and after reset; hide keeps it for reuse.
     */
    private var floatingWindow: FloatingWindowView? = null

    /**
     * Looked up on each read, so it is null when nothing is registered under PIP_TAG, and pause
     * and resume then do nothing.
     */
    private val videoView
        get() = Activator.getInstance().get(PIP_TAG)

    /** The floating window is on screen. */
    fun isEnabled(): Boolean = floatingWindow?.isAttachedToWindow == true

    /** Moves view into the floating window and shows it; false when the window cannot open. */
    fun show(view: View): Boolean {
        (view.parent as? ViewGroup)?.removeView(view)
        // The view was first taken off its old parent, because addView throws for a view that
        // still has one. removeAllViews below leaves the window holding this view only.
        val window = floatingWindow ?: FloatingWindowView(context, 0, 0).also { floatingWindow = it }
        window.removeAllViews()
        window.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return try {
            window.addToWindow()
        } catch (e: RuntimeException) {
            // No overlay permission: the view is kept out of any screen until a player takes it.
            window.removeAllViews()
            false
        }
    }

    /** Closes the floating window; the video view leaves it and keeps its state. */
    fun hide() {
        floatingWindow?.let {
            it.removeFromWindow()
            it.removeAllViews()
        }
    }

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.resume()
    }

    /** Ends floating playback: the window closes and the video pauses. */
    fun stop() {
        hide()
        pause()
    }

    /** Closes the window and forgets it; the next show builds a new one. */
    fun reset() {
        hide()
        floatingWindow = null
    }

    companion object {
        const val PIP_TAG = "pip"

        @Volatile
        private var instance: PipManager? = null

        @JvmStatic
        fun getInstance(context: Context): PipManager =
            instance ?: synchronized(this) {
                // Double-checked locking on the volatile field yields one instance. The
                // application context is kept so that the singleton holds no activity.
                instance ?: PipManager(context.applicationContext).also { instance = it }
            }
    }
}
