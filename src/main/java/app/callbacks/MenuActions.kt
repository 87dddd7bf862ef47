/*
 * Every callback takes no arguments, so an implementer has to read the current selection from its
 * own state when it is called.
 */
package app.callbacks

/**
 * The selection bar's actions on the selected files.
 */
interface MenuActions {
    fun onFavourite()
    /** Takes the selection out of the favourites. */
    fun onShare()
    fun onPin()
    fun onUnpin()
    fun onRemove()
    /** Renames the selected file. */
    fun onMove()
    fun onDetails()
    /** Plays the selected videos. */
    fun onOpen()
}
