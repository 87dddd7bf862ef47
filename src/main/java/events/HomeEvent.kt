/*
 * Both cases are objects with no data, so each is one shared instance that carries only its kind.
 */
package events

/**
 * Scroll requests from the home view model to its list: after opening a folder the list goes back
 * to the top; after going up a level it returns to where the parent folder was left.
 */
sealed class HomeEvent {
    object ScrollToTop : HomeEvent()
    object RestorePosition : HomeEvent()
}
