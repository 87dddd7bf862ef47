/*
 * Lists the five singleton states that StateViewModel can publish.
 */
package ui.state

sealed class ViewState {
    object Empty : ViewState()
    object Retry : ViewState()
    object Error : ViewState()
    object Success : ViewState()
    object Loading : ViewState()
}
