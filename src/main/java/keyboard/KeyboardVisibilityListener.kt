/*
 * Callback told through isOpen whether the keyboard is now open.
 */
package keyboard

interface KeyboardVisibilityListener {
    fun onVisibilityChanged(isOpen: Boolean)
}
