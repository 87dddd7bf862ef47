/*
 * Tells whether a dialog action-button layout shows anything: null gives false, and any visible
 * button or a visible checkbox prompt gives true.
 */
package dialogs

import com.afollestad.materialdialogs.utils.isVisible
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

object ButtonVisibility {
  @JvmStatic
  fun hasVisibleContent(layout: DialogActionButtonLayout?): Boolean {
    return if (layout == null) {
      false
    } else layout.visibleButtons.isNotEmpty() || layout.checkBoxPrompt.isVisible()
  }
}
