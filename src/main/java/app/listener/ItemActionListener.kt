package app.listener

import dashboard.items.FileViewData

/**
 * Listener for actions on items of a list.
 */
interface ItemActionListener {
    fun onItemClicked(item: FileViewData, position: Int)

    /**
     * Returning true marks the long click as consumed.
     */
    fun onItemLongClicked(item: FileViewData, position: Int): Boolean

    fun onItemSelectionToggled(item: FileViewData, position: Int): Boolean

    fun onItemDismissed(item: FileViewData, position: Int)
}
