/*
 * Returns the prompt check box from a MaterialDialog's action button layout, or throws
 * IllegalStateException when the lookup yields null, as when the dialog view has no buttons
 * layout.
 */
package app.dialog2

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

fun findPromptCheckBox(dialog: MaterialDialog): CheckBox {
    val buttons: DialogActionButtonLayout? = dialog.view.buttonsLayout
    return buttons?.checkBoxPrompt
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}
