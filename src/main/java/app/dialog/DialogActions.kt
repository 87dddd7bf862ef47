/*
 * Runs each dialog callback in list order on the same MaterialDialog; an empty list does nothing.
 */
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog

object DialogActions {
    fun invokeAll(callbacks: List<(MaterialDialog) -> Unit>, dialog: MaterialDialog) {
        callbacks.forEach { it.invoke(dialog) }
    }
}
