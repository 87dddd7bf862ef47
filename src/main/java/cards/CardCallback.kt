/*
 * Callback contract for video cards: click and menu actions may pass a null item or position, so
 * implementations must check both, while a long press always carries a position.
 */
package cards

import android.view.View
import dashboard.items.FileViewData

/**
 * Receives the actions on a home video card or row: a tap on the card, a long press, and a tap on
 * its menu icon.
 */
interface CardCallback {
    fun onCardClick(item: FileViewData?, position: Int?, view: View)

    /**
     * Returning true marks the long press as consumed.
     */
    fun onCardLongClick(item: FileViewData?, position: Int): Boolean

    fun onCardMenuClick(item: FileViewData?, position: Int?)
}
