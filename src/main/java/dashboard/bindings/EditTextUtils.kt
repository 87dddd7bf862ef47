/*
 * EditText helpers that set text size in sp and chain a list of fields. The IME Next action walks
 * through the fields in order, and the keyboard is hidden once focus leaves the whole group.
 */
package dashboard.bindings

import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.gallavo.torrentplayer.core.utils.extensions.hideKeyboard
import logging.Logger

fun TextView.setTextSizeSp(sp: Int) { setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat()) }

// "Next" moves focus to the following field; on the last field it hides the keyboard and calls onDone
fun List<EditText>.chainFocusNavigation(onDone: () -> Unit) {
    for (i in 0..lastIndex) {
        // The keyboard is hidden only when no field in the list still holds focus, so moving
        // between fields keeps it open.
        this[i].setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && none { it.isFocused }) this[i].hideKeyboard()
        }
        this[i].setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (i < lastIndex) {
                    this[i + 1].requestFocus()
                    this[i + 1].moveCursorToEnd()
                } else {
                    this[i].hideKeyboard()
                    onDone()
                }
            }
            // Returning false lets the default editor-action handling run after this listener.
            false
        }
    }
}

fun EditText.moveCursorToEnd() {
    // trim() drops leading and trailing whitespace from the count, so for "ab " the cursor lands
    // at 2. Any exception from setSelection is logged, not thrown.
    try { setSelection(text.trim().length) } catch (e: Exception) { Logger.log("setEndSelection $e") }
}
