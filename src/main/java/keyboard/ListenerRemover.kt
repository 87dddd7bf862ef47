/*
 * Disposable that detaches a global layout listener from the view that KeyboardVisibilityEvent.a
 * returns for the activity; it holds both the activity and the listener weakly.
 */
package keyboard

import android.app.Activity
import android.os.Build
import android.view.ViewTreeObserver

import java.lang.ref.WeakReference

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class ListenerRemover(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener) : Disposable {

    private val activityRef = WeakReference(activity)
    private val listenerRef = WeakReference(listener)

    override fun dispose() {
        // When either referent has already been collected, nothing is detached, but both
        // references are still cleared below.
        activityRef.get()?.let { activity ->
            listenerRef.get()?.let { listener ->
                val contentView = KeyboardVisibilityEvent.a(activity)
                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                } else {
                    contentView.viewTreeObserver.removeGlobalOnLayoutListener(listener)
                }
            }
        }

        // Clearing both references makes any later dispose call do nothing.
        activityRef.clear()
        listenerRef.clear()
    }
}
