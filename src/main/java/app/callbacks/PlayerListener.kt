/*
 * Click callbacks for player actions. Every method except onGridClick has an empty default, so an
 * implementer need only override onGridClick.
 */
package app.callbacks

interface PlayerListener {
    fun onSearchClick() {}

    fun onLayoutToggleClick() {}

    fun onRefreshClick() {}

    fun onHomeClick() {}

    fun onSortClick() {}

    fun onSelectAllClick() {}

    fun onMoveToSafeBoxClick() {}

    fun onNewFolderClick() {}

    fun onGridClick()
}
